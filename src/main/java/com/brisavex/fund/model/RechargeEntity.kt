package com.brisavex.fund.model

import com.brisavex.base.model.entity.IEntity

data class RechargeEntity(
    val id: Long,
    val coin: Int,// 金币数量
    val extraCoin: Int,// 赠送的金币数量
    val price: Int,// 价格
    val isDiscount: Int,// 是否打折： 1-优惠 0-无优惠
    val isFirstRecharge: Int,// 是否首冲：1-是 0-不是
) : IEntity {

    /**
     * Flags are Int; only the value 1 maps to true.
     */
    val hasDiscount: Boolean
        get() = isDiscount == 1

    val isFirst: Boolean
        get() = isFirstRecharge == 1
}
