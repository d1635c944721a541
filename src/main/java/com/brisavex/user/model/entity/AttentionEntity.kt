/*
 * Pairs a type code, default 1, with an optional MyAttentionEntity.
 */
package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity

data class AttentionEntity(
    val type: Int = 1,
    val myAttentionEntity: MyAttentionEntity? = null
) : IEntity
