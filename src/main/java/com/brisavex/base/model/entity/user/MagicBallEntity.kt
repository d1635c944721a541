/*
 * Models a magic gift granted to a user, where time is the total number of uses and use is the
 * number already spent. The chosen send amount, clickCount, is kept between 1 and the remaining
 * count and is cycled through fixed tiers.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class MagicBallEntity(
    // 奖励id
    val awardId: Long,

    // 是否是演示礼物，0=不是，1=是
    val isReward: Int,

    // 该礼物领取时间
    val recvTime: Long,

    // 总次数
    val time: Int,

    // 魔法礼物类型
    val type: Int,

    // 礼物给到用户
    val uid: Long,

    // 礼物使用次数
    var use: Int,

    // 礼物详情
    val data: GiftEntity,

    // 礼物魔法奖励明细id
    val detailId: Long,

    // 魔法礼物id
    val magicId: Long,

    // 魔法礼物类型配置
    val magicType: Int,
) : IEntity {

    /**
     * 获取该魔法礼物剩余可使用次数
     */
    fun getAvailableCount(): Int {
        // Example: time 10 and use 3 give 7 remaining.
        return time - use
    }

    /**
     * 获取赠予该用户的礼物数量
     */
    fun getGiftCount(): Int {
        return time
    }

    // 是否有剩余次数
    val isAvailable: Boolean
        get() = getAvailableCount() > 0

    // 是否是奢华礼物
    val isExpensive: Boolean
        get() = data.isExpensive()

    // 选中的发送次数，读取时会被限制在 1 到剩余次数之间
    var clickCount = 1
        set(value) {
            // The setter only caps the upper end; the getter raises values below 1 and writes the
            // clamped value back.
            field = value.coerceAtMost(getAvailableCount())
        }
        get() {
            if (field < 1) {
                field = 1
            } else if (field > getAvailableCount()) {
                field = getAvailableCount()
            }
            return field
        }

    // 切换到下一个发送档位：1 -> 18 -> 99 -> 199 -> 520 -> 1314，到达剩余次数时回到 1
    fun increaseSendCount() {
        clickCount =
            when {
                // This check runs first, so reaching the remaining count wraps to 1. For example,
                // with 50 remaining, 18 steps to 99, the setter caps it at 50, and the next call
                // returns 1.
                clickCount == getAvailableCount() -> 1
                clickCount == 1 -> 18
                clickCount == 18 -> 99
                clickCount == 99 -> 199
                clickCount == 199 -> 520
                clickCount == 520 -> 1314

                else -> 1
            }

    }
}
