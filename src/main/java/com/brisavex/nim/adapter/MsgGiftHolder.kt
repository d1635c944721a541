/*
 * Binds a gift message row: the icon, a recipient line that says "you" when the current user is
 * the target, and the gift name with its count. Gifts the current user sent are mirrored to the
 * right. The SuperTextView's selected state records which side the reused view is laid out for, so
 * layout params are rewritten only when the side must flip. Tapping the send button only reports
 * an unsupported action through the adapter callback.
 */
package com.brisavex.nim.adapter

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.brisavex.base.library.UiHelper
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.GiftAttachment
import com.brisavex.view.ss.SuperTextView
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.chat2.FriendCache
import kotlin.math.max

class MsgGiftHolder(val adapter: MessageAdapter) : MsgBaseHolder(adapter) {

    override fun getLayoutId() = R.layout.nim_item_msg_gift

    override fun onBindView(itemView: View, msg: IMMessage, position: Int) {
        val attachment = msg.attachment as? GiftAttachment ?: return
        val targetAccount = attachment.targetAccount
        val isMe = FriendCache.instance.isMySelf(msg.fromAccount)
        val isTo = FriendCache.instance.isMySelf(targetAccount)

        val llContent = itemView.findViewById<LinearLayout>(R.id.llContent)

        val ivGiftPhoto = itemView.findViewById<ImageView>(R.id.ivGiftPhoto)
        val tvToName = itemView.findViewById<TextView>(R.id.tvToName)
        val tvGiftName = itemView.findViewById<TextView>(R.id.tvGiftName)
        val btnSend = itemView.findViewById<SuperTextView>(R.id.btnSend)

        val uiHelper = UiHelper.instance
        uiHelper.loadImage(attachment.giftIconUrl, ivGiftPhoto);

        tvToName.text = String.format("送给%s", if (isTo) "你" else FriendCache.instance.getDisplayName(targetAccount))
        // The count is clamped to at least 1, so a giftNum of 0 or below still displays as "x1".
        tvGiftName.text = String.format("%sx%d", attachment.giftName, max(1, attachment.giftNum))

        val contentParams = llContent.layoutParams as RelativeLayout.LayoutParams
        val iconParams = ivGiftPhoto.layoutParams as RelativeLayout.LayoutParams

        // Own message on a view still in the left layout: move the background and content to the
        // right, give the content a 50 dp start margin and drop the icon's END_OF rule.
        if (isMe && !btnSend.isSuperSelected()) {
            btnSend.isSuperSelected = true
            llContent.setBackgroundResource(R.drawable.nim_bg_item_msg_gift_right)
            llContent.gravity = Gravity.END

            contentParams.marginStart = uiHelper.dp2px(50f)
            iconParams.removeRule(RelativeLayout.END_OF)
            iconParams.marginStart = 0

            llContent.layoutParams = contentParams
            ivGiftPhoto.layoutParams = iconParams
        } else if (!isMe && btnSend.isSuperSelected()) {
            btnSend.isSuperSelected = false
            llContent.setBackgroundResource(R.drawable.nim_bg_item_msg_gift_left)
            llContent.gravity = Gravity.START

            contentParams.marginStart = 0
            iconParams.addRule(RelativeLayout.END_OF, R.id.llContent)
            iconParams.marginStart = -uiHelper.dp2px(50f)

            llContent.layoutParams = contentParams
            ivGiftPhoto.layoutParams = iconParams
        }

        btnSend.setOnClickListener { msgAdapter.callback?.onUnsupported() }
    }
}
