/*
 * Tab title entry with an integer identifier and a label. Both have defaults, so it can be built
 * with no arguments.
 */
package com.brisavex.main.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class TitleEntity(
    val identify: Int = 0,
    val tagName: String = "",
) : IEntity
