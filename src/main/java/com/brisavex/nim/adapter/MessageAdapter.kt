/*
 * Maps each chat message to a numbered row type and keeps per-list display state for a chat
 * screen. The constructor registers built-in types 1 to 15, then the custom attachment holders,
 * then the full-width card. getItemType later turns a message back into one of those numbers
 * through the same keys. Time-tip decisions are made as messages are appended: shouldShowTime
 * records the uuids that get a tip, and holders query them through isTimeTipShown. Display flags
 * and the notifier come from setChatConfig, which runs first in init.
 */
package com.brisavex.nim.adapter

import android.app.Activity
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.MultiTypeAdapter
import app.chat.ChatPrefs
import app.chat2.ChatMessagePresenter
import app.chat2.GiftMessageNotifier
import chat.dialog.ChatActionDialog
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.nim.R
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.model.attachment.CommFileAttachment
import com.brisavex.nim.model.attachment.CustomAttachment
import com.brisavex.nim.model.attachment.DiceAttachment
import com.brisavex.nim.model.attachment.FingerAttachment
import com.brisavex.nim.model.attachment.FullWidthAttachment
import com.brisavex.nim.model.attachment.GiftAttachment
import com.brisavex.nim.model.attachment.GujiAttachment
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.nim.model.attachment.StickerAttachment
import com.brisavex.nim.model.attachment.TipAttachment
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * Rows are keyed by message uuid, and the presenter supplies the session mode, the session id and
 * the listener used as the initial config.
 */
class MessageAdapter(recyclerView: RecyclerView, private val chatProxy: ChatMessagePresenter) :
    MultiTypeAdapter<IMMessage, BaseViewHolder>(recyclerView, null) {

    /**
     * Maps a lookup key to a type number. Keys are the String constants below, "custom_" plus an
     * attach type, or an attachment Class, so getItemType must build its keys in exactly these
     * forms.
     */
    private val typeIndexMap: MutableMap<Any, Int> = LinkedHashMap()
    /**
     * Uuids of messages judged to need a time tip. Entries are only added here and never removed,
     * so a uuid stays marked for the adapter's life.
     */
    private val timeTipUuids: MutableSet<String> = LinkedHashSet()
    private val holderClasses = SparseArray<Class<out MsgBaseHolder>>()
    /**
     * Created on the first long press and reused for every later menu.
     */
    private var popupMenu: ChatActionDialog? = null

    var isShowTimeTips: Boolean = true
        private set
    var isCloseTeamAssistantReq: Boolean = false
        private set
    var isForceSend: Boolean = false
        private set
    var callback: GiftMessageNotifier? = null
        private set

    private val KEY_TIP = "default_tip"
    private val KEY_TEXT = "default_text"
    private val KEY_MATCH_QUESTION = "default_matchQuestion"
    private val KEY_NOTIFICATION = "default_notification"
    private val KEY_UNKNOW = "default_unknow"

    /**
     * The last message that received a time tip. Gaps are measured from it, not from the message
     * just before.
     */
    private var lastMessage: IMMessage? = null

    init {
        /////////// -------- init config ------/////////
        setChatConfig(chatProxy.getListener())

        /////////// -------- init type ------/////////

        //1 未知
        registerHolder(1, KEY_UNKNOW , MsgUnknowHolder::class.java)
        //2 tip
        registerHolder(2, KEY_TIP, MsgTipHolder::class.java)
        // 3 文本
        registerHolder(3, KEY_TEXT, MsgTextHolder::class.java)
        // 4 通知
        registerHolder(4, KEY_NOTIFICATION, MsgNotificationHolder::class.java)

        // 5 相册
        registerHolder(5, ImageAttachment::class.java, MsgPhotoHolder::class.java)
        //6 语音
        registerHolder(6, AudioAttachment::class.java, MsgAudioHolder::class.java)
        // 7 视频
        registerHolder(7, VideoAttachment::class.java, MsgVideoHolder::class.java)
        registerHolder(8, GujiAttachment::class.java, MsgGujiHolder::class.java)
        //9 分享
        registerHolder(9, ShareAttachment::class.java, MsgCommShareHolder::class.java)
        //10 tips
        registerHolder(10, TipAttachment::class.java, MsgCommTipHolder::class.java)
        //11 骰子
        registerHolder(11, DiceAttachment::class.java, MsgDiceHolder::class.java)
        //12 猜拳
        registerHolder(12, FingerAttachment::class.java, MsgFingerHolder::class.java)
        //13 表情包
        registerHolder(13, StickerAttachment::class.java, MsgStickerHolder::class.java)
        //14 礼物
        registerHolder(14, GiftAttachment::class.java, MsgGiftHolder::class.java)
        //15 文件
        registerHolder(15, CommFileAttachment::class.java, MsgCommFileHolder::class.java)

        //获取自定义注册的消息样式
        var typeIndex = 15
        // Custom holders take numbers from 16 upward in the map's iteration order. With two
        // entries they get 16 and 17, and the full-width card then gets 18.
        val attach = CustomAttachment.getCustomHolders()
        for ((key, value) in attach) {
            registerHolder(++typeIndex, "custom_" + key, value)
        }
        // 全屏好友卡片（匹配）
        registerHolder(++typeIndex, FullWidthAttachment::class.java, MsgPersonCardHolder::class.java)
    }

    private fun getChatMode(): Int {
        return chatProxy.getSessionMode()
    }

    /**
     * Returns true and records the uuid when the gap since lastMsg reaches the session's
     * timeTipInterval; chat-room messages and notifications never get a tip. With an interval of
     * 300000 ms and the last tip at 1000000, a message at 1200000 has a gap of 200000 and gets no
     * tip, while one at 1400000 has a gap of 400000 and gets one. With no lastMsg the gap is
     * measured from 0.
     */
    private fun shouldShowTime(msg: IMMessage, lastMsg: IMMessage?): Boolean {
        val isCheckTimeTip = (msg.sessionType === SessionTypeEnum.ChatRoom) || (msg.msgType === MsgTypeEnum.notification)
        val lastTime = if (lastMsg != null) lastMsg.getTime() else 0L
        val time = msg.getTime()
        if (!isCheckTimeTip && (time - lastTime >= NimManager.getUserSession().timeTipInterval)) {
            timeTipUuids.add(msg.getUuid())
            return true
        }
        return false
    }

    /**
     * A key registered twice keeps only the later number. Every type uses the same nim_item_msg
     * layout and differs only in its holder class.
     */
    private fun registerHolder(index: Int, key: Any, cls: Class<out MsgBaseHolder> ) {
        typeIndexMap[key] = index
        holderClasses.append(index, cls)
        addItemType(index, R.layout.nim_item_msg, cls)
    }

    override fun getKey(item: IMMessage): String {
        return item.getUuid()
    }

    /**
     * Checks run in this order: tip, then notification, then attachment, then text by its remote
     * extension, else unknown. Non-custom attachments match on their exact runtime class, so a
     * subclass of a registered attachment class finds no entry.
     */
    override fun getItemType(item: IMMessage): Int {
        val key: Any
        if (item.msgType === MsgTypeEnum.tip) {
            key = KEY_TIP
        } else if (item.msgType === MsgTypeEnum.notification) {
            key = KEY_NOTIFICATION
        } else {
            if (item.attachment != null) {
                val attachment = item.attachment
                if (attachment is CustomAttachment) {
                    key = "custom_" + (attachment as CustomAttachment).attachType
                } else {
                    key = attachment!!.javaClass
                }
            } else {
                if (item.msgType === MsgTypeEnum.text) {
                    val pushContent = item.getRemoteExtension()
                    if (pushContent != null && pushContent.containsKey("isMatchChatNew") && pushContent.containsKey("matchQuestion")) {
                        key = KEY_MATCH_QUESTION
                    } else {
                        key = KEY_TEXT
                    }
                } else {
                    key = KEY_UNKNOW
                }
            }
        }

        // Any key with no registered type falls back to the unknown type 1.
        return typeIndexMap[key] ?: typeIndexMap[KEY_UNKNOW]!!
    }

    val isReceptionChat: Boolean
        get() {
            return ChatPrefs.isTeamDismissType(getChatMode())
        }

    fun isFamilyChat(): Boolean {
        return ChatPrefs.isMatchType(getChatMode())
    }

    // 消息条目读取的开关：点击消息走条目自身的处理，长按弹出操作菜单，长按头像 @ 对方
    fun getShowTimeTips() = isShowTimeTips
    fun getShowNickname() = isCloseTeamAssistantReq
    fun getCanRecall() = isForceSend

    fun isTimeTipShown(uuid: String): Boolean {
        return timeTipUuids.contains(uuid)
    }

    /**
     * Family chats pass the id to the notifier's onTimeout and open nothing. Every other mode
     * opens the person page with the adapter's context.
     */
    fun openProfile(id: Long) {
        if (isFamilyChat()) {
            callback?.onTimeout(id)
        } else if (isReceptionChat) {
            val f = FamilyManager.currentFamily
            if (f?.roomId != chatProxy.getSessionId()) {
                val reception = FamilyManager.findReception(chatProxy.getSessionId(), false)
                if (reception != null && reception.isReceptionRoom) {
                    //当前会话是接待会话，页可以查看
                    val room = FamilyManager.findReception(chatProxy.getSessionId(), false)
                    room?.roomId == chatProxy.getSessionId()
                }
            }
            ModuleNavigator.openPersonPage(context, id)
        } else {
            ModuleNavigator.openPersonPage(context, id)
        }
    }

    fun updateUserName(id: Long, name: String) {
        callback?.onNameChanged(id, name)
    }

    fun notifyMessageSent(msg: IMMessage) {
        callback?.onMessageRead(msg)
    }

    /**
     * Casts context to Activity, so the adapter must live in an Activity-hosted list. The reused
     * dialog keeps the presenter it got when first created.
     */
    fun showMessageMenu(msg: IMMessage, v: View) {
        if (popupMenu == null) {
            popupMenu = ChatActionDialog(context as Activity, chatProxy)
        }
        popupMenu?.show(v, msg)
    }

    fun scrollToLatest() {
        chatProxy.setLastReadTime(200)
    }

    /**
     * A null config clears the notifier but leaves the three flags at their previous values. init
     * calls this before any type is registered.
     */
    fun setChatConfig(config: GiftMessageNotifier?) {
        callback = config
        if (config != null) {
            this.isCloseTeamAssistantReq = config.isSilent()
            this.isShowTimeTips = config.isShowBadge()
            this.isForceSend = config.isForceSend()
        }
    }

    fun isAvailable() : Boolean {
        val config = callback
        return config != null && config.isEnabled()
    }

    fun resendMessage(msg: IMMessage) {
        chatProxy.updateMessage(msg)
    }

    /**
     * lastMessage advances only when this message gets a tip and clear is false. With clear, the
     * message is checked as if it had no previous message.
     */
    fun appendMessage(msg: IMMessage, clear: Boolean = false) {
        val lastMsg = if (clear) null else lastMessage
        if (shouldShowTime(msg, lastMsg) && !clear) {
            lastMessage = msg
        }
    }

    /**
     * Folds through the batch and carries forward the latest message that got a tip, so each
     * message is compared with the last tipped one before it. With clear, the batch starts from no
     * previous message and its final anchor is not kept.
     */
    fun appendMessages(messages: List<IMMessage>, clear: Boolean = false) {
        val lastMsg = if (clear) null else lastMessage
        val lastMessage = messages.fold(lastMsg) { lastMessage, message ->
            if (shouldShowTime(message, lastMessage)) message
            else lastMessage
        }
        if (!clear) {
            this.lastMessage = lastMessage
        }
    }
}
