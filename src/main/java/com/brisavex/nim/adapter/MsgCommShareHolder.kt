/*
 * Renders a shared-content card in the message list and opens the shared web address when the row
 * is tapped. onBindView keeps the ShareAttachment in a field so onItemClicked can read its
 * "address" param later. A non-share attachment returns early, leaving the card and the stored
 * attachment as they were.
 */
package com.brisavex.nim.adapter

import android.view.View
import app.nim.databinding.ShareCardBinding
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.ShareAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 公共分享
 */
class MsgCommShareHolder(adapter: MessageAdapter) : MsgBaseHolder(adapter) {

    /**
     * Set only by onBindView. While it is null, or has no "address" param, a tap does nothing.
     */
    private var attachment: ShareAttachment? = null
    private val shareMap = mapOf(20 to 0, 23 to 0, 16 to 0, 29 to 0, 19 to 1, 24 to 2, 29 to 3)
    override fun getLayoutId() = R.layout.nim_item_msg_common_share

    override fun onBindView(view: View, message: IMMessage, position: Int) {
        val share = message.attachment as? ShareAttachment ?: return
        attachment = share
        // 分享卡片：图标、标题、描述
        val b = ShareCardBinding.bind(view)
        b.shareArea.visibility = View.VISIBLE
        UiHelper.loadImage(UiHelper.requestManager, share.getParam("photo")?.toString(), b.ivIconShare, false, 0, R.mipmap.ic_guji_share_web)
        b.titleShare.text = share.getParam("title")?.toString()
        b.infoShare.text = share.getParam("content")?.toString()
    }

    override fun onItemClicked() {
        // 打开分享的网页
        attachment?.getParam("address")?.let { WebViewActivity.open(activity, it.toString(), true) }
    }

}
