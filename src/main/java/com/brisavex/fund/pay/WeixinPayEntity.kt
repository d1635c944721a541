package com.brisavex.fund.pay

import com.brisavex.base.model.entity.IEntity

/**
 * 微信支付（QQ 钱包同用）的预支付单
 */
data class WeixinPayEntity(
    val appid: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val appPackage: String = "",
    val noncestr: String = "",
    val timestamp: String = "",
    val sign: String = "",
    val outTradeNo: String = ""
) : IEntity
