/*
 * Describes one top banner entry and keeps mutable state for cycling its slogans;
 * getNextPropaganda advances currentIndex and wraps it over propagandaAll.
 */
package com.brisavex.base.model.entity.trend

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.user.PropagandaEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity

/**
 * 顶部banner
 */
@Keep
data class TrendBanner(val circleId: Long = -1, //圈子id
                       val bannerId: Long = 0, //商品id
                       val address: String = "", //跳转的地址
                       val photo: String = "", //背景图
                       val bannerName: String = "", //商品名称
                       val type: Int = -1,//1-约会大厅 2-宣传语页面 3-装扮
                       var obj: FamilyEntity? = null,
):IEntity{
    /**
     * Incremented before each read, so starting from 0 the first call returns the element at 1 %
     * size.
     */
    var currentIndex: Int = 0  //当前宣传语的位置
    var propagandaAll: List<PropagandaEntity>? =null  //当前所有宣传语
    var dressAll:List<VirtualDressEntity>? = null  //当前所有装扮
    var dress: VirtualDressEntity? = null //当前装扮

    /**
     * 获取下一个宣传语
     */
    fun getNextPropaganda(): PropagandaEntity? {
        propagandaAll?.let {
            // A null or empty list, or a negative index, returns null. Example: with size 3, index
            // 2 becomes 3, and 3 % 3 = 0 returns the first slogan.
            if (it.isNotEmpty() && currentIndex >= 0) {
                currentIndex++
                return propagandaAll!![currentIndex % propagandaAll!!.size]
            }
        }
        return null
    }
}
