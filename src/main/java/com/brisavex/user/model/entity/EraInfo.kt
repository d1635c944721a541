package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/**
 * 古今排行榜时间纪元
 */
@Keep
data class EraInfo(
        val endTime: String = "",
        val isLock: Int = 0,//isLock	0 未解锁  1 已解锁
        val isReward: Int = 0,//isReward	是否可以打赏  0 可打赏  1 打赏完毕
        val level: Int = 1,//level	等级
        val next: Int = 0,//next	是否有下一个 0无 1有
        val isEnd: Int = 0,//isEnd 是否已关闭 0:没 1:结束
        val lockPrice: Int = 0,
        val previous: Int) : IEntity {

        /**
         * isReward 1 means rewarding is finished, so true here does not mean a reward can still be
         * given.
         */
        val hasReward
                get() = (isReward == 1)//true 已打赏

        val isClose
                get() = (isEnd == 1)//true 结束

        val isOpenLock
                get() = (isLock == 1)
}
