/*
 * Data for a couple relationship: ids, background, note, intimacy value, and optional details of
 * both users and the worn ring.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity

/**
 * Every field has a default, so it can be built with no arguments; sUid defaults to -1, and value
 * is the only mutable field.
 */
@Keep
data class LoveEntity(
    // 背景
    val background: String = "",

    // 情侣ID
    val coupleId: Long = 0L,

    // 第一个用户ID
    val fUid: Long = 0L,

    // 头像
    val icon: String = "",

    // 是否是我自己（0=否，1=是）
    val identify: Int = 0,

    // 备注
    val note: String = "",

    // 关系建立时间
    val recvTime: Long = 0L,

    // 第二个用户ID
    val sUid: Long = -1L,

    // 当前状态
    val status: Int = 0,

    // 亲密度值
    var value: Long = 1L,

    // 第一个用户信息
    val first: UserInfoEntity? = null,

    // 第二个用户信息
    val second: UserInfoEntity? = null,

    // 当前佩戴的戒指
    val ring: RingEntity? = null
) : IEntity
