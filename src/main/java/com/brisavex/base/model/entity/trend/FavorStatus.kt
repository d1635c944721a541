package com.brisavex.base.model.entity.trend

import com.brisavex.base.model.entity.IEntity

/**
 * 点赞结构
 */
data class FavorStatus(val collectStatus: Int,//点赞 1-点赞 0-取消点赞
                       val targetId: Long//localId
) : IEntity {

    /**
     * favored is the collectStatus value for a like; unliking sends 0.
     */
    companion object{
        const val typeTrend = 1 //动态
        const val favored = 1 //点赞
    }
}
