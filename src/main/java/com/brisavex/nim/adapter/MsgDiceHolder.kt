/*
 * Plays the dice-roll GIF once per message and afterwards shows only its last frame. The
 * "isPlayed" flag in the message's local extension picks the mode. On the first bind, a task
 * delayed by 200 ms writes the flag and persists it through MessageSender, so later binds of the
 * same message skip the animation.
 */
package com.brisavex.nim.adapter

import android.view.View
import com.brisavex.base.components.BatchCalculator
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.image.GifImageView
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageSender
import com.brisavex.nim.model.attachment.DiceAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgDiceHolder(adapter: MessageAdapter) : MsgBaseHolder(adapter) {
    override fun getLayoutId() = R.layout.nim_item_msg_dice

    override fun onBindView(contentView: View, msg: IMMessage, position: Int) {

        val attachment = msg.attachment
        val diceNum = (attachment as DiceAttachment).diceNum
        var localExt = msg.localExtension
        // A null extension or a missing key counts as not played.
        val isPlayed = localExt != null && localExt.containsKey("isPlayed") && localExt["isPlayed"] as Boolean
        contentView.findViewById<GifImageView>(R.id.ivDiceGif).setShowLastFrame(isPlayed)
        try {
            // Any exception while resolving or setting the GIF for diceNum is swallowed, leaving
            // the image view unchanged.
            contentView.findViewById<GifImageView>(R.id.ivDiceGif).setGifResource(BatchCalculator.getDiceGifRes(diceNum))
        } catch (ignore: Exception) {
        }

        if (!isPlayed) {
            CommUtil.instance.postOnMainThread(200) {
                if (localExt == null) {
                    localExt = LinkedHashMap()
                }
                localExt["isPlayed"] = true
                msg.localExtension = localExt
                MessageSender.instance.updateMessage(msg)
            }
        }
    }
}
