/*
 * Renders chat room membership and manager notifications as a single centered tip line. onBindView
 * marks the row as centered and shows the label only for ChatRoomMessage; it then hands off to
 * setRoomTip. setRoomTip builds the text from the first target nick and the notification type, and
 * it also controls whether the whole rootView is visible.
 */
package com.brisavex.nim.adapter

import android.view.View
import android.widget.TextView
import com.brisavex.nim.R
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.netease.nimlib.sdk.msg.model.IMMessage

internal class MsgNotificationHolder(adapter: MessageAdapter) : MsgBaseHolder(adapter) {
    /**
     * Visibility is set on rootView, not only on the label; a notification type outside the five
     * handled below leaves the text empty but the row visible.
     */
    private fun setRoomTip(message: IMMessage, tvTips: TextView) {
        val notificationAttachment = message.attachment as? ChatRoomNotificationAttachment
        if (notificationAttachment != null) {
            val targets = notificationAttachment.getTargetNicks()
            if (targets != null && !targets.isEmpty()) {
                // Only the first nick is used, so with targets ["A", "B"] and ChatRoomMemberIn the
                // tip reads "A进入房间".
                val target = notificationAttachment.getTargetNicks()[0]
                val type = notificationAttachment.getType()
                var tipText = ""
                when (type) {
                    NotificationType.ChatRoomMemberIn -> tipText = String.format("%s进入房间", target)

                    NotificationType.ChatRoomMemberExit -> tipText = String.format("%s离开房间", target)

                    NotificationType.ChatRoomMemberKicked ->
                        tipText = String.format("%s被踢出房间", target)

                    NotificationType.ChatRoomManagerAdd -> tipText = String.format("%s成为管理员", target)

                    NotificationType.ChatRoomManagerRemove -> tipText = String.format("%s取消管理员", target)
                    else -> {
                    }
                }
                tvTips.text = tipText
                rootView.visibility = View.VISIBLE
                return
            }
        }
        // Reached when the attachment is not a chat room notification or its target list is null
        // or empty.
        rootView.visibility = View.GONE
        return
    }

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_notification
    }

    override fun onBindView(itemView: View, msg: IMMessage, position: Int) {
        centered = true
        val tvTips = itemView.findViewById<TextView>(R.id.tvNotificationLabel)
        if (msg is ChatRoomMessage) {
            tvTips.visibility = View.VISIBLE
            setRoomTip(msg, tvTips)
        } else {
            // For messages that are not chat room messages only the label is hidden; rootView
            // visibility is left as it was.
            tvTips.visibility = View.GONE
        }
    }
}
