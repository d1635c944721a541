/*
 * Keeps the in-memory view of the signed-in user's friends and match partners, and builds the
 * local messages that open a match chat. User profiles sit in a soft-referenced LongSparseArray
 * keyed by uid, filled from the database, DataCenterCache and ChatApi, while friendUids backs
 * friend checks whenever the NIM message manager answers no. Match partners sit in a
 * soft-referenced map keyed by account and are written to ChatPrefs after each change, so a
 * cleared reference is rebuilt from there. An account listener registered at init turns new NIM
 * friends into friendUids entries and database relations and retires their match entries.
 * scheduleRefresh, syncFriendList and MatchSessionCallback form a timed loop that pulls one
 * candidate from the server and seeds a match chat with them.
 */
package app.chat2

import android.util.LongSparseArray
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.GlobalAnimOverlay
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.AppDatabase
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MatchSessionEntity
import com.brisavex.base.module.DataCenterCache
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.app.AppProxy
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageSender
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.model.Group
import com.brisavex.nim.model.MatchUser
import com.brisavex.nim.model.TrendScore
import com.brisavex.nim.model.attachment.FullWidthAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.chat.ChatApi
import app.chat.ChatPrefs
import app.notify.AccountListener
import java.lang.ref.SoftReference

object FriendCache {
    /**
     * Exposes the object as a static field so Java callers can write FriendCache.instance.
     */
    @JvmField val instance = this

    /**
     * Only ever cleared by clearAll here; nothing in this object adds to it.
     */
    private val groups = mutableListOf<Group>()

    private var userCacheRef: SoftReference<LongSparseArray<UserInfoEntity>>? = null
    /**
     * Under memory pressure the collector may clear the soft reference, and the getter then hands
     * back a fresh empty array, so any cached profile can vanish between calls and every reader
     * must cope with a miss.
     */
    private val userCache: LongSparseArray<UserInfoEntity>
        get() {
            if (userCacheRef == null || userCacheRef!!.get() == null) {
                userCacheRef = SoftReference(LongSparseArray<UserInfoEntity>())
            }
            return userCacheRef!!.get()!!
        }

    /**
     * Non-null means a refresh is posted to the main thread and has not run yet; scheduleRefresh
     * uses this to avoid double posting.
     */
    private var refreshTask: Runnable? = null
    /**
     * Friend uids known locally, used by isFriend after the NIM check fails; kept in step by the
     * account listener, updateFriend, addFriend and filterFriendsAndNotify.
     */
    private val friendUids: MutableSet<Long> = mutableSetOf()
    private var matchUsersRef: SoftReference<MutableMap<String, MatchUser>>? = null

    /**
     * Unlike userCache, a cleared map is refilled from the list saved in ChatPrefs, so match
     * partners survive memory pressure as long as saveMatchUsers ran after each change.
     */
    val matchUsers: MutableMap<String, MatchUser>
        get() {
            if (matchUsersRef == null || matchUsersRef!!.get() == null) {
                val users = mutableMapOf<String, MatchUser>()
                ChatPrefs.matchedUsers?.toMutableList()?.takeIf { it.isNotEmpty() }?.forEach { user ->
                    users[user.account] = user
                }
                matchUsersRef = SoftReference(users)
            }
            return matchUsersRef!!.get()!!
        }

    init {
        NimManager.cacheManager.addAccountListener(true, object : AccountListener() {
            // Runs when NIM reports new friend accounts; any exception is discarded and ends the
            // loop for the remaining accounts.
            override fun onAccountsAdded(accounts: List<String>) {
                if (accounts.isEmpty()) return
                try {
                    accounts.forEach { account ->
                        if (account != UserSessionManager.getNimAccId()) {
                            val existing = matchUsers[account]
                            if (existing != null) {
                                // A pending match that this user started has now been accepted, so
                                // the accept animation is shown with isSelfSend true before the
                                // match entry is dropped.
                                if (existing.isSelfSender) {
                                    UmengEvent.MatchReplyMyself.click()
                                    FriendCache.fetchAndNotifyFriend(AccountIdConverter.toUid(existing.account), true)
                                }
                                removeMatchUser(account)
                            }
                            AppEventCenter.getInstance().post(ChatPrefs.typeNotice, account)
                        }
                        friendUids.add(AccountIdConverter.toUid(account))
                        ChatPrefs.addNewFriendAccount(account)
                        AppDatabase.updateFriendRelation(AccountIdConverter.toUid(account), true)
                    }
                } catch (e: Exception) {
                }
            }

            // Accounts in an update are treated as no longer friends: removed from friendUids and
            // marked non-friend in the database.
            override fun onAccountsUpdated(accounts: List<String>) {
                for (account in accounts) {
                    val uid = AccountIdConverter.toUid(account)
                    friendUids.remove(uid)
                    AppDatabase.updateFriendRelation(uid, false)
                }
            }
        })
    }

    fun getUserInfo(uid: Long): UserInfoEntity? {
        return userCache.get(uid)
    }

    /**
     * Lookup order is cached name, then the NIM profile (only when no fallback was given), then
     * the fallback, then a fixed label for system uids, else "用户" plus the uid, e.g. uid 123 with
     * nothing known gives "用户123".
     */
    fun getDisplayName(account: String?, fallback: String? = null): String {
        if (account.isNullOrBlank()) return ""
        val uid = AccountIdConverter.toUid(account)
        var name = getUserInfo(uid)?.name
        if (name.isNullOrBlank() && fallback.isNullOrBlank()) name = NimManager.getUserInfo(account)?.name
        return when {
            !name.isNullOrBlank() -> name!!
            !fallback.isNullOrBlank() -> fallback
            isSystemAccount(AccountIdConverter.toUid(account)) -> "系统"
            else -> "用户$uid"
        }
    }

    /**
     * Same order as getDisplayName, but ends with an empty string instead of a generated label.
     */
    fun getAvatarUrl(account: String?, fallback: String? = null): String {
        if (account.isNullOrBlank()) return ""
        val uid = AccountIdConverter.toUid(account)
        var avatar = getUserInfo(uid)?.photo
        if (avatar.isNullOrBlank() && fallback.isNullOrBlank()) avatar = NimManager.getUserInfo(account)?.getAvatar()
        return when {
            !avatar.isNullOrBlank() -> avatar!!
            !fallback.isNullOrBlank() -> fallback
            else -> ""
        }
    }

    fun isSystemAccount(uid: Long): Boolean {
        // Uids below 10000 count as system accounts, so 9999 is one and 10000 is not.
        return uid < 10000
    }

    fun isFriendByUid(uid: Long): Boolean {
        return isFriend(AccountIdConverter.toAccount(uid))
    }

    /**
     * The NIM relation answers first; the local set is consulted only for other users who are not
     * system accounts.
     */
    fun isFriend(account: String): Boolean {
        val uid = AccountIdConverter.toUid(account)
        var isFriend = NimManager.getMessageManager().isFriend(account)
        if (!isFriend && !UserSessionManager.isCurrentUser(uid) && !isSystemAccount(uid)) {
            // With an empty set and the launch flag on, a database load is started and this call
            // answers false, since that load finishes later and fills friendUids for the next
            // check.
            if (friendUids.isEmpty() && AppConfig.checkLaunchFlag("FriendProxy_isNimFriend")) {
                loadFriendsFromDb()
                return false
            }
            isFriend = friendUids.contains(uid)
        }
        return isFriend
    }

    fun isMySelf(account: String): Boolean {
        return AccountIdConverter.toUid(account) == UserSessionManager.uid
    }

    fun isNonFriend(uid: Long): Boolean {
        val userInfo = getUserInfo(uid)
        // Counts as non-friend when the profile is not cached, carries no friend relation, or has
        // yearLight above 95.
        return userInfo == null || !userInfo.isFriendRelation() || userInfo.yearLight > 95
    }

    fun clearAll() {
        groups.clear()
        userCache.clear()
        friendUids.clear()
        matchUsers.clear()
        CommUtil.cancelMainThreadTask(refreshTask)
        refreshTask = null
    }

    /**
     * Replaces a cached profile only if one is already present, so unknown users are not added
     * here; an incoming relationLevel of zero or less keeps the cached positive level.
     */
    fun updateFriend(user: UserInfoEntity) {
        val existing = userCache.get(user.uid)
        if (existing != null) {
            if (user.relationLevel <= 0 && existing.relationLevel > 0) {
                user.relationLevel = existing.relationLevel
            }
            userCache.put(existing.uid, user)
        }
        // isFriendByUid can kick off the database load in isFriend when friendUids is empty.
        if (user.isFriendRelation() || isFriendByUid(user.uid)) {
            AppDatabase.updateFriend(user)
        }
        if (user.isFriendRelation()) {
            friendUids.add(user.uid)
        } else {
            friendUids.remove(user.uid)
        }
    }

    /** 重新载入数据库里的好友 */
    fun reloadUserCache() = updateFriendsFromDb()

    /** 已缓存的用户（没有时为 null） */
    fun findUser(uid: Long): UserInfoEntity? = userCache.get(uid)

    /** 从服务器重新取该用户资料 */
    fun fetchFriend(uid: Long) = fetchUser(uid, true)

    fun getNickname(account: String?) = getDisplayName(account)

    /**
     * findAllFriends delivers through a callback, so the cache is filled after this returns.
     */
    fun updateFriendsFromDb() {
        AppDatabase.findAllFriends { friends -> this.cacheUsers(friends) }
    }

    fun removeMatchUser(fromAccount: String) {
        if (matchUsers.containsKey(fromAccount)) {
            matchUsers.remove(fromAccount)
            saveMatchUsers()
        }
    }

    /**
     * Without a profile it only fetches one, and dispatchUserResult then stores it through
     * updateFriend; with a profile it is marked a friend unless it is the signed-in user.
     */
    fun addFriend(uid: Long, user: UserInfoEntity? = null) {
        if (user == null) {
            fetchUser(uid)
        } else if (!user.isMySelf) {
            user.setFriendRelation(true)
            userCache.put(uid, user)
            friendUids.add(user.uid)
            AppDatabase.updateFriend(user)
        }
    }

    /**
     * Order: the session user for the signed-in uid, a cached friend, null for system uids, then
     * the database row; that row is cached only when isReal() holds but is returned either way.
     */
    fun resolveUser(uid: Long): UserInfoEntity? {
        if (UserSessionManager.isCurrentUser(uid)) return UserSessionManager.getUserInfo()
        val cached = userCache.get(uid)
        if (cached != null && cached.isFriendRelation()) return userCache.get(uid)
        if (isSystemAccount(uid)) return null
        val friend = AppDatabase.findFriend(uid)
        if (friend != null && friend.isReal()) userCache.put(uid, friend)
        return friend
    }

    /**
     * A cached profile is delivered at once; otherwise fetchUser loads it and cacheAndDeliverUser
     * stores it before answering.
     */
    fun loadUser(uid: Long, forceRefresh: Boolean = false, callback: ResultCallback<UserInfoEntity>?) {
        if (userCache.get(uid) == null || forceRefresh) {
            fetchUser(uid) { user -> cacheAndDeliverUser(uid, callback, user) }
        } else {
            callback?.onResult(userCache.get(uid))
        }
    }

    private fun cacheAndDeliverUser(uid: Long, callback: ResultCallback<UserInfoEntity>?, user: UserInfoEntity?) {
        // A null result leaves the cache as it was, so the callback then receives whatever was
        // cached before, possibly null.
        if (user != null) userCache.put(uid, user)
        callback?.onResult(userCache.get(uid))
    }

    fun fetchUser(uid: Long, forceRefresh: Boolean = false, callback: ResultCallback<UserInfoEntity>? = null) {
        DataCenterCache.loadUserInfo(uid, forceRefresh) { user -> dispatchUserResult(callback, user) }
    }

    /**
     * Answers from the cache alone when every uid is present; otherwise only the missing uids go
     * to ChatApi and the merged map is delivered from onSuccess2.
     */
    fun loadUsers(uids: List<Long>, callback: ResultCallback<Map<Long, UserInfoEntity>>) {
        val map = mutableMapOf<Long, UserInfoEntity>()
        for (uid in uids) {
            if (userCache.get(uid) != null) map[uid] = userCache.get(uid)
        }
        if (map.size == uids.size) {
            callback.onResult(map)
            return
        }
        val missing = uids.filter { !map.containsKey(it) }
        ChatApi.getFriendListDetail(missing, object : BaseResultObserver<PageResult<UserInfoEntity>>() {
            override fun onSuccess2(data: PageResult<UserInfoEntity>) {
                if (data.hasContent) {
                    for (user in data.content!!) {
                        map[user.uid] = user
                        userCache.put(user.uid, user)
                    }
                }
                callback.onResult(map)
            }
        })
    }

    /**
     * Real profiles update the session for the signed-in user and the friend cache for anyone
     * else; the callback gets the raw result, null or not.
     */
    private fun dispatchUserResult(callback: ResultCallback<UserInfoEntity>?, user: UserInfoEntity?) {
        if (user != null && user.isReal()) {
            if (user.isMySelf) {
                UserSessionManager.setUserInfo(user)
            } else {
                updateFriend(user)
            }
        }
        callback?.onResult(user)
    }

    private fun saveMatchUsers() {
        ChatPrefs.saveMatchedUsers(matchUsers.values.toList())
    }

    private fun cacheUsers(friends: List<UserInfoEntity>?) {
        if (friends != null) {
            for (user in friends) {
                userCache.put(user.uid, user)
            }
        }
    }

    /**
     * A repeat with the same direction is ignored; a change of direction replaces the entry. The
     * new entry is saved, the profile is preloaded, and an incoming match also plays the accept
     * animation.
     */
    fun addMatchUser(fromAccount: String, isFromMe: Boolean, isRecommendFromServer: Boolean) {
        val existing = matchUsers[fromAccount]
        if (existing != null && existing.isSelfSender == isFromMe) return
        if (!isFromMe) UmengEvent.MatchReceiveNew.click()
        val user = MatchUser(fromAccount, isFromMe)
        user.isRecommendFromServer = isRecommendFromServer
        matchUsers.put(fromAccount, user)
        saveMatchUsers()
        loadUser(AccountIdConverter.toUid(fromAccount), false, null)
        if (!isFromMe) fetchAndNotifyFriend(AccountIdConverter.toUid(fromAccount), false)
    }

    /**
     * Acts only once per account: the new-friend mark is removed before the circle score request,
     * so a second call finds nothing to do.
     */
    fun clearMatchSession(fromAccount: String) {
        if (ChatPrefs.newFriendAccIds.contains(fromAccount)) {
            ChatPrefs.removeNewFriendAccount(fromAccount)
            ChatApi.getCircleScore(TrendScoreCallback(fromAccount))
        }
    }

    /**
     * Sends are timed relative to survivalTime so the card, tip, custom text and introduction land
     * in that order, e.g. survivalTime 100000 gives 95000, 96000, 97000 and 97500.
     */
    fun sendMatchWelcomeMessages(account: String, survivalTime: Long) {
        val map = mapOf<String, Any>("isMatchChatNew" to 1)
        MessageSender.createCustomMessage(account, SessionTypeEnum.P2P, FullWidthAttachment.create()).apply {
            remoteExtension = map
            MessageSender.sendMessageAt(this, false, survivalTime - 5000L)
        }
        MessageSender.createTipMessage(account, SessionTypeEnum.P2P, UiHelper.getStringRes(R.string.chat_first_notice)).apply {
            remoteExtension = map
            MessageSender.sendMessageAt(this, false, survivalTime - 4000L)
        }
        UserSessionManager.getMatchSession()?.custom?.let {
            MessageSender.createTextMessage2(account, SessionTypeEnum.P2P, it).apply {
                remoteExtension = map
                MessageSender.sendMessageAt(this, false, survivalTime - 3000L)
            }
        }
        UserSessionManager.getMatchSession()?.introduce?.let {
            MessageSender.createTextMessage2(account, SessionTypeEnum.P2P, it).apply {
                remoteExtension = map
                MessageSender.sendMessageAt(this, false, survivalTime - 2500L)
            }
        }
    }

    /**
     * Builds the opening of a match chat: a card, a tip, then the partner's texts, and finally
     * this user's own message when localMsg is given.
     */
    fun sendMatchMessages(
        account: String,
        localMsg: String? = null,
        remoteMsg: String? = null,
        tipMsg: String? = null,
        isNewSession: Boolean = false,
        answerId: Long = -1L
    ) {
        val map = mutableMapOf<String, Any>("isMatchChatNew" to 1)
        // Marks every message built here as coming from a server recommendation, which
        // MatchSessionCallback requests by passing isNewSession true.
        if (isNewSession) map["isRecommendFromServer"] = 1
        MessageSender.createCustomMessage(account, SessionTypeEnum.P2P, FullWidthAttachment.create()).apply {
            remoteExtension = map
            // With no local text, the card and tip appear as incoming from the partner instead of
            // sent by this user.
            if (localMsg.isNullOrBlank()) {
                fromAccount = account
                direct = MsgDirectionEnum.In
            }
            // These are backdated 5000 to 2500 ms so they sort ahead of the local message, which
            // is sent at the current time. The card creates the chat's row in the message list.
            MessageSender.sendMessageAt(this, true, System.currentTimeMillis() - 5000L)
        }
        MessageSender.createTipMessage(account, SessionTypeEnum.P2P, UiHelper.getStringRes(R.string.chat_first_notice)).apply {
            remoteExtension = map
            if (localMsg.isNullOrBlank()) {
                fromAccount = account
                direct = MsgDirectionEnum.In
            }
            MessageSender.sendMessageAt(this, false, System.currentTimeMillis() - 4000L)
        }
        // The partner's texts are always shown as incoming, one second and half a second after the
        // tip.
        remoteMsg?.let {
            MessageSender.createTextMessage2(account, SessionTypeEnum.P2P, it).apply {
                remoteExtension = map
                fromAccount = account
                direct = MsgDirectionEnum.In
                MessageSender.sendMessageAt(this, false, System.currentTimeMillis() - 3000L)
            }
        }
        tipMsg?.let {
            MessageSender.createTextMessage2(account, SessionTypeEnum.P2P, it).apply {
                remoteExtension = map
                fromAccount = account
                direct = MsgDirectionEnum.In
                MessageSender.sendMessageAt(this, false, System.currentTimeMillis() - 2500L)
            }
        }
        // Only this message goes through sendMessage; it carries the answer id and the self-send
        // mark, registers an outgoing match and opens the chat page when an activity is on top.
        localMsg?.let { local ->
            val textMessage = MessageSender.createTextMessage2(account, SessionTypeEnum.P2P, local)
            map["matchSendSelf"] = 1
            map["answerId"] = answerId
            textMessage.remoteExtension = map
            MessageSender.sendMessage(textMessage)
            AppEventCenter.getInstance().post(ChatPrefs.typeFamilyUnread, textMessage)
            addMatchUser(account, true, false)
            if (AppProxy.getProgressManager().getTopActivity() != null) {
                ModuleNavigator.openChatPage(AppProxy.getProgressManager().getTopActivity()!!, account)
            }
        }
    }

    /**
     * A blank alias is turned into null so callers need only a null check.
     */
    fun getPendingHint(account: String): String? {
        val hint = NimManager.getMessageManager().getAliasByAccount(account)
        return if (hint.isNullOrBlank()) null else hint
    }

    fun fetchAndNotifyFriend(uid: Long, isSelfSend: Boolean) {
        loadUser(uid) { user -> sendFriendAcceptEvent(isSelfSend, user) }
    }

    /**
     * Skips null or unreal profiles; isSelfSend is passed on as the isAccepted extra of the
     * animation state.
     */
    private fun sendFriendAcceptEvent(isSelfSend: Boolean, user: UserInfoEntity?) {
        if (user != null && user.isReal()) {
            val state = GiftDropState()
            state.status = GiftDropState.getTypeFriendAccept()
            state.state = 2
            state.userInfo.fill(user, null)
            state.extras = mapOf("isAccepted" to isSelfSend)
            GlobalAnimOverlay.play(state)
        }
    }

    /**
     * Brings friendUids in line with the database rows while collecting those with a friend
     * relation; the callback gets an empty list when friends is null.
     */
    private fun filterFriendsAndNotify(callback: ResultCallback<List<UserInfoEntity>?>?, friends: List<UserInfoEntity>?) {
        val friendList = mutableListOf<UserInfoEntity>()
        if (friends != null) {
            for (user in friends) {
                val isFriend = user.isFriendRelation()
                val contains = friendUids.contains(user.uid)
                if (isFriend && !contains) {
                    friendUids.add(user.uid)
                } else if (!isFriend && contains) {
                    friendUids.remove(user.uid)
                }
                if (isFriend) friendList.add(user)
            }
        }
        callback?.onResult(friendList)
    }

    private fun loadFriendsFromDb(callback: ResultCallback<List<UserInfoEntity>?>? = null) {
        AppDatabase.findAllFriends { friends -> this.filterFriendsAndNotify(callback, friends) }
    }

    /**
     * Proceeds only when recommending is enabled and nothing is pending, or when forced; a forced
     * call cancels the pending task first.
     */
    fun scheduleRefresh(isRecommend: Boolean = false, forceRefresh: Boolean = false) {
        if (!(ChatPrefs.shouldRecommendMatchUser && refreshTask == null || forceRefresh)) return
        if (forceRefresh) {
            CommUtil.cancelMainThreadTask(refreshTask)
            refreshTask = null
        }
        // The task clears refreshTask itself so a later call may schedule again.
        refreshTask = Runnable {
            refreshTask = null
            this.syncFriendList(isRecommend)
        }
        // Recommendation refreshes wait 60 seconds, others 5 seconds.
        CommUtil.postOnMainThread(if (isRecommend) 60000L else 5000L, refreshTask!!)
    }

    private fun syncFriendList(isRecommend: Boolean) {
        // Only the first entry of the result is used, and the recommendation counter goes up
        // whenever the result has content, even if that entry is then skipped.
        ChatApi.getMenxinFinishList(object : BaseResultObserver<PageResult<UserInfoEntity>>() {
            override fun onSuccess2(data: PageResult<UserInfoEntity>) {
                if (data.hasContent) {
                    ChatPrefs.setRecommendMatchUserNumber(ChatPrefs.recommendMatchUserNumber + 1)
                    val targetUid = data.content!![0].uid
                    // The candidate is skipped when its uid is not positive, it is already a
                    // friend, or a match with it already exists.
                    if (targetUid > 0 && !isFriendByUid(targetUid) && getMatchUser(AccountIdConverter.toAccount(targetUid)) == null) {
                        ChatApi.getMatchSceneInfo(targetUid, MatchSessionCallback(targetUid, isRecommend))
                    }
                }
            }
        })
    }

    fun getMatchUser(fromAccount: String): MatchUser? {
        return matchUsers[fromAccount]
    }

    /**
     * Turns the scene info of a server candidate into a seeded chat and an incoming match entry.
     */
    class MatchSessionCallback(
        private val targetUid: Long,
        private val isRecommend: Boolean
    ) : BaseResultObserver<SimpleResult<MatchSessionEntity>>() {
        override fun onSuccess2(data: SimpleResult<MatchSessionEntity>) {
            // localMsg is null, so the card and tip show as incoming; custom becomes the partner's
            // first text and introduce the second.
            FriendCache.sendMatchMessages(
                AccountIdConverter.toAccount(targetUid),
                null,
                data.data?.custom,
                data.data?.introduce,
                true
            )
            FriendCache.addMatchUser(AccountIdConverter.toAccount(targetUid), false, true)
            if (isRecommend) ChatPrefs.recommendMatchUserTime = System.currentTimeMillis()
            // Cleared here so the following scheduleRefresh can pass its pending-task check.
            refreshTask = null
            // A non-recommend sync chains one recommend refresh 60 seconds later; a recommend sync
            // records its time and stops.
            if (!isRecommend) FriendCache.scheduleRefresh(true)
        }
    }

    class TrendScoreCallback(private val account: String) : BaseResultObserver<SimpleResult<TrendScore>>() {
        override fun onSuccess2(data: SimpleResult<TrendScore>) {
            val score = data.data
            // A tip is sent only when a score is present and below 20.
            if (score != null && score.circleScore < 20.0f) {
                MessageSender.sendTipMessage(account, SessionTypeEnum.P2P, null, mapOf("type" to 606), true)
            }
        }
    }
}
