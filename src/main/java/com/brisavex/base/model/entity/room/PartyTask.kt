/*
 * Holds a task type, 0 until set or parsed.
 */
package com.brisavex.base.model.entity.room

import com.brisavex.base.model.entity.IEntity

/**
 * 派对任务（动态里的话题），type 1~4
 */
class PartyTask : IEntity {
    var type = 0
}
