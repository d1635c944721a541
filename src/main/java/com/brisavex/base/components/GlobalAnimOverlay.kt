/*
 * Plays queued animations above the current activity's content. play first checks the activity's
 * class name against the lists in the params. It then finds or creates a full-screen root on the
 * decor view, holding one player view per state value, and enqueues the params on that player.
 */
package com.brisavex.base.components

import android.view.ViewGroup
import android.widget.FrameLayout
import com.brisavex.base.R
import com.brisavex.base.components.anim.AnimQueueView
import com.brisavex.base.components.anim.ConditionalAnimQueueView
import com.brisavex.base.library.UiHelper

/**
 * 全局动画覆盖层管理器。
 *
 * 设计：为"当前 Activity"的 DecorView 添加一个覆盖整个屏幕的容器视图与播放器。
 */
object GlobalAnimOverlay {
    /**
     * Returns the object itself, exposed as a static getter for Java callers.
     */
    @JvmStatic val instance get() = this
    private fun getOrCreateRootLayout(): FrameLayout? {
        val act = UiHelper.getCurrentActivity() ?: return null
        if (!act.isNotDestroyed()) return null
        val decor = act.window.decorView
        val id = R.id.globalAnimRootView
        var root = decor.findViewById<FrameLayout>(id)
        // A view found by the id is reused only when its tag also matches. Otherwise a new root is
        // added with the same id.
        if (root == null || root.tag != "globalAnimRootView") {
            root = FrameLayout(act)
            root.id = id
            root.tag = "globalAnimRootView"
            (act.window.decorView as ViewGroup).addView(
                root,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        return root
    }

    private fun getOrCreatePlayerView(state: Int): AnimQueueView? {
        val root = getOrCreateRootLayout() ?: return null
        val tag = "AnimPlayerView_root_${state}"
        var player = root.findViewWithTag<AnimQueueView>(tag)
        if (player == null) {
            // State 2 gets a ConditionalAnimQueueView, and any other state a plain AnimQueueView.
            // The tag keeps one player per state, so later params for that state queue on it.
            player = if (state == 2) {
                ConditionalAnimQueueView(root.context)
            } else {
                AnimQueueView(root.context)
            }
            player.tag = tag
            root.addView(
                player,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return player
    }

    fun play(params: GiftDropState) {
        val act = UiHelper.getCurrentActivity() ?: return
        val allow = params.frameUrls
        // frameUrls, when non-empty, names the only activity classes allowed. altUrls, when
        // non-empty, names the classes excluded.
        if (!allow.isNullOrEmpty() && !allow.contains(act.javaClass.name)) {
            return
        }
        val excludes = params.altUrls
        if (!excludes.isNullOrEmpty() && excludes.contains(act.javaClass.name)) {
            return
        }
        if (!act.isNotDestroyed()) {
            return
        }
        if (!act.checkParams(params)) {
            return
        }
        val player = getOrCreatePlayerView(params.state)
        player?.enqueue(params)
    }

    fun clear() {
        // Creates the root if it is missing, then removes every player, so the next play builds
        // new ones.
        val root = getOrCreateRootLayout() ?: return
        root.removeAllViews()
    }
}
