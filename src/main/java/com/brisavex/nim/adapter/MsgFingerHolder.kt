/*
 * Shows a finger-guess result. An unplayed message runs a frame animation for 1800 ms before the
 * final hand image appears, while a played one shows the image at once. setResult works on the
 * holder's current message rather than the bound one, writing "isPlayed" into its local extension
 * and saving it through MessageSender.
 */
package com.brisavex.nim.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.brisavex.base.components.BatchCalculator
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageSender
import com.brisavex.nim.model.attachment.FingerAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgFingerHolder(adapter: MessageAdapter) : MsgBaseHolder(adapter) {
    override fun getLayoutId() = R.layout.nim_item_msg_finger

    private fun setResult(view: ImageView, num: Int) {
        // Returns without changing the image when the holder has no current message.
        message ?: return
        view.setImageResource(BatchCalculator.getFingerImageRes(num))
        val localExt = message!!.localExtension ?: HashMap()
        localExt["isPlayed"] = true
        message!!.localExtension = localExt
        MessageSender.instance.updateMessage(message!!)
    }

    override fun onBindView(contentView: View, msg: IMMessage, position: Int) {

        val view = contentView.findViewById<ImageView>(R.id.ivFingerImage)
        // The row may be reused for another message before the delayed result below.
        view.tag = msg
        // The tag is set before this check, so binding a non-finger message to this view still
        // stops a pending result from an earlier message.
        val attachment = msg.attachment as? FingerAttachment ?: return
        val num = attachment.fingerNum
        val localExt = msg.localExtension
        val isPlayed = localExt != null && localExt.containsKey("isPlayed") && localExt["isPlayed"] as Boolean
        if (isPlayed) {
            setResult(view, num)
        } else {
            view.setImageResource(R.drawable.nim_anim_list_finger)
            (view.drawable as AnimationDrawable).start()
            CommUtil.instance.postOnMainThread(1800) {
                if (view.tag === msg) setResult(view, num)
            }
        }
    }

}
