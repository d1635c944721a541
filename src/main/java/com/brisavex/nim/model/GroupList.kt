/*
 * Data entity wrapping a required, non-null list of Group entries.
 */
package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity

data class GroupList(
    var list: List<Group>,
) : IEntity
