package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * 职业理想实体
 */
@Keep
data class OccupationEntity(
    val title: String = "",
    val content: String = ""
) :IEntity
