/*
 * Holds one float score, defaulting to 0f when not passed to the constructor.
 */
package com.brisavex.nim.model

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity

@Keep
data class TrendScore(
    /**
     * 动态分数
     */
    val circleScore: Float = 0f
) : IEntity
