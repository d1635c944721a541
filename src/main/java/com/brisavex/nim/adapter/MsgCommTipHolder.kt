/*
 * Shows a centred tip row for TipAttachment messages. Only shareType 201 produces text. Other
 * types clear the text, and a non-tip attachment returns before touching the text view.
 */
package com.brisavex.nim.adapter

import android.view.View
import android.widget.TextView
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.model.UserSessionManager
import com.brisavex.nim.R
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.model.attachment.TipAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 公共tip
 */
class MsgCommTipHolder(adapter: MessageAdapter) : MsgBaseHolder(adapter) {

    private var attachment: TipAttachment? = null

    override fun getLayoutId() = R.layout.nim_item_msg_comm_tip

    override fun onBindView(view: View, msg: IMMessage, position: Int) {
        // Set before the attachment check, so every row bound by this holder is centred.
        centered = true
        val tip = msg.attachment as? TipAttachment
        attachment = tip
        if (tip == null) return
        // 邀请函通知
        if (tip.shareType == 201) {
            // Compares the sender's converted uid with the logged-in uid2. For another sender, the
            // name is looked up by sessionId and falls back to empty when no user info is found.
            if (AccountIdConverter.toUid(msg.fromAccount) != UserSessionManager.instance.uid2) {
                view.findViewById<TextView>(R.id.tvMsgTip).text =
                    "${NimManager.instance.getUserInfo(msg.sessionId)?.name ?: ""}成功激活星主邀请函"
            } else {
                view.findViewById<TextView>(R.id.tvMsgTip).text =
                    "你成功激活星主邀请函"
            }
        } else {
            view.findViewById<TextView>(R.id.tvMsgTip).text = ""
        }
    }
}
