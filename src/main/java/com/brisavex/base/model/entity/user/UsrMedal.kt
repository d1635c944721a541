package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * <p> 勋章实体
 *
 */
@Keep
data class UsrMedal(
    val channel: String? = null,
    val desc: String? = null,
    val gmtCreated: Long? = null,
    val gmtModified: Long? = null,
    val identityId: Int? = null,
    val levelMap: Map<String, String>? = null,
    val name: String? = null,
    val photo: String? = null,
    val shortName: String? = null,
    val startLevel: Int? = null,
    val status: Int? = null,
    val totalLevel: Int? = null,
    val type: Int? = null
) : IEntity
