package com.brisavex.base.model.entity.trend

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

/**
 * 动态广场数据
 */
@Keep
data class TrendSquareInfo(
        val banners: List<TrendBanner>,
        val topics: List<TrendTag>
) : IEntity
