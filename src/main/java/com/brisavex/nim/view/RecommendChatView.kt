/*
 * A fixed text banner inside a BasePlayerView that stops itself three seconds after each bind.
 */
package com.brisavex.nim.view

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.GiftParamsCallback
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.util.CommUtil

/** 推荐聊天的浮层（全局通知 1103），显示 3 秒 */
class RecommendChatView(context: Context) : BasePlayerView(context) {
    init {
        addView(TextView(context).apply {
            text = "有新朋友想和你聊天"
            gravity = Gravity.CENTER
            setBackgroundColor(0xCCFF6A88.toInt())
            setTextColor(0xFFFFFFFF.toInt())
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun bind(params: GiftDropState, callback: GiftParamsCallback?) {
        super.bind(params, callback)
        // stop() runs 3000 ms after bind, whatever the params are.
        CommUtil.postOnMainThread(3000L) { stop() }
    }
}
