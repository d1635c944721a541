/*
 * Mutable entity for a selectable user; unselected and selectable by default.
 */
package com.brisavex.nim.model

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
class ChooserUser(
    var id: Long = 0,
    var name: String = "",
    var photo: String = "",
    var isSelect: Boolean = false,
    var isCanSelect: Boolean = true,
) : IEntity
