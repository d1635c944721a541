/*
 * Holds the current GiftDropState and a stopped flag for one player. bind stores the params,
 * clears stopped, makes the view visible and only then notifies the optional callback. stop runs
 * the onStopped hook once per bind, because repeated calls return early until bind resets the
 * flag.
 */
package com.brisavex.base.components.anim

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.GiftParamsCallback

/**
 * 全局动画播放视图的基类：[bind] 开始播放一条动画，播放结束时子类调用 [stop]，
 * 由 [AnimQueueView] 接着播放队列中的下一条。
 */
open class BasePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 当前播放的动画参数 */
    var params: GiftDropState? = null
        private set

    /** 是否已停止；bind 后为 false，第一次 stop 后为 true */
    var stopped = false
        private set

    /** 停止时的回调（由播放队列设置） */
    var onStopped: ((BasePlayerView) -> Unit)? = null

    init {
        // 子类可能自己绘制（如掉落动画）
        setWillNotDraw(false)
    }

    open fun bind(params: GiftDropState, callback: GiftParamsCallback?) {
        this.params = params
        stopped = false
        visibility = VISIBLE
        callback?.onParamsReady(params)
    }

    open fun stop() {
        if (stopped) return
        stopped = true
        onStopped?.invoke(this)
    }
}
