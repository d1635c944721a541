/*
 * A combo item rebinds the live player instead of waiting in the queue.
 */
package com.brisavex.base.components.anim

import android.content.Context
import com.brisavex.base.components.GiftDropState

/**
 * 连击队列：与正在播放的动画属于同一礼物组合（同一送礼人、收礼人和礼物）时直接交给当前播放器累加，
 * 否则排队等待。
 */
class ConditionalAnimQueueView(context: Context) : AnimQueueView(context) {

    override fun enqueue(params: GiftDropState) {
        val player = current
        val playing = player?.params
        // A stopped player is about to be removed, so a matching item is queued instead.
        if (player != null && !player.stopped && playing != null && playing.isSameCombo(params)) {
            player.bind(params, null)
        } else {
            super.enqueue(params)
        }
    }
}
