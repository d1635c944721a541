package com.brisavex.base.model.entity

import androidx.annotation.Keep

/**
 * Every field except type is nullable.
 */
@Keep
data class BarrageEntity(
        val uid: Long?,// 用户uid	long
        val nickName: String?, // 昵称	string
        val userPhoto: String?, // 头像	string
        val barrageContent: String?, // 弹幕内容	string
        val type: Int // 弹幕类型（0-普通，1-贵族）	int
)
