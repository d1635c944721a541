/*
 * Shows a message through the fixed unknown-message layout; binding sets no data, so the row stays
 * static.
 */
package com.brisavex.nim.adapter

import android.view.View
import com.brisavex.nim.R
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgUnknowHolder(adapter: MessageAdapter) : MsgBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_unknown
    }

    override fun onBindView(contentView: View, msg: IMMessage, position: Int) {
    }
}
