/*
 * Holds only a nullable nickname, null until set or parsed.
 */
package com.brisavex.base.model.entity

/**
 * 弹幕的发送者与目标用户
 */
class UserInfo : IEntity {
    var nickname: String? = null
}
