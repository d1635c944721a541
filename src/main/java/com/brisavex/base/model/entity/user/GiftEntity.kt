package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

/**
 * 礼物。priceType 1 为钻石，否则为金币
 */
data class GiftEntity(
    val giftId: Long = 0,
    val giftContent: String = "",//名称
    val giftPhoto: String = "",//礼物图（礼物墙点亮）
    val greyGiftPhoto: String = "",//礼物墙未点亮
    val giftEffect: String = "",//特效地址
    val giftPrice: Int = 0,
    val priceType: Int = 0,
    val giftNum: Int = 1,
    val identify: Int = 0,
    val giftType: Int = 0//1：幸运礼物
) : IEntity {

    val giftImgUrl: String
        get() = giftPhoto

    fun isLucky() = giftType == 1

    // Callers read isExpensive both as a property and as a function.
    val isExpensive: Boolean
        @JvmName("expensive") get() = giftPrice >= EXPENSIVE_PRICE

    fun isExpensive() = isExpensive

    companion object {
        // 贵重礼物的价格下限
        const val EXPENSIVE_PRICE = 1000
    }
}
