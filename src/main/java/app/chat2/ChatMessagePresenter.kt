/*
 * Drives one open chat conversation: it holds the current session id, mode and SDK session type,
 * turns outgoing messages into sends or local saves, and feeds the results into the
 * ChatContentView adapter. setSession has to run first, because it sets the fields every other
 * method compares against. For non-chat-room sessions it also registers the receive, status and
 * revoke observers that reset later unregisters. Incoming batches go through addMessages and
 * outgoing ones through appendMessage and onMessageSent. Both paths pass messages through
 * handleMessage, which plays one-time animations and marks them played in the local extension.
 * Status, revoke and removal updates all locate adapter rows by uuid with findMessage.
 */
package app.chat2

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.GlobalAnimOverlay
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.UserPrefs
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.toAccountId
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.toInt
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageSender
import com.brisavex.nim.manager.putExtension
import com.brisavex.nim.model.attachment.FullWidthAttachment
import com.brisavex.nim.model.attachment.GiftAttachment
import com.brisavex.nim.view.ChatContentView
import app.chat.ChatPrefs
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import app.mention.AtMessageChecker

class ChatMessagePresenter(private val chatView: ChatContentView) {
    private var sessionType = SessionTypeEnum.P2P
    /**
     * -1 means no session is open; reset restores it. The value is tested by the ChatPrefs type
     * checks and against the literal 1 in appendMessage.
     */
    private var sessionMode = -1
    private var sessionId = ""
    /**
     * Counts only non-tip, non-notification messages passed to onMessageSent; reset does not clear
     * it.
     */
    private var newMessageCount = 0
    private val activity: BaseActivity
    /**
     * True when FriendCache reports the session as a system account; appendMessage then only saves
     * messages locally instead of sending them.
     */
    private var loadingHistory = false
    private var listener:GiftMessageNotifier ?= null

    /**
     * Also pushes the listener into the adapter's config, so the view and this presenter report to
     * the same notifier.
     */
    fun setListener(listener: GiftMessageNotifier?) {
        this.listener = listener
        chatView.adapter?.setChatConfig(listener)
    }

    fun getListener() = this.listener

    fun getSessionType() = this.sessionType
    fun getSessionId() = this.sessionId
    fun getSessionMode() = this.sessionMode


    init {
        // The cast throws if the view's context is not a BaseActivity.
        this.activity = this.chatView.context as BaseActivity
        // Ignores empty arguments, non-IMMessage arguments and messages from other sessions; a
        // known uuid refreshes or updates its row, an unknown one is treated as newly sent.
        this.activity.bindDelegate(ChatPrefs.typeFamilyUnread) { _, args ->
            if (args != null && args.isNotEmpty() && args[0] is IMMessage) {
                // 房间未读消息
                val imMessage: IMMessage = args[0] as IMMessage
                if (imMessage.sessionId == sessionId) {
                    val result = findMessage(imMessage.uuid)
                    if (result != null) {
                        if (result.second == imMessage) {
                            // 消息始终为同一个对象，那其状态发送变更时已更改它了，只需更新界面即可
                            chatView.adapter?.notifyItemChangedAt(result.first)
                        } else {
                            // 处理消息状态变更
                            updateMessage(imMessage)
                        }
                    } else {
                        // The message is not in the adapter yet, so it is counted, handled and
                        // appended like a local send.
                        onMessageSent(imMessage)
                    }
                }
            }
        }
    }

    fun setSession(type: Int, sessionId: String, smsTitle: String? = null) {
        // Computed before the fields are overwritten; reopening the same mode and id skips
        // re-registering the observers.
        val equally = this.sessionMode == type && this.sessionId == sessionId
        ChatPrefs.setPendingText(sessionId)
        this.sessionMode = type
        this.sessionId = sessionId
        // Checks run in order, so a mode that passes both tests becomes Team. Match types map to
        // ChatRoom and everything else to P2P.
        this.sessionType = when {
            ChatPrefs.isTeamDismissType(sessionMode) -> SessionTypeEnum.Team
            ChatPrefs.isMatchType(sessionMode) -> SessionTypeEnum.ChatRoom
            else -> SessionTypeEnum.P2P
        }
        this.chatView.setSession(type, sessionId, this.sessionType, smsTitle)

        // 系统消息账号不存储聊天记录
        this.loadingHistory = FriendCache.instance.isSystemAccount(sessionId.toAccountId())
        // 注册会话消息监听，切换会话
        if (this.sessionType != SessionTypeEnum.ChatRoom) {
            // Chat rooms skip both the chatting account and the observer registration, so this
            // presenter's observers get no pushes for ChatRoom sessions.
            NIMSDK.getMsgService().setChattingAccount(sessionId, this.sessionType)
            if (!equally) {
                NIMSDK.getMsgServiceObserve().observeReceiveMessage(receiveObserver, true)
                NIMSDK.getMsgServiceObserve().observeMsgStatus(statusObserver, true)
                NIMSDK.getMsgServiceObserve().observeRevokeMessage(revokeObserver, true)
            }
        }
    }

    fun sendText(content: String) {
        // Builds the text message for the current session and sends it through the same path as
        // any other message.
        appendMessage(MessageSender.instance.createTextMessage2(sessionId, sessionType, content))
    }

    /**
     * isHistory true means the message is only stored locally and never reaches onMessageSent, so
     * it is neither shown nor counted here.
     */
    fun appendMessage(msg: IMMessage, isHistory: Boolean = false) {
        if (ChatPrefs.isFriendCodeType(sessionMode)) {
            msg.putExtension("isPartyChat", ChatPrefs.mapTypeToIndex(sessionMode))
            // 检测是否发送系统强制提示消息
            if (!isHistory) {
                // Runs its check once per presenter; the flag it sets first also stops the
                // appendMessage calls it makes from re-entering it.
                maybeSendWelcomeTips()
            }
        }
        // For mode 1, a match user recommended by the server gets the message reported to
        // onMessageFailed, and it is neither sent, saved nor shown.
        if (sessionMode == 1) {
            msg.putExtension("isMatchChatNew", 1)
            val matchUser = FriendCache.instance.getMatchUser(sessionId)
            if (matchUser?.isRecommendFromServer == true) {
                // 特殊标记，不用发送消息
                listener?.onMessageFailed(msg)
                return
            }
        }
        // System-account sessions take this branch as well, because loadingHistory was set from
        // the account in setSession.
        if (isHistory || loadingHistory) {
            MessageSender.instance.saveMessageLocally(msg)
        } else {
            // Family identities are attached as JSON only in the current family room, and only
            // when the own member has any.
            if (msg.sessionId == FamilyManager.currentFamily?.roomId
                && !FamilyManager.selfMember?.identifys.isNullOrEmpty()) {
                msg.putExtension("familyIdentifys", JsonUtil.toJson(FamilyManager.selfMember?.identifys?.toList()))
            }
            if (FamilyManager.lastEnteredFamilyReception?.roomId == msg.sessionId) {
                if (UserSessionManager.getUserInfo().isHighMaster) {
                    msg.putExtension("masterLevel", UserSessionManager.getUserInfo().highMasterLevel)
                }
            }
            // Tips and other types use different sender calls, but both are then shown and counted
            // through onMessageSent.
            if (msg.msgType == MsgTypeEnum.tip) {
                MessageSender.instance.sendTip(msg)
            } else {
                MessageSender.instance.sendMessage(msg)
            }
            onMessageSent(msg)
        }
    }

    fun setScrollEnabled(enabled: Boolean) {
        chatView.setActive(enabled)
    }

    fun removeMessage(msg: IMMessage) {
        // The adapter row is removed only when the uuid is found, while the stored history is
        // deleted in any case.
        findMessage(msg.uuid)?.let {
            chatView.adapter?.removeItem(it.first)
        }
        MessageSender.instance.deleteChatHistory(msg)
    }

    var touchCallback: ResultCallback<Void>? = null
        @SuppressLint("ClickableViewAccessibility") set(callback) {
            field = callback
            if (callback != null) {
                // Fires the callback on each ACTION_DOWN and returns false, so the RecyclerView
                // still receives the touch and can scroll.
                chatView.rvContent.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        callback.onResult(null)
                    }
                    return@setOnTouchListener false
                }
            }
        }

    /**
     * Messages from other sessions or types are ignored, as are uuids not currently in the
     * adapter.
     */
    fun updateMessage(message: IMMessage, custom: Boolean = true) {
        // 检查是否为当前会话，若是则更新UI
        if (!isCurrentSession(message)) return
        findMessage(message.uuid)?.let {
            val existedMessage = it.second
            if (existedMessage != message) {
                // Copies status and attachment data onto the adapter's own instance, so the row
                // keeps the object it was bound with.
                existedMessage.status = message.status
                existedMessage.attachStatus = message.attachStatus
                existedMessage.attachment = message.attachment
            }
            chatView.adapter?.refreshItem(existedMessage)
            // Skips the notify while scrolling or during layout, since RecyclerView rejects change
            // notifications made during layout; refreshItem has already run either way.
            if (chatView.rvContent.scrollState == RecyclerView.SCROLL_STATE_IDLE && !chatView.rvContent.isComputingLayout) {
                chatView.adapter?.notifyItemChangedAt(it.first)
            }
            // statusObserver passes false, so SDK status pushes are not written back through
            // applyMessageExtras.
            if (custom) {
                MessageSender.instance.applyMessageExtras(message)
            }
        }
    }

    fun getLastMessageTime(): Long {
        val messages = chatView.adapter?.getData()
        // Uses the last item in adapter order, which is not necessarily the newest by time. It
        // falls back to the current time when there is no adapter or the list is empty.
        return (if (messages.isNullOrEmpty()) null else messages.last())?.time ?: System.currentTimeMillis()
    }

    fun setOldUnreadCount(count: Int) {
        chatView.setOldUnreadCount(count)
    }

    fun setLastReadTime(time: Long = 0) {
        // The time is handed to the view as its lenient argument; 0 by default.
        chatView.scrollToBottom(lenient = time)
    }

    fun revokeMessage2(msg: IMMessage) {
        NIMSDK.getMsgService()
            .revokeMessage(msg)
            .setCallback(object : RequestCallbackWrapper<Void?>() {
                // Only code 200 does anything; on any other code the message stays in the list and
                // no tip is written.
                override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                    if (code == 200) {
                        removeMessage(msg)

                        val fromAccount = msg.fromAccount
                        val fromNick = msg.fromNick
                        // The row is already removed at this point, but no revoke tip is written
                        // when the sender is blank.
                        if (fromAccount.isNullOrBlank()) {
                            return
                        }
                        val isMine = FriendCache.instance.isMySelf(fromAccount)
                        var extra:Map<String, Any>? = null
                        if (isMine) {
                            // Only self-revokes carry an extra, holding type 705 and the original
                            // text (empty when content is null); others pass null.
                            extra = mapOf("type" to 705, "text" to (msg.content ?: ""))
                        }

                        // Both texts start with the current user's name from UserSessionManager;
                        // revoking someone else's message adds that sender's nick as the second
                        // quoted name.
                        val tip = if (isMine) {
                            "\"${UserSessionManager.getUserName()}\"撤回了一条消息"
                        } else {
                            "\"${UserSessionManager.getUserName()}\"撤回了\"${fromNick}\"的一条消息"
                        }
                        val message = MessageSender.instance.createTipMessage(getSessionId(), getSessionType(), tip, extra, true)
                        // 本地提示只保存，不发出
                        appendMessage(message, true)
                    }
                }
            })
    }

    /**
     * Clears the pending text, session fields and SDK chatting account, then unregisters all three
     * observers. recentTipsChecked and newMessageCount keep their values.
     */
    fun reset() {
        ChatPrefs.setPendingText("")
        this.sessionType = SessionTypeEnum.P2P
        this.sessionMode = -1
        this.sessionId = ""

        // 清理注册信息
        NIMSDK.getMsgService().setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
        NIMSDK.getMsgServiceObserve().observeReceiveMessage(receiveObserver, false)
        NIMSDK.getMsgServiceObserve().observeMsgStatus(statusObserver, false)
        NIMSDK.getMsgServiceObserve().observeRevokeMessage(revokeObserver, false)
    }


    private var recentTipsChecked = false
    /**
     * Only runs each message's side effects (animations, gift handling) as non-history; nothing is
     * added to the view here.
     */
    fun appendMessages(messages: List<IMMessage>) {
        for (msg in messages) {
            handleMessage(msg, false)
        }
    }

    private fun sortMessages(list: MutableList<IMMessage>) {
        // Ascending by time. Kotlin's sortWith on a MutableList is stable, so messages with equal
        // times keep their arrival order.
        list.sortWith { a: IMMessage, b: IMMessage ->
            val firstTime = a.time
            val secondTime = b.time
            val delta = firstTime - secondTime
            // Comparing signs avoids truncating the Long difference to Int, which could flip the
            // sign for large gaps.
            if (delta == 0L) 0 else if (delta < 0) -1 else 1
        }
    }

    private fun handleMessage(msg: IMMessage, isHistory: Boolean) {
        if (msg.msgType == MsgTypeEnum.tip) {
            if (msg.remoteExtension != null && msg.remoteExtension.containsKey("type")) {
                val type = toInt(msg.remoteExtension["type"])
                val localExt = msg.localExtension ?: LinkedHashMap()
                // The played flag is saved through updateMessage, so each animation plays at most
                // once per message, even after reloading.
                val played = java.lang.Boolean.TRUE == localExt["played"]
                if (type == 707 && !played) {
                    //猫咪挠挠
                    if (ChatPrefs.isChatCatScratchTimeValid()) {
                        val bean = GiftDropState()
                        bean.status = GiftDropState.mp4Status()
                        bean.state = 2
                        bean.giftInfo.effectUrl = ("http://cdn.example/9bf1945d03116ee97dd4e1a0ad6da190.mp4")
                        GlobalAnimOverlay.instance.play(bean)
                    }
                    localExt["played"] = true
                    msg.localExtension = localExt
                    MessageSender.instance.updateMessage(msg)
                }
            }
        } else if (msg.msgType == MsgTypeEnum.text) {
            handleEmoticonMessage(msg, isHistory)
        } else if (msg.msgType == MsgTypeEnum.custom
            && msg.attachment is GiftAttachment
            && msg.attachStatus != AttachStatusEnum.transferred) {
            // 礼物消息特殊处理
            listener?.handleMessage(sessionMode, msg, isHistory)
            msg.attachStatus = AttachStatusEnum.transferred
            MessageSender.instance.applyMessageExtras(msg)
        }
    }

    private fun handleEmoticonMessage(msg: IMMessage, isHistory: Boolean) {
        // Only own messages handled as history are scanned. The first animation key found in the
        // text, in the map's key order, sets "svga" to its url. Example: content "hi [x]" with key
        // "[x]" gives svga = chatAnimations["[x]"].
        if (isHistory && msg.fromAccount == UserSessionManager.getNimAccId()) {
            val content = msg.content
            val keys: Set<String>? = ChatPrefs.chatAnimations?.keys
            if (!content.isNullOrBlank() && !keys.isNullOrEmpty()) {
                for (key in keys) {
                    if (content.contains(key)) {
                        UmengEvent.NimChatSendEmoticon.click()
                        var remoteExt = msg.remoteExtension
                        if (remoteExt == null) {
                            remoteExt = LinkedHashMap()
                        }
                        remoteExt["svga"] = ChatPrefs.chatAnimations!![key]
                        msg.remoteExtension = remoteExt
                        break
                    }
                }
            }
        }
        // Any text message that already carries "svga", including received ones, also plays here.
        if (msg.remoteExtension != null && msg.remoteExtension.containsKey("svga")) {
            val url: String = msg.remoteExtension["svga"].toString()
            val localExt = msg.localExtension ?: LinkedHashMap()
            val played = java.lang.Boolean.TRUE == localExt["played"]
            if (!played) {
                //发送动画
                if (ChatPrefs.isChatAnimationTimeValid()) {
                    val bean = GiftDropState()
                    bean.status = GiftDropState.svgaStatus()
                    bean.state = 2
                    bean.loopEnabled = false
                    bean.giftInfo.effectUrl = (url)
                    GlobalAnimOverlay.instance.play(bean)
                }
                localExt["played"] = true
                msg.localExtension = localExt
                MessageSender.instance.updateMessage(msg)
            }
        }
    }

    // 首条&第二条 均存在“新用户提示”指令时重新发送对应消息
    private fun maybeSendWelcomeTips() {
        if (recentTipsChecked) {
            return
        }
        recentTipsChecked = true
        val list = chatView.adapter?.getData()
        // Reads the adapter's first two items and stops unless both exist and both have remote
        // extensions.
        val tip2 = if (list != null && list.size > 1) list[1] else null
        val tip1 = if (list != null && list.isNotEmpty()) list[0] else null
        if (tip1?.remoteExtension == null || tip2?.remoteExtension == null) {
            return
        }
        // Nothing happens unless the first item's flag is true. The re-check for tip1 below still
        // sees true, because only tip2 has been cleared at that point.
        if (tip1.remoteExtension.containsKey("recentTempLogo1") && tip1.remoteExtension["recentTempLogo1"] as Boolean) {
            if (tip2.remoteExtension.containsKey("recentTempLogo1") && tip2.remoteExtension["recentTempLogo1"] as Boolean) {
                tip2.putExtension("recentTempLogo1", false)
                // This goes through appendMessage as a non-history message, so it is sent, shown
                // and counted. It is a full-width custom message for the second item, and a notice
                // tip follows for the first.
                appendMessage(MessageSender.instance.createCustomMessage(sessionId, SessionTypeEnum.P2P, FullWidthAttachment.create()))
            }
            if (tip1.remoteExtension.containsKey("recentTempLogo1") && tip1.remoteExtension["recentTempLogo1"] as Boolean) {
                tip1.putExtension("recentTempLogo1", false)
                appendMessage(MessageSender.instance.createTipMessage(sessionId, SessionTypeEnum.P2P, UiHelper.instance.getStringRes(R.string.chat_first_notice)))
            }
            // With more than three items in the list, the two flagged originals are removed from
            // the adapter and from stored history.
            if (list != null && list.size > 3) {
                // 消息自动加载完成，删除之前发送的消息
                removeMessage(tip2)
                removeMessage(tip1)
            }
        }
    }

    /**
     * Searches from the end, so for duplicate uuids the last row wins. It returns the row index
     * and the adapter's own instance, or null for a blank uuid or an empty or missing adapter.
     */
    private fun findMessage(uuid: String?): Pair<Int, IMMessage>? {
        if (uuid.isNullOrBlank()) {
            return null
        }
        val list = chatView.adapter?.getData()
        if (list.isNullOrEmpty()) {
            return null
        }
        for (i in list.indices.reversed()) {
            if (list[i].uuid == uuid) {
                return Pair(i, list[i])
            }
        }
        return null
    }

    private val receiveObserver = Observer<List<IMMessage>> {
        // Empty or null batches are dropped before any processing.
        if (CommUtil.isCollectionNotEmpty(it)) {
            addMessages(it)
        }
    }

    private val statusObserver = Observer<IMMessage> {
        updateMessage(it, false)
    }
    /**
     * Removes the revoked message by its uuid through removeMessage.
     */
    private val revokeObserver = Observer<RevokeMsgNotification> {
        removeMessage(it.message)
    }

    private fun isCurrentSession(message: IMMessage) =
        message.sessionId == sessionId && message.sessionType == sessionType

    private fun addMessages(list: List<IMMessage>) {
        val msgs: MutableList<IMMessage> = ArrayList()
        // 检测是否有@提醒，先存储再通过逻辑判断
        var annotations: MutableList<IMMessage>? = null
        for (msg in list) {
            val isCurrent = isCurrentSession(msg)
            val fromAccount = msg.fromAccount
            if (isCurrent) {
                // Messages with a blank sender are still shown but skip handleMessage and the @
                // check.
                if (!fromAccount.isNullOrBlank()) {
                    handleMessage(msg, false)

                    if (ChatPrefs.isTeamDismissType(sessionMode)
                        && AtMessageChecker.isAtMe(msg)
                        && !FriendCache.instance.isFriend(fromAccount)) {
                        // 保存&提取门外人@提醒信息
                        val key = "team_" + sessionId + "_ait_from_" + fromAccount
                        if (UserPrefs.instance.isFlagSet(key)) {
                            if (annotations == null) {
                                annotations = ArrayList()
                            }
                            annotations.add(msg)
                        }
                    }
                }
                msgs.add(msg)
            }
        }
        val sorted = ArrayList(msgs)
        sortMessages(sorted)

        // 处理@提醒，在对应消息之后插入提示消息
        annotations?.let {
            for (msg in it) {
                val fromAccount = msg.fromAccount
                if (!fromAccount.isNullOrBlank()) {
                    val extra: Map<String, Any> = mapOf(
                        "type" to 702,
                        "nickname" to msg.fromNick,
                        "account" to fromAccount
                    )
                    val notice = MessageSender.instance.createTipMessage(sessionId, sessionType, extension = extra, localOnly = true)
                    // annotations only holds messages that were also added to msgs, so the index
                    // is found. It is looked up again on each pass, so earlier insertions cannot
                    // shift it.
                    val index = sorted.indexOf(msg)
                    if (index < sorted.size - 1) {
                        sorted.add(index + 1, notice)
                    } else {
                        sorted.add(notice)
                    }
                    // Stored with the message time plus 10 so the saved notice sorts just after
                    // the message that triggered it.
                    MessageSender.instance.saveMessageLocally(notice, false, msg.time + 10)
                }
            }
        }
        // The whole sorted batch, notices included, is appended in one call.
        chatView.appendMessages(sorted)
        // This passes the last message of this session in arrival order, taken before sorting.
        if (msgs.isNotEmpty()) {
            listener?.onMessageSent(msgs.last())
        }
    }

    fun onMessageSent(msg: IMMessage) {
        // Family events are reported only for non-tip messages in the current family room, for
        // team-dismiss modes, while inFamily is true.
        if (sessionId == FamilyManager.currentFamily?.roomId && ChatPrefs.isTeamDismissType(sessionMode)
            && msg.msgType != MsgTypeEnum.tip
            && FamilyManager.inFamily) {
            FamilyManager.reportFamilyEvent(-1, FamilyManager.familyId)
        }
        if (msg.msgType != MsgTypeEnum.tip && msg.msgType != MsgTypeEnum.notification) {
            newMessageCount++
            listener?.onMessageSent(msg)
        }
        // Handled as history, so own text messages are checked for animation keys here, after the
        // send call in appendMessage has already run.
        handleMessage(msg, true)
        chatView.appendMessages(listOf(msg))
    }

}
