/*
 * Holds a status code and message; both fields have defaults, so it can be built with no
 * arguments.
 */
package com.brisavex.fund.model

import com.brisavex.base.model.entity.IEntity

data class RealNameEntity(
    val status: Int = 0,
    val message: String = "",
) : IEntity
