/*
 * Holds one shop product's fields as an IEntity and derives category flags from them. Most flags
 * compare type with a fixed code, one compares identify, and isUsed is the only mutable state.
 */
package com.brisavex.base.model.entity.shop

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class ShopProductEntity(
    val productId: Long,
    val name: String,
    val subName: String,
    val desc: String,
    val icon: String,
    val dynamicPhoto: String,
    val type: Int,
    val giftId: Long,
    /** 道具ID */
    val identify: Long,
    /** 容量 */
    val capacity: Int,
    val payType: Int,
    val diamond: Int,
    val coin: Int,
    val bindCoin: Int,
    val everPrice: Int,
    val monthPrice: Int,
    val weekPrice: Int,
    val purchaseLimit: Int,
    val sellExperience: Int,
    val sellNum: Int,
    val showFlag: Int,
    val status: Int,
    val energy: Int,
    val color: String?,
    val awardNum: Int?,
    val expireTime: Int?,
) : IEntity {
    /**
     * These are values payType can be checked against; this class never compares payType with them
     * itself.
     */
    companion object {
        const val PAY_BY_DIAMOND = 1
        const val PAY_BY_COIN = 2
        const val PAY_BY_BINDCOIN = 3
    }

    /**
     * 是否已经使用
     */
    var isUsed: Boolean = false
        set(value) {
            // The setter only stores the value. Because isUsed is declared in the class body, it
            // is left out of the data class's equals, hashCode, copy and toString.
            field = value
        }

    /**
     * 是否顶级头像装饰
     */
    val isTopLevelAvatarDecorate: Boolean
        get() = identify == 53L

    /**
     * 是否喇叭卡
     */
    val isSpeakCard: Boolean
        get() = type == 0

    /**
     * 是否头像装饰
     */
    val isAvatarDecorate: Boolean
        get() = type == 1

    /**
     * 是否聊天气泡
     */
    val isChatBubble: Boolean
        get() = type == 2

    /**
     * 是否悬浮装饰
     */
    val isHoverDecorate: Boolean
        get() = type == 3

    /**
     * 是否是道具类
     */
    val isTool: Boolean
        get() = type == 4

    /**
     * 是否是不可爱水
     * */
    val isUnLoveWater: Boolean
        get() = type == 10

    /**
     * 是否是道具类
     * */
    val isToolCategory: Boolean
        get() = type == 4 || type == 10

    /**
     * 是否是戒指
     */
    val isRing: Boolean
        get() = type == 9
}
