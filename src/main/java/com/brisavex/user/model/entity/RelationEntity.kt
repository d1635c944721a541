package com.brisavex.user.model.entity

import com.brisavex.base.model.entity.IEntity

/**
 * 关系数量：type 1 好友，2 关注，3 粉丝
 */
data class RelationEntity(val type: Int = 0, val count: Int = 0) : IEntity
