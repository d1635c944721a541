/*
 * Wraps one IM RecentContact for the recent-session list and recomputes most display values on
 * every read. The title, avatar, unread count, badge, sort time and type flags come from the
 * contact, FriendCache, TeamHelper, RecentManager and VisitorManager and are not stored. Callers
 * hold sessionStatus, label, secondaryText and lastMessage here as mutable state. A private
 * snapshot of the pinned state and sort time is also kept: saveSnapshot(true) records it, and
 * hasChanged then reports whether the item was pinned or unpinned or its sort time moved.
 */
package app.chat

import app.chat2.FriendCache
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.model.AppConfig
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.TeamHelper
import com.brisavex.nim.manager.hasRemoteExtension
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * As a data class with only contact in its constructor, equals, hashCode and copy consider contact
 * alone; a copy starts with default sessionStatus, label, lastMessage and snapshot.
 */
data class RecentSessionItem(var contact: RecentContact) {
    // 会话状态
    var sessionStatus: Int = 13

    // 会话标签
    var label: String = ""

    var secondaryText: String = ""
    /**
     * Set by callers; isFirstChatPrompt reads its remote extension, and a null value makes that
     * prompt false.
     */
    var lastMessage: IMMessage? = null

    /**
     * These start as false and 0, so before any saveSnapshot(true) hasChanged is true for any
     * pinned item or any item with a non-zero sort time.
     */
    private var wasTopAtSnapshot: Boolean = false
    private var snapshotTime: Long = 0

    /** 联系人ID */
    val contactId: String 
        get() = contact.contactId

    /** 会话标题 */
    val title: String
        get() = when {
            // The system-account check runs first, so a P2P chat with a system account shows this
            // fixed title instead of a friend name.
            isSystemAccount -> "系统消息"
            // The contact's fromNick is passed only when the last message came from the peer
            // itself, that is when fromAccount equals contactId; otherwise null is passed.
            isP2P -> FriendCache.getDisplayName(
                contactId,
                if (contactId == contact.fromAccount) contact.fromNick else null
            )
            isTeam -> TeamHelper.getTeamName(contactId)
            else -> ""
        }

    /** 会话类型 */
    val sessionType: SessionTypeEnum 
        get() = contact.sessionType

    /** 头像URL */
    val avatarUrl: String
        get() = when {
            isP2P -> FriendCache.getAvatarUrl(contactId)
            // A team that TeamHelper cannot find gives an empty avatar URL, as do system sessions.
            isTeam -> TeamHelper.getTeam(contactId)?.icon ?: ""
            else -> ""
        }

    /** 排序时间：tag 大于 0 时使用 tag，否则使用消息时间 */
    val sortTime: Long
        get() = contact.tag.takeIf { it > 0L } ?: contact.time

    /** P2P 会话对端用户 ID，非 P2P 为 0 */
    val friendUid: Long
        get() = if (isP2P) AccountIdConverter.parseUid(contactId) else 0L
    
    /** 未读数 */
    val unreadCount: Int 
        get() = when {
            // Non-system sessions use the SDK's own unread count; among system sessions only the
            // visitor contact gets a count, from VisitorManager, and all others show 0.
            !isSystemSession -> contact.unreadCount
            contactId == "recentSysVisitorContactId" -> VisitorManager.getUnreadCount()
            else -> 0
        }

    /** >999 显示 "999+"，等于 100 显示 "99+"，其余显示数值 */
    val unreadBadge: String
        get() = when {
            // For example, 1500 gives "999+", 100 gives "99+", 150 gives "150" and 0 gives "0".
            unreadCount > 999 -> "999+"
            unreadCount == 100 -> "99+"
            else -> "$unreadCount"
        }

    /** 是否为系统账号的私聊会话 */
    val isSystemAccount: Boolean
        get() = isP2P && FriendCache.isSystemAccount(friendUid)

    /** 是否为待处理系统通知会话 */
    val isPendingSystemNotice: Boolean
        get() = contact.sessionType == SessionTypeEnum.System &&
                contactId == "recentContactNoReply"

    /** 是否显示首次聊天提示 */
    val isFirstChatPrompt: Boolean
        get() = isPersonalChat &&
                AppConfig.appStartTime - sortTime > 86400000L &&
                lastMessage?.hasRemoteExtension("isFirstChat") == true

    /** 会话状态是否为 2 */
    val isMatched: Boolean
        get() = sessionStatus == 2

    /** 相对快照是否有变化 */
    val hasChanged: Boolean
        get() = wasTopAtSnapshot != isTop || snapshotTime != sortTime

    /** 是否置顶：用 extension["isTop"] 判断 */
    val isTop: Boolean
        get() = contact.extension?.get("isTop") == true

    /** 是否已开启消息通知 */
    val isMuted: Boolean
        get() = RecentManager.isNotifyEnabled(contactId, sessionType)

    /** 是否一对一会话 */
    val isP2P: Boolean
        get() = sessionType == SessionTypeEnum.P2P

    /** 是否个人聊天（一对一 + 非系统账号） */
    val isPersonalChat: Boolean
        get() = isP2P && !isSystemAccount

    /** 是否群聊 */
    val isTeam: Boolean
        get() = sessionType == SessionTypeEnum.Team

    /** 是否系统会话 */
    val isSystemSession: Boolean
        get() = contact.sessionType == SessionTypeEnum.System

    /** 记录快照（用于 diff 比较） */
    fun saveSnapshot(withTime: Boolean) {
        // When withTime is false nothing is recorded, and hasChanged keeps comparing against the
        // earlier snapshot.
        if (withTime) {
            wasTopAtSnapshot = isTop
            // Stores the derived sortTime, so a contact with tag 0 and time 1000 records 1000,
            // while tag 5000 records 5000.
            snapshotTime = sortTime
        }
    }
}
