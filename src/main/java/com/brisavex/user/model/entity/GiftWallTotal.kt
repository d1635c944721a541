/*
 * Summarizes a user's gift wall and picks at most five preview images.
 */
package com.brisavex.user.model.entity

import androidx.room.Ignore
import com.brisavex.base.model.entity.IEntity

data class GiftWallTotal(
    val total: Int,//自己有魔法球的礼物种类
    val lightNum: Int,//点亮礼物墙人数
    @Ignore
    var uid: Long, //展示墙拥有者用户 id
    val list: List<GiftWallEntity>
) : IEntity {

    //展示最多5个
    fun getShowImage(): List<String> {
        // Lit gifts (totalNumber above zero) come first in list order. Other gifts then add their
        // grey photo until five are reached, e.g. two lit among seven gives two colour and three
        // grey.
        val showImage = arrayListOf<String>()
        list.forEach {
            if (it.totalNumber > 0) showImage.add(it.data.giftPhoto)
            if (showImage.size == 5) return showImage
        }
        if (showImage.size < 5) {
            list.forEach {
                if (!showImage.contains(it.data.giftPhoto)) showImage.add(it.data.greyGiftPhoto)
                if (showImage.size == 5) return showImage
            }
        }
        return showImage
    }
}
