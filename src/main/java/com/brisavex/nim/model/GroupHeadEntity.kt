/*
 * Data entity for a group header: count, name, Boolean type flag.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity

data class GroupHeadEntity(
    var groupNumber: Int = 0,
    var groupName: String = "",
    var groupType: Boolean = false
) : IEntity
