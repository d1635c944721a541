/*
 * Holds the ranked users and red-packet entries for a gift wall; either list may be null.
 */
package com.brisavex.user.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.LoveEntity

@Keep
data class GiftWallList(
    val rankList: List<UserInfoEntity>?,//人员数据
    val loveList: List<LoveEntity>?//红包数据
) : IEntity {
    /**
     * These two type codes, 1 and 2, are not read by this class.
     */
    companion object {

        const val typeWall = 1

        const val typeSendPeople = 2
    }
}
