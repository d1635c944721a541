package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.IEntity

/**
 * 官方标签分类
 */
data class ExtendCategory(
    val type: Int = 0,
    val extendTags: List<ExtendTag> = emptyList()
) : IEntity
