/*
 * Describes a dress award whose status drives three flags: 2 means fetchable, 1 means already
 * fetched, and any non-zero status means enabled.
 */
package com.brisavex.base.model.entity.user

import com.brisavex.base.model.entity.IEntity

data class DressAward(
        var status: Int,
        val content: String,
        val awardPhoto: String,
        val title: String,
        val dressConfigList: List<VirtualDressEntity>,
        val expiresTime: String,

        ): IEntity {
    /**
     * 当前可领取
     */
    val fetchAble get() = status== 2
    /**
     * 是否允许领取
     */
    val isEnable get() = status!=0
    /**
     * 已领取
     */
    val isGetAward:Boolean get() = status == 1
}
