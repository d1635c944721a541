/*
 * Data entity for a group; groupId defaults to -1.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity

data class Group(
    var groupId: Long = -1,
    var groupName: String = "",
    var groupType: String = "",
) : IEntity
