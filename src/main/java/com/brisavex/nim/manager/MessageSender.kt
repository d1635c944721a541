/*
 * Builds NetEase IM messages and sends them, saves them locally, or updates them. Ordinary sends
 * go through sendAfterCheck: the server permission check answers into CheckResultCallback, and
 * only when it reports status 1 does sendMessage2 run. sendMessage2 adds push and extension data,
 * sets anti-spam options, hands the message to the SDK, and routes the outcome to SendCallback.
 * Tip messages skip the check. They are either sent straight through sendMessage2 or, when
 * local-only, saved through saveMessageLocally. Both paths decorate messages through the private
 * applyMessageExtras, which reads the current user's avatar decoration and chat bubble from
 * UserSessionManager.
 */
package com.brisavex.nim.manager

import app.chat.ChatApi
import app.chat.ChatPrefs
import app.chat2.FriendCache
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.model.toUserId
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.StringUtils
import com.brisavex.nim.model.attachment.StickerAttachment
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption
import java.io.File

object MessageSender {
    /**
     * Returns the object itself, so Java callers can reach the singleton through a static getter.
     */
    @JvmStatic val instance get() = this

    class CheckResultCallback(
        private val message: IMMessage,
        private val callback: ResultCallback<Boolean>?
    ) : BaseResultObserver<SimpleResult<Map<String, Int>>>() {
        /**
         * Sends only when the call succeeded and data["status"] is 1; a missing map or key counts
         * as not 1. In every other case nothing is sent and the caller's callback is never
         * invoked.
         */
        override fun onSuccess2(result: SimpleResult<Map<String, Int>>) {
            if (result.isSuccess) {
                val isSuccess = result.data?.get("status") == 1
                val isChargeSuccess = result.data?.get("isAddPoints") == 1
                if (isSuccess) {
                    if (isChargeSuccess) {
                        // Runs before sendMessage2, so whatever this extension writes is on the
                        // message when it is handed to the SDK.
                        message.putExtension("isAddPoints")
                    }
                    sendMessage2(message, callback)
                }
            }
        }
    }

    class SendCallback(
        private val message: IMMessage,
        private val callback: ResultCallback<Boolean>?
    ) : RequestCallbackWrapper<Void>() {
        override fun onResult(
            code: Int,
            result: Void?,
            exception: Throwable?
        ) {
            // Codes not listed here produce no callback and no tip.
            when (code) {
                200, 20003 -> {
                    val attachment = message.attachment
                    if (attachment is ImageAttachment) {
                        // A blank or null path is skipped; otherwise the local image file is
                        // scheduled for deletion when the JVM exits, not deleted now.
                        attachment.path?.takeIf { it.isNotBlank() }
                            ?.let { File(it).deleteOnExit() }
                    }
                    callback?.onResult(true)
                }
                // For these codes a local-only tip is saved into the same session instead of
                // calling the callback.
                802, 812 -> {
                    sendTipMessage(
                        message.sessionId,
                        message.sessionType,
                        "暂时无法发送消息",
                        localOnly = true
                    )
                }
                7101 -> {
                    // Only the in-memory message status is changed here; nothing in this branch
                    // writes it back through updateMessage.
                    message.status = MsgStatusEnum.fail
                    sendTipMessage(
                        message.sessionId,
                        message.sessionType,
                        "消息已发出，但被对方拒收了",
                        localOnly = true
                    )
                }
            }
        }
    }

    fun sendAfterCheck(msg: IMMessage, callback: ResultCallback<Boolean>? = null) {
        // The session id doubles as the peer's user id. The current unread count is sent along
        // with the permission check.
        val friendId = msg.sessionId.toUserId()
        ChatApi.checkSendPermission(
            friendId,
            unreadCount = ChatPrefs.getUnreadCount(),
            observer = CheckResultCallback(msg, callback)
        )
    }

    /** 发出消息：先经服务器检查能否聊天，通过后发送 */
    fun sendMessage(msg: IMMessage, callback: ResultCallback<Boolean>? = null) = sendAfterCheck(msg, callback)

    /** 提示消息直接发送 */
    fun sendTip(msg: IMMessage) = sendMessage2(msg)

    /** 以 time 为时间存入本地（不发送），用于本地展示的偶遇欢迎消息 */
    fun sendMessageAt(msg: IMMessage, createIfNotExist: Boolean, time: Long) = saveMessageLocally(msg, createIfNotExist, time)

    /** 仅本地的提示（已标记成功）只保存，其余消息发出 */
    fun saveAndSend(msg: IMMessage?) {
        msg ?: return
        // A tip with status success is the shape createTipMessage produces when localOnly is true,
        // so such tips are stored and never sent. All other messages, including non-local tips, go
        // through the permission check.
        if (msg.msgType == MsgTypeEnum.tip && msg.status == MsgStatusEnum.success) saveMessageLocally(msg) else sendMessage(msg)
    }

    /** 保存消息上改动过的状态和扩展 */
    fun applyMessageExtras(message: IMMessage) = updateMessage(message)

    fun createAudioMessage2(
        sessionId: String,
        sessionType: SessionTypeEnum,
        file: File,
        duration: Int
    ): IMMessage {
        // The SDK takes the duration as a Long, so the Int is widened.
        return MessageBuilder.createAudioMessage(
            sessionId,
            sessionType,
            file,
            duration.toLong()
        )
    }

    fun createCustomMessage(
        sessionId: String,
        sessionType: SessionTypeEnum,
        attachment: MsgAttachment? = null,
        content: String? = null,
        enablePush: Boolean = true
    ): IMMessage {
        val message = MessageBuilder.createCustomMessage(
            sessionId,
            sessionType,
            content,
            attachment
        )
        // Replaces any config the builder set, so only enablePush is set here.
        message.config = CustomMessageConfig().apply {
            this.enablePush = enablePush
        }
        return message
    }

    fun createImageMessage2(
        sessionId: String,
        sessionType: SessionTypeEnum,
        file: File
    ): IMMessage {
        return MessageBuilder.createImageMessage(sessionId, sessionType, file)
    }

    fun createTextMessage2(sessionId: String, sessionType: SessionTypeEnum, text: String): IMMessage {
        return MessageBuilder.createTextMessage(
            sessionId,
            sessionType,
            text
        )
    }

    fun createTipMessage(
        sessionId: String,
        sessionType: SessionTypeEnum,
        tipMessage: String? = null,
        extension: Map<String, Any>? = null,
        localOnly: Boolean = false
    ): IMMessage {
        val message = MessageBuilder.createTipMessage(
            sessionId,
            sessionType
        )
        // Content and remote extension are stored as given, nulls included.
        message.content = tipMessage

        message.remoteExtension = extension

        val config = CustomMessageConfig()
        // Tips never add to the session's unread count.
        config.enableUnreadCount = false
        message.config = config

        if (localOnly) {
            // The local extension is the supplied map, or {"content": tipMessage} when none is
            // given. For example, a null tipMessage with no extension gives {"content": ""}.
            message.localExtension = extension ?: mutableMapOf<String, Any>("content" to (tipMessage ?: ""))
            message.status = MsgStatusEnum.success
        }
        return message
    }

    fun createVideoMessage2(
        sessionId: String,
        sessionType: SessionTypeEnum,
        file: File,
        duration: Int,
        width: Int,
        height: Int,
        name: String? = null
    ): IMMessage {
        return MessageBuilder.createVideoMessage(
            sessionId,
            sessionType,
            file,
            duration.toLong(),
            width,
            height,
            name
        )
    }

    /**
     * 删除消息记录
     */
    fun deleteChatHistory(msg: IMMessage) {
        NIMSDK.getMsgService().deleteChattingHistory(msg)
    }

    /**
     * 下载附件
     */
    fun downloadFileAttachment(msg: IMMessage) {
        // Messages whose attachment is not a FileAttachment are ignored.
        if (msg.attachment is FileAttachment) {
            NIMSDK.getMsgService().downloadAttachment(msg, true)
        }
    }

    fun saveMessageLocally(
        msg: IMMessage,
        createIfNotExist: Boolean = true,
        time: Long = 0,
        status: MsgStatusEnum = MsgStatusEnum.success
    ) {
        // Forces the attachment status to transferred, whatever the message type.
        msg.status = status
        msg.attachStatus = AttachStatusEnum.transferred
        // Only messages from the current user's own account get the avatar and bubble extension.
        // The true flag keeps push payload fields off.
        if (msg.fromAccount == UserSessionManager.getNimAccId()) {
            applyMessageExtras(msg, true)
        }
        // time works as a mode: 0 keeps the message's own timestamp, -1 calls the plain save with
        // no explicit time, and any other value is stored as the message time.
        when (time) {
            0L -> NIMSDK.getMsgService()
                .saveMessageToLocalEx(msg, createIfNotExist, msg.time)

            -1L -> NIMSDK.getMsgService().saveMessageToLocal(msg, createIfNotExist)
            else -> NIMSDK.getMsgService().saveMessageToLocalEx(msg, createIfNotExist, time)
        }
    }

    fun sendMessage2(msg: IMMessage, callback: ResultCallback<Boolean>? = null) {
        applyMessageExtras(msg, false)
        val antiSpamOption = NIMAntiSpamOption().apply {
            var content: String? = null
            // Anti-spam is on only when the type is text, image, or a custom StickerAttachment
            // with a non-blank url, and the session is either P2P with a non-friend or a Team
            // other than FamilyManager.currentRoomId. Because `and` is not short-circuit, the
            // session check always runs.
            enable = (msg.msgType == MsgTypeEnum.text || msg.msgType == MsgTypeEnum.image || (msg.msgType == MsgTypeEnum.custom &&
                    msg.attachment is StickerAttachment && !(msg.attachment as StickerAttachment).url.also {
                // The sticker url is captured here only when the custom-sticker branch is actually
                // evaluated, so text and image messages leave content null.
                content = it
            }.isNullOrBlank())) and when (msg.sessionType) {
                SessionTypeEnum.P2P -> FriendCache.instance.isNonFriend(msg.sessionId.toUserId())
                SessionTypeEnum.Team -> msg.sessionId != FamilyManager.currentRoomId
                else -> false
            }
            if (!content.isNullOrBlank())
                // Example: a sticker url "u" gives content {"type":2,"data":"u"}. Content is set
                // whenever a url was captured, even when enable came out false.
                this.content = """{"type":2,"data":"$content"}"""
        }
        msg.nimAntiSpamOption = antiSpamOption
        // The second argument, false, is passed to the SDK's sendMessage as given.
        NIMSDK.getMsgService().sendMessage(msg, false).setCallback(SendCallback(msg, callback))
    }

    fun sendNotification(notify: CustomNotification) {
        NIMSDK.getMsgService().sendCustomNotification(notify)
    }

    fun sendTipMessage(
        sessionId: String,
        sessionType: SessionTypeEnum,
        tipMessage: String? = null,
        extension: Map<String, Any>? = null,
        localOnly: Boolean = false,
        createIfNotExist: Boolean = true,
        useMessageTime: Boolean = true,
        callback: ResultCallback<Boolean>? = null
    ): IMMessage {
        val message = createTipMessage(
            sessionId,
            sessionType,
            tipMessage,
            extension,
            localOnly
        )
        // createTipMessage already marked local-only tips successful; setting it again here costs
        // nothing. Passing time 0 keeps the tip's own timestamp, and -1 saves without one.
        if (localOnly) {
            message.status = MsgStatusEnum.success
            saveMessageLocally(
                message, createIfNotExist, time = if (useMessageTime) 0L else -1L
            )
        } else {
            // Non-local tips bypass the server permission check.
            sendMessage2(message, callback)
        }
        return message
    }

    fun updateMessage(msg: IMMessage) {
        NIMSDK.getMsgService().updateIMMessage(msg)
    }

    fun updateMessageStatus(msg: IMMessage, post: Boolean = false) {
        NIMSDK.getMsgService().updateIMMessageStatus(msg)
        // When post is true, the message is broadcast on the app event center under the
        // family-unread event type.
        if (post)
            AppEventCenter.getInstance()
                .post(ChatPrefs.getTypeFamilyUnread(), msg)
    }

    private fun applyMessageExtras(message: IMMessage, isReceived: Boolean) {
        // Tips get neither push data nor extension decoration.
        if (message.msgType == MsgTypeEnum.tip) return
        if (!isReceived) {
            // Keeps any existing payload entries and overwrites the fixed sound, channel and
            // vendor fields.
            val pushPayload = (message.pushPayload ?: mutableMapOf()).apply {
                this["sound"] = "locationNotifi.wav"
                this["channel_id"] = "pre84"
                this["vivoField"] = mutableMapOf("classification" to 1)
                this["oppoField"] = mutableMapOf("channel_id" to "10000")
                if (message.sessionType == SessionTypeEnum.Team) {
                    // Only Team messages get an alert titled with FamilyManager.defaultRoomName,
                    // whose body is "sender nick:" followed by the message summary.
                    this["apsField"] = mutableMapOf(
                        "alert" to mutableMapOf(
                            "title" to FamilyManager.defaultRoomName,
                            "body" to message.fromNick + ":" + RecentManager.instance.getMessageSummary(
                                message
                            )
                        )
                    )
                    this["pushTitle"] = FamilyManager.defaultRoomName
                }
            }
            message.pushPayload = pushPayload
        }

        val userInfo = UserSessionManager.getUserInfo()
        val avatarDecorate = userInfo.currentAvatarDecorate
        // Existing remote extension entries are kept; only decoration keys are added or
        // overwritten.
        val extension = (message.remoteExtension ?: mutableMapOf()).apply {
            if (avatarDecorate != null) {
                this["iconBoder"] = avatarDecorate.identify.toString()
                this["remoteAvatar"] = avatarDecorate.icon
            }
            // Chat bubble keys apply only to text and audio messages.
            if (message.msgType == MsgTypeEnum.text || message.msgType == MsgTypeEnum.audio) {
                userInfo.currentChatBubble?.let {
                    // If both bubble icons are present, the icons and text colour are written.
                    // Otherwise imBg is written only when identify is above 0.
                    if (StringUtils.isAllNotEmpty(it.leftIcon, it.rightIcon)) {
                        this["remoteBgLeft"] = it.leftIcon
                        this["remoteBgRight"] = it.rightIcon
                        this["textColor"] = it.color
                    } else {
                        if (it.identify > 0) this["imBg"] = it.identify.toString()
                    }
                }
            }
        }
        message.remoteExtension = extension
    }
}
