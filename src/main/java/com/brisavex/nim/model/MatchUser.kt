package com.brisavex.nim.model

import com.brisavex.base.model.entity.IEntity

/**
 * 偶遇用户实体
 */

data class MatchUser(
    /**
     * 匹配到的要聊天的用户的YXID
     */
    val account: String,
    /**
     * 是否为本地发起的偶遇
     */
    var isSelfSender: Boolean
) : IEntity {

    /**
     * 是否为服务器端主动推荐的偶遇
     */
    var isRecommendFromServer = false

}
