package com.brisavex.nim.adapter

import android.view.View
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.ShareAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 公共分享
 */
class MsgCommShareHolder(adapter: MessageAdapter) : MsgBaseHolder(adapter) {

    private var attachment: ShareAttachment? = null
    private val shareMap = mapOf(20 to 0, 23 to 0, 16 to 0, 29 to 0, 19 to 1, 24 to 2, 29 to 3)
    override fun getLayoutId() = R.layout.nim_item_msg_common_share

    override fun onBindView(view: View, message: IMMessage, position: Int) {

    }

    override fun onItemClicked() {
    }

}
