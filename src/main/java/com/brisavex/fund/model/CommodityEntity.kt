/*
 * Holds one purchasable item; price is text, while coin, diamond and hanhuaCard are counts.
 */
package com.brisavex.fund.model

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * Keep stops code shrinking from removing or renaming it.
 */
@Keep
data class CommodityEntity(
    val rechargeId: Long,// 商品ID
    val title: String,// 标题
    val price: String,// 价格
    val coin: Int,// 金币数量
    val diamond: Int,// 钻石数量
    val hanhuaCard: Int,
    val status: Int,
) : IEntity
