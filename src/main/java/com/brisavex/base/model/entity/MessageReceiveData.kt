package com.brisavex.base.model.entity

import androidx.annotation.Keep

/**
 * 消息接收
 */
@Keep
data class MessageReceiveData(
    val type: Int,
    val giftId: Long,
    /**
     * 礼物的价格
     */
    val giftPrice: Int,
    val priceType: Int,
    val giftName: String?,
    val svgaUrl: String?,
    val imgUrl: String?,
    val fromAvatar: String?,
    val fromName: String?,
    val targetAvatar: String?,
    val targetName: String?,
    val targetUid: Long?,
    val fromUid: Long?,
    val danceId: Long?, // 广场舞id
    val prettyNumber: Long?, // 靓号
    val giftNum: Int?, // 礼物数量
) : IEntity
