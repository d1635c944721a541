/*
 * Classifies a room by its server type code; only the family hall (6) lets ordinary users send
 * messages, and any positive type counts as valid.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity

data class TeamSeverExt(
    /**
     * 6：家族厅
     * 8：接待室
     * 10：临时房
     */
    val type: Int
) : IEntity {
    fun isFamily(): Boolean {
        return type == 6
    }

    fun isTemp(): Boolean {
        return type == 10
    }

    fun isReception(): Boolean {
        return type == 8
    }

    fun isValid(): Boolean {
        return type > 0
    }

    /**
     * 普通人能不能发消息
     */
    fun isMessageValid(): Boolean {
        return isFamily()
    }
}
