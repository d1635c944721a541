/*
 * Holds a ranked user list and a confession list, either possibly null. The companion constants
 * number the list types: daily and total popularity, daily and total heroism, and love.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.LoveEntity

@Keep
data class  RankList(
    val rankList: List<UserInfoEntity>?, // 排行列表
    val loveList: MutableList<LoveEntity>? // 告白列表
) : IEntity {

    companion object {
        const val typePopularityDay = 1
        const val typePopularityTotal = 2
        const val typeHeroismDay = 3
        const val typeHeroismTotal = 4
        const val typeLove = 5
    }
}
