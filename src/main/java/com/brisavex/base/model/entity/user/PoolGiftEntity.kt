/*
 * Pool gift data that cycles through its steps in ascending step order. Each increaseStepIndex
 * call moves one step forward and wraps back to the first.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

/* *
 礼物赠送规则：
 按照 step升序规则赠送礼物
* */
@Keep
data class PoolGiftEntity(
    val poolId: Long,
    val giftId: Long,
    val awardRatio: Float,
    val floatPrice: Int,
    val floorStart: Int,
    val floorEnd: Int,
    val floorAward: Int,
    val profitDance: Int,
    val show: Int,
    val status: Int,
    val gift: GiftEntity,
    val poolStep: List<GiftStepEntity>?,
    val currentStep: Int = 0
) : IEntity {

    /**
     * Declared outside the constructor, so the data class's equals and hashCode ignore it.
     */
    private var stepIndex = 0
    /**
     * Sorted lazily on first read. If poolStep is null or empty, the field stays null or empty and
     * sorting is retried on every read.
     */
    private var sortedPoolStep: List<GiftStepEntity>? = null
        get() {
            if (field.isNullOrEmpty()) {
                poolStep?.let {
                    field = it.sortedBy { step -> step.step }
                }
            }
            return field
        }

    /**
     * Falls back to 1 when there is no step at the current index.
     */
    val stepCount: Int
        get() = sortedPoolStep?.getOrNull(stepIndex)?.step ?: 1

    fun increaseStepIndex() {
        // With three steps the index goes 0, 1, 2, 0. With no steps it stays at 0.
        stepIndex = if (sortedPoolStep?.size ?: 0 > (stepIndex + 1)) stepIndex + 1 else 0
    }

    fun isLucky(): Boolean = gift.isLucky()
}
