/*
 * Shows a sticker message as an image and opens a full preview on click. Both methods pick the
 * same address: the attachment url when StringUtils.isUrl accepts it, else the EmoticonManager
 * address for catalog and chartlet, else the download field. Non-sticker attachments make both
 * methods return without doing anything.
 */
package com.brisavex.nim.adapter

import android.view.View
import android.widget.ImageView
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.util.StringUtils
import com.brisavex.nim.R
import com.brisavex.nim.emoticon.EmoticonManager
import com.brisavex.nim.model.attachment.StickerAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 消息item：贴纸
 */
class MsgStickerHolder(adapter: MessageAdapter) : MsgBaseHolder(adapter) {

    override fun getLayoutId(): Int = R.layout.nim_item_msg_sticker

    override fun onBindView(view: View, msg: IMMessage, position: Int) {
        val stickerAttachment = msg.attachment
        if (stickerAttachment !is StickerAttachment) {
            return
        }
        // A valid url wins even when catalog and chartlet also name an emoticon.
        val url = when {
            StringUtils.isUrl(stickerAttachment.url) -> stickerAttachment.url
            StringUtils.isEmoticon(stickerAttachment.catalog, stickerAttachment.chartlet) -> {
                EmoticonManager.getEmoticonUrl(stickerAttachment.catalog, stickerAttachment.chartlet)
            }
            else -> stickerAttachment.download
        }

        // Nothing loads if activity or its requestManager is null; a failed load shows
        // img_load_failed.
        activity?.requestManager?.load(url)?.error(R.mipmap.img_load_failed)?.into(view.findViewById<ImageView>(R.id.ivStickerImage))
    }

    override fun onItemClicked() {
        val stickerAttachment = message!!.attachment
        if (stickerAttachment !is StickerAttachment) {
            return
        }

        val url = when {
            StringUtils.isUrl(stickerAttachment.url) -> stickerAttachment.url
            StringUtils.isEmoticon(stickerAttachment.catalog, stickerAttachment.chartlet) -> {
                EmoticonManager.getEmoticonUrl(stickerAttachment.catalog, stickerAttachment.chartlet)
            }
            else -> stickerAttachment.download
        }

        // The preview opens at index 0 of a one-item list, paired with the bound image view;
        // message, activity and rootView must already be set by an earlier bind.
        PhotoPreviewActivity.start(activity!!, 0, listOf(url), null, listOf(rootView!!.findViewById<ImageView>(R.id.ivStickerImage)))
    }
}
