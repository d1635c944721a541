package app.chat

import androidx.core.app.NotificationManagerCompat
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.UserPrefs
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.ListTypeToken
import com.brisavex.nim.model.MatchUser
import com.brisavex.nim.model.TeamSeverExt
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.model.Team
import java.io.File

/**
 * 聊天相关的事件 ID、会话模式判断和按用户保存的聊天状态（草稿、未读数、访客数等）
 */
object ChatPrefs {
    // ---------- 事件 ID（AppEventCenter） ----------
    /** 访客信息变化，参数：uid */
    const val typeVisitor = 2001
    /** 对方正在输入，参数：fromAccount */
    const val typeTrendLike = 2002
    /** 动态评论 */
    const val typeTrendComment = 2003
    /** 新消息到来 / 对方结束输入，参数：fromAccount */
    const val typeRecentMessage = 2004
    const val typeInteraction = 2005
    const val typeFriendRequest = 2006
    /** 需要检查聊天封禁 */
    const val typeChatCat = 2007
    /** 好友通过，参数：account */
    const val typeNotice = 2008
    /** 会话变化，参数："recentDeleteAllSession" 或 contactId / tid */
    const val typeSysFamily = 2009
    /** 房间消息状态变化，参数：IMMessage */
    const val typeFamilyUnread = 2010
    /** 偶遇会话变化 */
    const val typeMatch = 2011
    /** 自定义表情有变化 */
    const val typeSysVisitor = 2012
    /** 重新编辑撤回的消息，参数：原文 */
    const val typeTrendVote = 2013

    fun getTypeSysFamily() = typeSysFamily
    fun getTypeMatch() = typeMatch
    fun getTypeFamilyUnread() = typeFamilyUnread
    fun getTypeTrendVote() = typeTrendVote

    /** 删除会话后发出的事件 */
    fun recentDeletedEvent() = typeSysFamily

    // ---------- 会话模式：0 普通私聊，1 偶遇私聊，2 家族群，3 家族聊天室，4 起 派对私聊 ----------
    fun isCodeZero(mode: Int) = mode == 0
    fun isCodeOne(mode: Int) = mode == 1
    fun isTeamDismissType(mode: Int?) = mode == 2
    fun isMatchType(mode: Int?) = mode == 3
    fun isFriendCodeType(mode: Int) = mode >= 4
    /** 派对私聊的来源序号 */
    fun mapTypeToIndex(mode: Int) = mode - 4
    /** 需要刷新家族信息的群提示类型 */
    fun isCodeRetry(tipType: Int) = tipType == 703

    // ---------- 当前会话 ----------
    /** 当前打开的会话 ID（无则为空） */
    @get:JvmName("pendingText0")
    var pendingText: String = ""
        private set

    fun getPendingText() = pendingText
    fun setPendingText(sessionId: String) {
        pendingText = sessionId
    }

    /** 聊天入口来源 */
    fun setFlag(from: Int) = UserPrefs.putInt("chat_from", from)
    fun getFlag() = UserPrefs.getInt("chat_from")

    /** 输入状态通知的上次发送时间 */
    @get:JvmName("lastUpdateTime0") @set:JvmName("lastUpdateTime0")
    var lastUpdateTime = 0L

    fun getLastUpdateTime() = lastUpdateTime
    fun setLastUpdateTime(time: Long) {
        lastUpdateTime = time
    }

    fun getChatDraft(sessionId: String): String = UserPrefs.getString("chat_draft_$sessionId")
    fun saveChatDraft(sessionId: String, text: String) = UserPrefs.putString("chat_draft_$sessionId", text)
    fun getLastChatTime(sessionId: String) = UserPrefs.getLong("chat_last_time_$sessionId")
    fun saveLastChatTime(sessionId: String, time: Long?) = UserPrefs.putLong("chat_last_time_$sessionId", time ?: 0L)

    /** 从未进入过该会话 */
    fun isFirstChat(sessionId: String) = getLastChatTime(sessionId) == 0L
    fun isTodayFirstChat() = UserPrefs.consumeDayOnce("chat_today_first")

    fun hasExtensionField(msg: IMMessage?, key: String) = msg?.remoteExtension?.containsKey(key) == true

    /** 全部会话的未读数 */
    fun getUnreadCount() = NIMSDK.getMsgService().queryRecentContactsBlock().sumOf { it.unreadCount }

    // ---------- 动画 ----------
    /** 文字触发的聊天动画：关键字 -> svga 地址 */
    var chatAnimations: Map<String, String>? = null
        private set

    fun setChatAnimations(map: Map<String, String>) {
        chatAnimations = map
    }

    private var lastAnimationTime = 0L
    private var lastCatScratchTime = 0L

    /** 动画间隔至少 3 秒 */
    fun isChatAnimationTimeValid(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastAnimationTime < 3000) return false
        lastAnimationTime = now
        return true
    }

    fun isChatCatScratchTimeValid(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastCatScratchTime < 3000) return false
        lastCatScratchTime = now
        return true
    }

    // ---------- 通知 ----------
    fun isNotifyOpen() = UserPrefs.getFlag("chat_notify_open")
    fun setNotifyOpen(open: Boolean) = UserPrefs.setFlag("chat_notify_open", open)
    fun canShowNotification() = isNotifyOpen() && NotificationManagerCompat.from(UiHelper.application).areNotificationsEnabled()

    // ---------- 封禁（秒） ----------
    var disableChatTime: Long
        get() = UserPrefs.getLong("chat_disable_time")
        set(value) = UserPrefs.putLong("chat_disable_time", value)
    var disableChatTimeTotal: Int
        get() = UserPrefs.getInt("chat_disable_total")
        set(value) = UserPrefs.putInt("chat_disable_total", value)

    // ---------- 访客与动态未读 ----------
    @get:JvmName("visitorNumber0") @set:JvmName("visitorNumber0")
    var visitorNumber: Int
        get() = UserPrefs.getInt("chat_visitor_number")
        set(value) = UserPrefs.putInt("chat_visitor_number", value)

    fun getVisitorNumber() = visitorNumber

    /** 访客提醒每天最多一次 */
    fun canCheckVisitor() = UserPrefs.consumeDayOnce("chat_check_visitor")

    var sysNotifyVisitorUnread: Int
        get() = UserPrefs.getInt("chat_visitor_unread")
        set(value) = UserPrefs.putInt("chat_visitor_unread", value)
    var trendAtUnread: Int
        get() = UserPrefs.getInt("trend_at_unread")
        set(value) = UserPrefs.putInt("trend_at_unread", value)
    var trendNewUnreadOfFamily: Int
        get() = UserPrefs.getInt("trend_family_unread")
        set(value) = UserPrefs.putInt("trend_family_unread", value)
    var trendVoteUnread: Int
        get() = UserPrefs.getInt("trend_vote_unread")
        set(value) = UserPrefs.putInt("trend_vote_unread", value)
    var trendReplyUnread: Int
        get() = UserPrefs.getInt("trend_reply_unread")
        set(value) = UserPrefs.putInt("trend_reply_unread", value)
    var trendShareUnread: Int
        get() = UserPrefs.getInt("trend_share_unread")
        set(value) = UserPrefs.putInt("trend_share_unread", value)

    // ---------- 家族 ----------
    fun getApplyFamilyUnread() = UserPrefs.getInt("family_apply_unread")
    fun setApplyFamilyUnread(count: Int) = UserPrefs.putInt("family_apply_unread", count)
    /** 清除入族申请的未读 */
    fun clearFriendApplyMessages() = setApplyFamilyUnread(0)

    fun parseTeamExt(team: Team?): TeamSeverExt? = JsonUtil.fromJson(team?.extServer, TeamSeverExt::class.java)

    // ---------- 好友与偶遇 ----------
    val newFriendAccIds: Set<String>
        get() = UserPrefs.getString("chat_new_friends").split(",").filter { it.isNotBlank() }.toSet()

    fun addNewFriendAccount(account: String) =
        UserPrefs.putString("chat_new_friends", (newFriendAccIds + account).joinToString(","))

    fun removeNewFriendAccount(account: String) =
        UserPrefs.putString("chat_new_friends", (newFriendAccIds - account).joinToString(","))

    val matchedUsers: List<MatchUser>?
        get() = JsonUtil.fromJson(UserPrefs.getString("chat_match_users"), ListTypeToken(MatchUser::class.java))

    fun saveMatchedUsers(users: List<MatchUser>) = UserPrefs.putString("chat_match_users", JsonUtil.toJson(users))

    /** 今天已推荐的偶遇次数 */
    @get:JvmName("recommendMatchUserNumber0")
    val recommendMatchUserNumber: Int
        get() = if (UserPrefs.getLong("match_recommend_day") < com.brisavex.base.util.DateUtil.dayBeginMillis(java.util.Date())) 0
        else UserPrefs.getInt("match_recommend_number")

    fun setRecommendMatchUserNumber(number: Int) {
        UserPrefs.putLong("match_recommend_day", System.currentTimeMillis())
        UserPrefs.putInt("match_recommend_number", number)
    }

    var recommendMatchUserTime: Long
        get() = UserPrefs.getLong("match_recommend_time")
        set(value) = UserPrefs.putLong("match_recommend_time", value)

    /** 每天最多推荐 3 次偶遇 */
    val shouldRecommendMatchUser: Boolean
        get() = recommendMatchUserNumber < 3

    /** 昨天聊过的会话 */
    fun saveYesterdayChatSessions(sessions: Set<String>) =
        UserPrefs.putString("chat_yesterday_sessions", sessions.joinToString(","))

    // ---------- 聊天背景 ----------
    private var chatBackgrounds: MutableMap<String, String>? = null

    /** 会话 ID -> 背景图路径，"all" 为全部会话 */
    fun getChatBackgrounds(): MutableMap<String, String>? {
        if (chatBackgrounds == null) {
            chatBackgrounds = JsonUtil.toMap(UserPrefs.getString("chat_backgrounds"))
                ?.mapValues { it.value.toString() }?.toMutableMap()
        }
        return chatBackgrounds
    }

    fun setChatBackgrounds(map: MutableMap<String, String>?) {
        chatBackgrounds = map
    }

    fun setChatBackgroundAll(path: String) {
        val map = getChatBackgrounds() ?: LinkedHashMap()
        map["all"] = path
        chatBackgrounds = map
        UserPrefs.putString("chat_backgrounds", JsonUtil.toJson(map))
    }

    /** 恢复默认背景：删除保存的背景图 */
    fun clearChatBackgroundFiles() {
        getChatBackgrounds()?.values?.forEach { File(it).delete() }
        chatBackgrounds = null
        UserPrefs.putString("chat_backgrounds", "")
    }
}
