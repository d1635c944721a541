/*
 * Plain data for one level: its number, svga effect, name, description and eight further strings,
 * all non-null.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class HighMasterLevel(
    val level: Int,
    // svga 特效
    val svga: String,
    val ub2F: String,
    val ub3F: String,
    val h2F: String,
    val h3F: String,
    val is2F: String,
    val is3F: String,
    val us2F: String,
    val us3F: String,
    val desc: String,
    val name: String
) : IEntity
