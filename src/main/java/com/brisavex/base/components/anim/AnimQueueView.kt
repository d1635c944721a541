/*
 * Plays queued GiftDropState items one at a time. enqueue appends an item and calls playNext,
 * which keeps taking items until a player is created. The player's onStopped hook removes it,
 * clears current and posts playNext for the next item.
 */
package com.brisavex.base.components.anim

import android.content.Context
import android.widget.FrameLayout
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.module.ModuleDispatcher

/**
 * 按顺序播放全局动画的容器：同一时间只播放一条，播放器由各模块
 * （[ModuleDispatcher.createGlobalAnimation]）按参数创建，没有模块处理的动画被跳过。
 */
open class AnimQueueView(context: Context) : FrameLayout(context) {
    private val pending = ArrayDeque<GiftDropState>()

    /** 正在播放的播放器 */
    protected var current: BasePlayerView? = null
        private set

    open fun enqueue(params: GiftDropState) {
        pending.addLast(params)
        playNext()
    }

    private fun playNext() {
        while (current == null) {
            val next = pending.removeFirstOrNull() ?: return
            // An item with no player is dropped, and the loop tries the next one.
            val player = ModuleDispatcher.createGlobalAnimation(this, next) ?: continue
            if (player.parent == null) {
                addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
            current = player
            player.onStopped = { onPlayerStopped(it) }
            player.bind(next, null)
        }
    }

    private fun onPlayerStopped(player: BasePlayerView) {
        player.onStopped = null
        removeView(player)
        if (current === player) {
            current = null
        }
        // Deferred with post, so the stopping player's call returns before the next item starts.
        post { playNext() }
    }
}
