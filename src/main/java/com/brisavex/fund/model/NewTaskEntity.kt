/*
 * Holds a task name, award and status; every field has a default, so it can be built with no
 * arguments.
 */
package com.brisavex.fund.model

import com.brisavex.base.model.entity.IEntity

data class NewTaskEntity(
    val award: Int = 0,
    val status: Int = 0,
    val taskName: String = "",
) : IEntity
