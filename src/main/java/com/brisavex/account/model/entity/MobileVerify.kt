package com.brisavex.account.model.entity

import com.brisavex.base.model.entity.IEntity

/**
 * 手机号/第三方账号是否已注册
 */
data class MobileVerify(val isNoRegistered: Boolean = true) : IEntity
