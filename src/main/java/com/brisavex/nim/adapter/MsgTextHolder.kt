/*
 * Binds a text message by applying the base holder's background and text color, then rendering the
 * content through EmoticonHelper into tvMsgText.
 */
package com.brisavex.nim.adapter

import android.view.View
import android.widget.TextView
import com.brisavex.nim.R
import com.brisavex.nim.emoticon.EmoticonHelper
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 消息item：文字
 */
class MsgTextHolder(adapter: MessageAdapter) : MsgBaseHolder(adapter) {

    override fun onBindView(itemView: View, msg: IMMessage, position: Int) {
        // 恢复背景
        setBackground(itemView)
        val tvMsgText: TextView = itemView.findViewById(R.id.tvMsgText)
        tvMsgText.setTextColor(textColor)
        EmoticonHelper.setEmoticonText(activity, tvMsgText, msg.content, 0)
    }

    override fun getLayoutId(): Int = R.layout.nim_item_msg_text
}
