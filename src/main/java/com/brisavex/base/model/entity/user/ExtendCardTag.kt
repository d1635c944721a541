/*
 * Pairs official tag categories with user tags; @Keep stops code shrinking from removing the
 * class.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep

import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.IEntity

@Keep
data class ExtendCardTag(

    val officialTags: List<ExtendCategory>,
    val userTags: List<ExtendTag>
) : IEntity
