/*
 * Turns NIM recent contacts into RecentSessionItem lists and fans them out to registered
 * callbacks. SDK change notifications, refreshRecent, updateUnreadCount and queryRecentContacts2
 * all go through toItems. toItems batch-loads each contact's last message, formats its time, puts
 * a draft in place of the summary when there is one, and starts loading missing user profiles.
 * dispatch gives each callback either the full list or only the P2P items, depending on its
 * registration tag. setTop and clearAll write to the SDK and then query again and dispatch, while
 * setContactTag and deleteSession only write.
 */
package com.brisavex.nim.manager

import app.chat.ChatPrefs
import app.chat.RecentSessionItem
import app.chat2.FriendCache
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.util.DateUtil
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * 最近会话：查询、监听变化并转成 RecentSessionItem 分发给注册者。
 * 注册标签 "sessionAll" 收到全部会话，"sessionP2P" 只收到私聊会话。
 */
object RecentManager {
    /**
     * Exposes the object itself, reachable from Java as a static getInstance().
     */
    @JvmStatic val instance get() = this

    /**
     * Keyed by callback, so registering the same callback again replaces its tag instead of adding
     * an entry; insertion order is dispatch order.
     */
    private val observers = LinkedHashMap<ResultCallback<List<RecentSessionItem>>, String>()

    /**
     * Converts whatever contacts the SDK reports and dispatches them without querying the full
     * list.
     */
    private val recentObserver = Observer<List<RecentContact>> { contacts -> dispatch(toItems(contacts)) }

    /** 监听云信最近会话变化（初始化时调用一次） */
    fun observeRecentContacts() {
        NIMSDK.getMsgServiceObserve().observeRecentContact(recentObserver, true)
    }

    /** 注册会话回调；queryNow 为 true 时立即查询一次并回调 */
    fun registerObserve(callback: ResultCallback<List<RecentSessionItem>>, queryNow: Boolean? = null, tag: String = "sessionAll") {
        observers[callback] = tag
        // Only an explicit true queries; null and false just register. The immediate result goes
        // only to this callback and is not filtered by its tag.
        if (queryNow == true) queryRecentContacts2(callback)
    }

    fun unregisterObserve(callback: ResultCallback<List<RecentSessionItem>>?) {
        observers.remove(callback)
    }

    private fun dispatch(items: List<RecentSessionItem>) {
        // Iterates a snapshot, so a callback can register or unregister during dispatch without a
        // ConcurrentModificationException.
        for ((callback, tag) in observers.entries.toList()) {
            // Any tag other than "sessionP2P" receives the full list.
            callback.onResult(if (tag == "sessionP2P") items.filter { it.isP2P } else items)
        }
    }

    /** 资料未缓存的私聊对象：取回后发出资料更新事件，列表据此刷新该行 */
    private fun loadMissingUsers(items: List<RecentSessionItem>) {
        for (item in items) {
            // Only personal chats whose user has no cached info trigger a load.
            if (!item.isPersonalChat || FriendCache.getUserInfo(item.friendUid) != null) continue
            // Only a non-null user posts the update event; a failed load is dropped silently.
            FriendCache.loadUser(item.friendUid, false) { user ->
                if (user != null) AppEventCenter.getInstance().post(AppEventCenter.typeUserInfoUpdate, item.friendUid)
            }
        }
    }

    private fun toItems(contacts: List<RecentContact>): List<RecentSessionItem> {
        // Contacts with no recent message id are left out of the batch query.
        val ids = contacts.mapNotNull { it.recentMessageId }
        // An empty id list skips the blocking query entirely.
        val messages = if (ids.isEmpty()) emptyMap() else
            NIMSDK.getMsgService().queryMessageListByUuidBlock(ids).associateBy { it.uuid }
        return contacts.map { contact ->
            RecentSessionItem(contact).apply {
                lastMessage = messages[contact.recentMessageId]
                // A time of zero or less leaves the label empty.
                label = if (contact.time > 0) DateUtil.formatTime(contact.time, false) else ""
                // Drafts are read only for P2P sessions.
                val draft = if (isP2P) ChatPrefs.getChatDraft(contactId) else ""
                // Order of preference: a non-blank draft, then a summary of the last message, then
                // the contact's own content, then an empty string.
                secondaryText = when {
                    draft.isNotBlank() -> "[草稿] $draft"
                    lastMessage != null -> getMessageSummary(lastMessage!!)
                    else -> contact.content ?: ""
                }
            }
        }.also { loadMissingUsers(it) }
    }

    /** 查询全部最近会话 */
    fun queryRecentContacts2(callback: ResultCallback<List<RecentSessionItem>>) {
        // Runs on the caller's thread, since both the contact query and toItems use blocking SDK
        // calls.
        callback.onResult(toItems(NIMSDK.getMsgService().queryRecentContactsBlock()))
    }

    fun queryRecentContact2(contactId: String, type: SessionTypeEnum): RecentContact? =
        NIMSDK.getMsgService().queryRecentContact(contactId, type)

    /** 重新查询并通知所有注册者 */
    fun refreshRecent() {
        dispatch(toItems(NIMSDK.getMsgService().queryRecentContactsBlock()))
    }

    fun queryRecent() = refreshRecent()

    fun clearUnread(contactId: String, type: SessionTypeEnum) {
        NIMSDK.getMsgService().clearUnreadCount(contactId, type)
    }

    /** 系统会话（如访客）的未读变化：刷新该会话并通知 */
    fun clearUnread(recentContactId: String, sysNotifyUnread: Int) {
        // Only a positive count has any effect: it makes sure the system session exists and
        // dispatches it.
        if (sysNotifyUnread > 0) updateUnreadCount(recentContactId, true)
    }

    /** 建立或刷新系统会话（如 "recentContactNoReply"），notify 时通知注册者 */
    fun updateUnreadCount(contactId: String, notify: Boolean = false) {
        val service = NIMSDK.getMsgService()
        // Creates an empty System session stamped with the current time when none exists, so later
        // queries find it.
        val contact = service.queryRecentContact(contactId, SessionTypeEnum.System)
            ?: service.createEmptyRecentContact(contactId, SessionTypeEnum.System, 0, System.currentTimeMillis(), true)
        // This dispatch carries only this one contact, not the whole list.
        if (notify) dispatch(toItems(listOf(contact)))
    }

    /** 删除会话及其聊天记录 */
    fun deleteSession(contactId: String, type: SessionTypeEnum) {
        val service = NIMSDK.getMsgService()
        // The session entry is removed only if it exists, but its history is cleared either way.
        service.queryRecentContact(contactId, type)?.let { service.deleteRecentContact(it) }
        service.clearChattingHistory(contactId, type)
    }

    fun deleteContact(item: RecentSessionItem) {
        NIMSDK.getMsgService().deleteRecentContact(item.contact)
    }

    /** 置顶/取消置顶 */
    fun setTop(contactId: String, isP2P: Boolean, top: Boolean) {
        val service = NIMSDK.getMsgService()
        val contact = service.queryRecentContact(contactId, if (isP2P) SessionTypeEnum.P2P else SessionTypeEnum.Team) ?: return
        // Reuses the existing extension map, or starts a new one, and sets isTop while keeping
        // other keys.
        contact.extension = (contact.extension ?: LinkedHashMap()).also { it["isTop"] = top }
        service.updateRecent(contact)
        // Queries again so observers see the new isTop value.
        refreshRecent()
    }

    /** 有草稿时以当前时间排序（tag），否则按消息时间 */
    fun setContactTag(contactId: String, type: SessionTypeEnum, hasDraft: Boolean) {
        val service = NIMSDK.getMsgService()
        val contact = service.queryRecentContact(contactId, type) ?: return
        // A draft stamps the current time and no draft writes 0; observers are not notified here.
        contact.tag = if (hasDraft) System.currentTimeMillis() else 0L
        service.updateRecent(contact)
    }

    /**
     * Team and system sessions always count as enabled; only P2P asks the friend service.
     */
    fun isNotifyEnabled(contactId: String, type: SessionTypeEnum): Boolean =
        type != SessionTypeEnum.P2P || NIMSDK.getFriendService().isNeedMessageNotify(contactId)

    /** 会话列表里显示的消息摘要 */
    fun getMessageSummary(msg: IMMessage): String = when {
        // Text and tip messages show their content; attachment types map to fixed labels, checked
        // in this order.
        msg.msgType == MsgTypeEnum.text || msg.msgType == MsgTypeEnum.tip -> msg.content ?: ""
        msg.attachment is ImageAttachment -> "[图片]"
        msg.attachment is AudioAttachment -> "[语音]"
        msg.attachment is VideoAttachment -> "[视频]"
        msg.msgType == MsgTypeEnum.notification -> "[通知]"
        else -> msg.content ?: "[消息]"
    }

    /** 清空全部会话和聊天记录 */
    fun clearAll() {
        val service = NIMSDK.getMsgService()
        for (contact in service.queryRecentContactsBlock()) {
            service.deleteRecentContact(contact)
            // Clears each session's history using its own id and session type.
            service.clearChattingHistory(contact.contactId, contact.sessionType)
        }
        // Dispatches a fresh query afterwards so observers reflect the deletions.
        refreshRecent()
    }
}
