/*
 * Shows a video message as a thumbnail row with its duration in minutes and seconds, and plays the
 * video full screen on tap. The base thumbnail holder's binding runs first. Binding and thumbnail
 * saving cast the attachment to VideoAttachment without a check.
 */
package com.brisavex.nim.adapter

import android.view.View
import android.widget.TextView
import app.storage.MediaStorage
import com.brisavex.base.activity.FullscreenVideoActivity
import com.brisavex.base.util.BitmapUtils
import com.brisavex.nim.R
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgVideoHolder(adapter: MessageAdapter) : MsgThumbBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_video
    }

    override fun onBindView(contentView: View, message: IMMessage, position: Int) {
        super.onBindView(contentView, message, position)

        // Duration is in milliseconds: 65000 becomes 65 s and shows as "01:05". Minutes are not
        // capped, so 3700 s shows as "61:40".
        val sec = (message.attachment as VideoAttachment).duration / 1000
        val min = sec / 60
        val tvMin = if (min >= 10) "$min" else "0$min"
        val s = sec % 60
        val tvSec = if (s >= 10) "$s" else "0$s"
        val tvTime = tvMin + ":" + tvSec

        contentView.findViewById<TextView>(R.id.tvTime).text = tvTime
    }

    override fun onItemClicked() {
        val attachment = message.attachment as? VideoAttachment ?: return
        val status = message.attachStatus

        // A transferred local file is played first. Otherwise the remote URL goes through the
        // media proxy, and a null proxy URL or a missing URL plays nothing.
        if (status == AttachStatusEnum.transferred && !attachment.path.isNullOrBlank()) {
            val url = "file://" + attachment.path
            FullscreenVideoActivity.start(activity, url, thumbnail)
        } else if (!attachment.url.isNullOrBlank()){
            val proxyUrl = MediaStorage.getProxyUrl(attachment.url) ?: return
            FullscreenVideoActivity.start(activity, proxyUrl, thumbnail)
        }
    }

    override fun thumbFromSourceFile(path: String): String {
        val attachment = message.attachment as VideoAttachment
        val pos = attachment.getThumbPathForSave()
        val result = BitmapUtils.saveVideoThumbnail(path, pos)
        // An empty string tells the caller that no thumbnail was saved.
        return if (result) pos else ""
    }
}
