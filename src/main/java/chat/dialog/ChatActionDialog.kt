/*
 * Popup menu for one chat message, shown above the pressed view. show stores the message and any
 * sticker or image URL, then decides which of the add-emoji, revoke, copy and forward entries are
 * visible. The click handlers wired in setupContentView read that stored state, dismiss the popup,
 * and hand off to ChatApi, the ChatMessagePresenter listener, the clipboard or RelationActivity.
 * show must therefore run before an entry is tapped, and addEmoji uses the URL it stored.
 */
package chat.dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.WindowManager
import app.chat.ChatApi
import app.chat.ChatPrefs
import app.chat2.ChatMessagePresenter
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.R
import com.brisavex.nim.RelationActivity
import com.brisavex.nim.emoticon.EmojiInfo
import com.brisavex.nim.emoticon.EmoticonManager
import com.brisavex.nim.model.attachment.StickerAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import popup.DimPopupWindow

class ChatActionDialog(private val activity: Activity, private val listener: ChatMessagePresenter?) : DimPopupWindow(
    activity, View.inflate(activity, R.layout.nim_dialog_chat_action, null),
    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT
) {
    private var addEmojiView: View? = null
    private var revokeView: View? = null
    private var deleteView: View? = null
    private var copyView: View? = null
    private var forwardView: View? = null
    private var url: String? = null
    private var message: IMMessage? = null

    /**
     * Revoking needs three things, checked in order. The message must be under two minutes old
     * (2*60*1000 = 120000 ms). Its type must be text, audio, video, avchat or image, or it must
     * carry a sticker. The current user must also have the right to revoke; for an outgoing
     * message that means the sender account converts to the logged-in uid.
     */
    private fun canRevoke(message: IMMessage): Boolean {
        // 是否在2分钟内
        if (System.currentTimeMillis() - message.time > 2 * 60 * 1000) {
            return false
        }

        // 是否是排除的消息类型
        if (message.msgType != MsgTypeEnum.text &&
            message.msgType != MsgTypeEnum.audio &&
            message.msgType != MsgTypeEnum.video &&
            message.msgType != MsgTypeEnum.avchat &&
            message.msgType != MsgTypeEnum.image &&
            message.attachment !is StickerAttachment
        ) return false

        if (message.direct == MsgDirectionEnum.Out) {
            val a2u = AccountIdConverter.toUid(message.fromAccount)
            val uid = UserSessionManager.getUid2()
            return uid == a2u
        } else {
            // Incoming messages can be revoked only in a team-dismiss session mode while the user
            // is in a family. This applies in the last entered family's room, or in the user's own
            // reception room when that reception belongs to the current family. In those rooms the
            // user's member record needs level-7 permission, and every other case falls through to
            // false.
            if (ChatPrefs.isTeamDismissType(listener?.getSessionMode()))FamilyManager.let { family ->
                if (family.inFamily) {
                    when (message.sessionId) {
                        family.lastEnteredFamily?.roomId -> {
                            return family.currentFamily!!.selfMember?.hasLv7Permission() ?: false
                        }
                        family.selfReception?.roomId.toString() -> {
                            family.selfReception?.let {
                                if (family.familyId == it.familyId) {
                                    return family.currentFamily!!.selfMember?.hasLv7Permission()
                                        ?: false
                                }
                            }
                        }
                    }
                }
            }
            return false
        }
    }

    private fun addEmoji() {
        dismiss()

        // The popup closes first. The emoji is added to local favorites only after the server
        // reports success, using the returned emoji id together with the same URL.
        if (!url.isNullOrEmpty()) ChatApi.insertEmoji(url!!, object : BaseResultObserver<SimpleResult<EmojiInfo>>() {
            override fun onSuccess2(result: SimpleResult<EmojiInfo>) {
                if (result.isSuccess) {
                    CommUtil.showToast("表情添加成功")
                    EmoticonManager.addFavorites(listOf(result.data!!.emojiId), listOf(url!!))
                }
            }
        })
    }

    private fun revokeMessage() {
        dismiss()
        // Revoke and delete do nothing until show has stored a message, and also do nothing when
        // no listener was given.
        message?.let { listener?.revokeMessage2(it) }
    }

    private fun deleteMessage() {
        dismiss()
        message?.let { listener?.removeMessage(it) }
    }

    private fun copyContent() {
        dismiss()

        message?.let {
            UiHelper.copyToClipboard(it.content,"content")
            CommUtil.showToast("已复制到剪贴板")
        }
    }

    override fun setupContentView(v: View?) {
        if (v == null) return

        addEmojiView = v.findViewById(R.id.tvAddEmoji)
        revokeView = v.findViewById(R.id.tvRevoke)
        deleteView = v.findViewById(R.id.tvDelete)
        copyView = v.findViewById(R.id.tvCopy)
        forwardView = v.findViewById(R.id.tvForward)

        addEmojiView!!.setOnClickListener { addEmoji() }
        revokeView!!.setOnClickListener { revokeMessage() }
        deleteView!!.setOnClickListener { deleteMessage() }
        copyView!!.setOnClickListener { copyContent() }
        // 转发：到关系列表里选人，像分享弹窗的好友分享一样
        forwardView!!.setOnClickListener {
            dismiss()
            message?.let { activity.startActivity(Intent(activity, RelationActivity::class.java).putExtra("share", it)) }
        }
    }

    fun show(v: View, msg: IMMessage) {
        message = msg
        val att = msg.attachment
        if (att is StickerAttachment) url = att.url
        if (att is ImageAttachment) url = att.url

        val canAddEmoji = (msg.msgType == MsgTypeEnum.custom || msg.msgType == MsgTypeEnum.image)
                && !url.isNullOrBlank() && !EmoticonManager.isFavorite(url)
        val canRevoke = canRevoke(msg)
        val canCopy = msg.msgType == MsgTypeEnum.text

        addEmojiView?.visibility = if (canAddEmoji) View.VISIBLE else View.GONE
        revokeView?.visibility = if (canRevoke) View.VISIBLE else View.GONE
        copyView?.visibility = if (canCopy) View.VISIBLE else View.GONE
        forwardView?.visibility =
            if (msg.msgType == MsgTypeEnum.text || att is ImageAttachment ||
                att is VideoAttachment || att is StickerAttachment) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Measuring with unspecified specs gives the popup's natural size before layout, which the
        // offsets need. The x offset (anchorWidth - popupWidth) / 2 centres it, so widths 300 and
        // 200 give 50. The y offset -(popupHeight + anchorHeight) moves it from below the anchor
        // to just above it.
        contentView.measure(0, 0)

        // 居中偏上
        showAsDropDownDimmed(v, (v.width - contentView.measuredWidth) / 2, -contentView.measuredHeight - v.measuredHeight)
    }
}
