package com.brisavex.base.model.entity

import androidx.annotation.Keep

/**
 * 弹幕里的用户（发送者 / 目标）
 */
@Keep
class UserInfo : IEntity {
    // 昵称
    var nickname: String? = null
}
