/*
 * Connects the IM SDK's event streams to the app. init registers a message filter, the custom
 * attachment parser and, through registerObservers, a fixed set of stored observers, each of which
 * forwards to one private handler. The handlers update the team, user-info, friend and cache
 * managers reached through NimManager.instance, post AppEventCenter events, and reload family data
 * through FamilyManager. Incoming message batches are scanned once while flags are set, so each
 * refresh event is posted at most once per batch. The login-sync observer removes itself once sync
 * completes and then schedules NimManager's startup work, and teamSessionIds is the only mutable
 * field.
 */
package com.brisavex.nim.manager

import app.chat.ChatApi
import app.chat.ChatPrefs
import com.brisavex.base.components.AppEventCenter
import com.brisavex.base.model.AccountIdConverter
import com.brisavex.base.model.UserPrefs
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.JsonUtil
import com.brisavex.base.util.StringUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify
import com.netease.nimlib.sdk.msg.SystemMessageObserver
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.constant.SystemMessageType
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.SystemMessage
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.model.IMMessageFilter
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import app.chat2.FriendCache
import team.TeamMessageChecker
import app.tracking.PageClickEvent

/**
 * IM消息接收管理器
 * 负责注册各类消息和状态监听器，统一处理所有IM事件分发
 */
object MessageReceiver {

    /**
     * Created lazily on the first message that passes the team check and kept across batches; it
     * is never cleared in this object, and a linear contains check keeps each session id from
     * being added twice.
     */
    private var teamSessionIds: MutableList<String>? = null

    /**
     * 消息过滤器：过滤掉群头像更新及通知类型的消息
     */
    private val messageFilter = IMMessageFilter { message ->
        isTeamIconUpdate(message)
    }

    /**
     * 系统消息观察者
     */
    private val systemMessageObserver = Observer<SystemMessage> { message ->
        handleSystemMessage(message)
    }

    /**
     * 收到普通消息观察者
     */
    private val messagesObserver = Observer<List<IMMessage>> { imMessages ->
        handleIncomingMessages(imMessages)
    }

    /**
     * 在线状态变化观察者
     */
    private val onlineStatusObserver = Observer<StatusCode> { code:StatusCode? ->
        handleOnlineStatus(code)
    }

    /**
     * 自定义通知观察者
     */
    private val customNotificationObserver = Observer<CustomNotification> { notification ->
        handleCustomNotification(notification)
    }

    /**
     * 好友变化通知观察者
     */
    private val friendChangedObserver = Observer<FriendChangedNotify> { notify ->
        handleFriendChanged(notify)
    }

    /**
     * 黑名单变化通知观察者
     */
    private val blackListChangedObserver = Observer<BlackListChangedNotify> { notify ->
        handleBlackListChanged(notify)
    }

    /**
     * 用户信息更新观察者
     */
    private val userInfoUpdateObserver = Observer<MutableList<NimUserInfo>> { nimUserInfos:MutableList<NimUserInfo>? ->
        handleUserInfoUpdate(nimUserInfos)
    }

    /**
     * 群组信息更新观察者
     */
    private val teamUpdateObserver = Observer<MutableList<Team>> { teams:MutableList<Team>? ->
        handleTeamUpdate(teams)
    }

    /**
     * 群组被移除观察者
     */
    private val teamRemoveObserver = Observer<Team> { team ->
        handleTeamRemove(team)
    }

    /**
     * 群成员信息更新观察者
     */
    private val memberUpdateObserver = Observer<MutableList<TeamMember>> { teamMembers:MutableList<TeamMember>? ->
        handleMemberUpdate(teamMembers)
    }

    /**
     * 群成员被移除观察者
     */
    private val memberRemoveObserver = Observer<MutableList<TeamMember>> { teamMembers:MutableList<TeamMember>? ->
        handleTeamMemberRemove(teamMembers)
    }

    /**
     * 登录同步数据完成观察者
     */
    private val globalSyncDataStatusObserver = object : Observer<LoginSyncStatus> {
        // An object expression is used instead of a lambda so that `this` is the observer itself
        // and can be passed back to unsubscribe it.
        override fun onEvent(event: LoginSyncStatus?) {
            if (event == LoginSyncStatus.SYNC_COMPLETED) {
                // Removing itself here means later sync statuses are ignored until
                // observeLoginSyncStatus or registerObservers(true) subscribes it again, so the
                // startup work is scheduled once per subscription; statuses other than
                // SYNC_COMPLETED change nothing.
                NIMSDK.getAuthServiceObserve().observeLoginSyncDataStatus(this, false)
                NimManager.instance.scheduleStartup()
            }
        }
    }

    /**
     * 处理群组信息更新
     */
    private fun handleTeamUpdate(teams: MutableList<Team>?) {
        // A null or empty batch returns before putTeams, so nothing is stored for it.
        if (teams.isNullOrEmpty()) return
        // The family reload waits until after the loop, so a batch with several family teams
        // triggers only one loadCurrentFamily.
        var refreshFamily = false
        for (team in teams) {
            val ext = ChatPrefs.parseTeamExt(team)
            // Only the first matching branch runs: a team that is both family and temp counts as
            // family. A team whose ext is null or matches neither branch is only stored by
            // putTeams.
            when {
                ext != null && ext.isFamily() -> {
                    refreshFamily = true
                }
                ext != null && ext.isTemp() -> {
                    // Each temp team starts its own reception query, and a null result is dropped
                    // before onReceptionEntity.
                    FamilyManager.queryReception(true, team.id) { it?.let { onReceptionEntity(it) } }
                }
            }
        }
        if (refreshFamily) {
            FamilyManager.loadCurrentFamily({ onFamilyRefresh(it) }, true)
        }
        // Every team in the batch is stored, whatever its ext type.
        NimManager.instance.getTeamManager().putTeams(teams, true)
    }

    private fun onReceptionEntity(it: ReceptionEntity) {
    }

    /**
     * The family-changed event is posted even when the reloaded family is null.
     */
    private fun onFamilyRefresh(it: FamilyEntity?) {
        AppEventCenter.instance.post(AppEventCenter.EVENT_FAMILY_CHANGED)
    }

    /**
     * 处理用户信息更新
     */
    private fun handleUserInfoUpdate(nimUserInfos: MutableList<NimUserInfo>?) {
        if (!nimUserInfos.isNullOrEmpty()) {
            NimManager.instance.getUserInfoManager().cacheUserInfos(nimUserInfos, true)
        }
    }

    /**
     * 统一注册/注销所有观察者
     */
    private fun registerObservers(register: Boolean) {
        // The same flag is passed to every call, so one call subscribes or removes all twelve
        // observers together. Because the observers are stored fields, a call with false refers to
        // the same objects that were registered.
        NIMClient.getService(SystemMessageObserver::class.java)
            .observeReceiveSystemMsg(systemMessageObserver, register)
        NIMSDK.getMsgServiceObserve().observeReceiveMessage(messagesObserver, register)
        NIMSDK.getAuthServiceObserve().observeOnlineStatus(onlineStatusObserver, register)
        NIMSDK.getMsgServiceObserve().observeCustomNotification(customNotificationObserver, register)
        NIMSDK.getFriendServiceObserve().observeFriendChangedNotify(friendChangedObserver, register)
        NIMSDK.getFriendServiceObserve().observeBlackListChangedNotify(blackListChangedObserver, register)
        NIMSDK.getUserServiceObserve().observeUserInfoUpdate(userInfoUpdateObserver, register)
        NIMSDK.getTeamServiceObserve().observeTeamUpdate(teamUpdateObserver, register)
        NIMSDK.getTeamServiceObserve().observeTeamRemove(teamRemoveObserver, register)
        NIMSDK.getTeamServiceObserve().observeMemberUpdate(memberUpdateObserver, register)
        NIMSDK.getTeamServiceObserve().observeMemberRemove(memberRemoveObserver, register)
        NIMSDK.getAuthServiceObserve().observeLoginSyncDataStatus(globalSyncDataStatusObserver, register)
    }

    /**
     * 处理黑名单变化
     */
    private fun handleBlackListChanged(notify: BlackListChangedNotify) {
        // Added and removed accounts are handled independently, so a notification may carry either
        // list, both, or neither.
        if (!notify.addedAccounts.isNullOrEmpty()) {
            NimManager.instance.getCacheManager().notifyAccountsAdded(notify.addedAccounts)
        }
        if (!notify.removedAccounts.isNullOrEmpty()) {
            NimManager.instance.getCacheManager().notifyAccountsRemoved(notify.removedAccounts)
        }
    }

    /**
     * 处理群成员信息更新
     */
    private fun handleMemberUpdate(teamMembers: MutableList<TeamMember>?) {
        if (!teamMembers.isNullOrEmpty()) {
            NimManager.instance.getTeamManager().saveTeamMembers(teamMembers, true)
        }
    }

    /**
     * 收到群成员被移除通知
     */
    private fun handleTeamMemberRemove(teamMembers: MutableList<TeamMember>?) {
        // The loop looks only for the current user's account. On the first match it deletes the
        // team's recent session and posts the sys-family event with the team id. If that team is
        // the current family's room, it posts room-changed and resets FamilyManager; otherwise it
        // calls TeamHelper.openTeamSession. The loop then stops.
        for (member in teamMembers!!) {
            if (UserSessionManager.getNimAccId() == member.account) {
                RecentManager.instance.deleteSession(member.tid, SessionTypeEnum.Team)
                AppEventCenter.instance.post(ChatPrefs.getTypeSysFamily(), member.tid)
                if (member.tid == FamilyManager.currentFamily?.roomId) {
                    AppEventCenter.instance.post(AppEventCenter.EVENT_ROOM_CHANGED)
                    FamilyManager.reset()
                } else {
                    TeamHelper.openTeamSession(member.tid)
                }
                break
            }
        }
        // Every removed member, including the current user, is then dropped from the team manager.
        if (!teamMembers.isNullOrEmpty()) {
            NimManager.instance.getTeamManager().removeTeamMembers(teamMembers, true)
        }
    }

    /**
     * 处理好友关系变化
     */
    private fun handleFriendChanged(notify: FriendChangedNotify) {
        // Added-or-updated and deleted friends are applied independently. An empty list is
        // skipped.
        if (!notify.addedOrUpdatedFriends.isNullOrEmpty()) {
            NimManager.instance.getMessageManager().putFriends(notify.addedOrUpdatedFriends, true)
        }
        if (!notify.deletedFriends.isNullOrEmpty()) {
            NimManager.instance.getMessageManager().removeFriends(notify.deletedFriends, true)
        }
    }

    /**
     * 处理群组被解散/移除事件
     */
    private fun handleTeamRemove(team: Team?) {
        // A null team is ignored, so removeTeam is not called.
        if (team == null) {
            return
        }
        val ext = ChatPrefs.parseTeamExt(team)
        // Only family teams get the extra cleanup of resetting FamilyManager, clearing
        // friend-apply messages and posting room-updated. Other teams go straight to removeTeam.
        if (ext != null && ext.isFamily()) {
            FamilyManager.reset()
            ChatPrefs.clearFriendApplyMessages()
            AppEventCenter.instance.post(AppEventCenter.EVENT_ROOM_UPDATED)
        }
        NimManager.instance.getTeamManager().removeTeam(team, true)
    }

    /**
     * 判断消息是否为群头像更新或通知类型消息
     */
    private fun isTeamIconUpdate(message: IMMessage): Boolean {
        // Returns true in two cases: a team-update attachment whose changed fields include ICON,
        // or any message of notification type. For example, an update that changes only the team
        // name still returns true when its msgType is notification.
        val attachmentIsUpdate = message.attachment is UpdateTeamAttachment
        if (attachmentIsUpdate) {
            val updated = (message.attachment as UpdateTeamAttachment).updatedFields
            // Only the keys are checked; the new field values play no part.
            for ((key, value) in updated) {
                if (key == TeamFieldEnum.ICON) {
                    return true
                }
            }
        }
        return message.msgType == MsgTypeEnum.notification
    }

    /**
     * 处理收到的普通消息
     * 遍历消息列表，分类处理P2P消息、群消息、VIP消息、匹配消息等
     */
    private fun handleIncomingMessages(imMessages: List<IMMessage>?) {
        // These flags gather what the batch needs, so each follow-up action runs once after the
        // loop and not once per message.
        var needRefreshMessage = false
        var needRefreshVip = false
        var needRefreshFamily = false
        for (msg in imMessages!!) {
            CommUtil.logDebug("messageType", msg.msgType.toString())
            CommUtil.logDebug("messageContent", msg.content)

            // Once the flag is set, later messages skip the team lookup. A P2P message always sets
            // it; a team message sets it only when the team is cached locally and isMyTeam is
            // true.
            if (!needRefreshMessage) {
                if (msg.sessionType == SessionTypeEnum.P2P) {
                    needRefreshMessage = true
                } else if (msg.sessionType == SessionTypeEnum.Team) {
                    val team = NimManager.instance.getTeamManager().getTeam(msg.sessionId)
                    if (team != null && team.isMyTeam) {
                        needRefreshMessage = true
                    }
                }
            }

            if (msg.sessionType == SessionTypeEnum.P2P) {
                // 新消息到来，结束该会话的输入状态
                AppEventCenter.instance.post(ChatPrefs.typeRecentMessage, msg.sessionId)
                // 检查VIP状态更新
                if (needRefreshVip || msg.sessionId.length >= 5) {
                    // Once needRefreshVip is true, every later P2P message is parsed. A session id
                    // of five or more characters is always parsed. With a shorter id, a message
                    // whose vip_status is 1 sets the flag and is not parsed, and any other message
                    // is parsed. For example, a first message from "1234" with vip_status 1 is not
                    // parsed, and the next message from "1234" is parsed.
                    MessageParser.parseMessage(msg)
                } else {
                    // 通过消息扩展判断是否需要刷新VIP状态
                    val ext = msg.remoteExtension
                    // The map value is compared with Int 1 by equals, so the branch is taken only
                    // when the stored value equals Int 1.
                    if (ext != null && ext["vip_status"] == 1) {
                        needRefreshVip = true
                    } else {
                        MessageParser.parseMessage(msg)
                    }
                }
                // 处理匹配消息
                val remoteExtension = msg.remoteExtension
                // Match handling depends only on the key being present, not on its value.
                if (remoteExtension != null && remoteExtension.containsKey("matchSendSelf")) {
                    // 仅处理对方发来的匹配消息
                    if (msg.direct == MsgDirectionEnum.In) {
                        // For an incoming match message this sends welcome messages stamped with
                        // the message time, logs a click event with the sender converted to a uid,
                        // and, when answerId is present, reports it converted to a Long.
                        FriendCache.instance.sendMatchWelcomeMessages(msg.sessionId, msg.time)
                        PageClickEvent.MatchRecEvent.instance.click(model = ExtensionModel(uid = AccountIdConverter.toUid(msg.fromAccount)))
                        msg.remoteExtension?.let {
                            if (it.containsKey("answerId")) {
                                ChatApi.reportMatchAnswerTime(1, CommUtil.toLongOrDefault(msg.remoteExtension["answerId"]))
                            }
                        }
                    }
                }
            }
            // 记录符合条件的群会话ID
            if (msg.sessionType == SessionTypeEnum.Team && TeamMessageChecker.isTeamMessage(msg)) {
                // Team messages are recorded only when TeamMessageChecker accepts them, each
                // session id once.
                if (teamSessionIds == null) {
                    teamSessionIds = ArrayList<String>()
                }
                if (!teamSessionIds!!.contains(msg.sessionId)) {
                    teamSessionIds!!.add(msg.sessionId)
                }
            }

            // 检查提示消息是否需要刷新家族信息
            if (msg.msgType == MsgTypeEnum.tip) {
                // Only tip messages with a "type" key are inspected here, and the value is
                // converted to Int before the checks.
                if (msg.remoteExtension != null && msg.remoteExtension.containsKey("type")) {
                    val threadType = CommUtil.toInt(msg.remoteExtension["type"])
                    // A retry code flags a family reload. The continue then skips the avatar check
                    // below for this message.
                    if (ChatPrefs.isCodeRetry(threadType)) {
                        needRefreshFamily = true
                        continue
                    }
                    // 处理待处理的头像
                    if (threadType == 203 && msg.remoteExtension.containsKey("circleId") && msg.remoteExtension.containsKey("photo")) {
                        // Type 203 stores a pending avatar only when both circleId and photo are
                        // present. circleId is converted to a Long, and photo is taken through
                        // toString.
                        val circleId = CommUtil.toLongOrDefault(msg.remoteExtension["circleId"])
                        val photo = msg.remoteExtension["photo"].toString()
                        FamilyManager.addPendingAvatar(circleId, photo)
                    }
                }
            }
        }
        // Each event is posted at most once per batch, after all messages have been seen.
        if (needRefreshMessage) {
            AppEventCenter.instance.post(AppEventCenter.EVENT_MESSAGE_RECEIVED)
        }
        if (needRefreshVip) {
            UserSessionManager.refreshUserInfo()
        }
        if (needRefreshFamily) {
            // After the reload, friend-apply messages are cleared when the family exists and the
            // self member is missing or lacks lv6 permission. A null family changes nothing.
            FamilyManager.loadCurrentFamily({
                if (it != null) {
                    val selfMember = it.selfMember
                    if (selfMember == null || !selfMember.hasLv6Permission()) {
                        ChatPrefs.clearFriendApplyMessages()
                    }
                }
            }, true)
        }
    }

    /** 处理自定义通知 */
    private fun handleCustomNotification(notification: CustomNotification) {
        // All custom notifications go to MessageParser without any filtering here.
        MessageParser.parseNotification(notification)
    }

    /** 注册IM消息过滤器与观察者 */
    fun init() {
        // MessageParser is registered as the custom attachment parser, and the same object also
        // handles parsed messages and notifications. registerObservers(true) subscribes the
        // login-sync observer as well.
        NIMSDK.getMsgService().registerIMMessageFilter(messageFilter)
        NIMSDK.getMsgService().registerCustomAttachmentParser(MessageParser)
        registerObservers(true)
    }

    /** 处理系统消息 */
    private fun handleSystemMessage(systemMessage: SystemMessage) {
        // ApplyJoinTeam reads the stored unread count, writes it back plus one and posts
        // apply-join. TeamInvite fetches the target team when its id is not blank and passes the
        // result to handleRoomTeam. All other types are ignored.
        when (systemMessage.type) {
            SystemMessageType.ApplyJoinTeam -> {
                ChatPrefs.setApplyFamilyUnread(ChatPrefs.getApplyFamilyUnread() + 1)
                AppEventCenter.instance.post(AppEventCenter.EVENT_APPLY_JOIN)
            }
            SystemMessageType.TeamInvite -> {
                val teamId = systemMessage.targetId
                if (!teamId.isNullOrBlank()) {
                    NimManager.instance.getTeamManager().fetchTeam(teamId) { handleRoomTeam(it) }
                }
            }
            else -> {}
        }
    }

    /** 订阅登录同步数据状态事件 */
    fun observeLoginSyncStatus() {
        // Subscribes the same observer instance again, so it can fire once more after removing
        // itself on a completed sync.
        NIMSDK.getAuthServiceObserve().observeLoginSyncDataStatus(globalSyncDataStatusObserver, true)
    }

    /** 处理房间群聊信息并触发房间变更 */
    private fun handleRoomTeam(team: Team?) {
        if (team == null) {
            return
        }
        // extServer is parsed into a map. Room-changed is posted only when its "type" converts to
        // 6; a null map or any other type does nothing.
        val gsonTeam = JsonUtil.parseMap(team.extServer)
        if (gsonTeam != null && CommUtil.toInt(gsonTeam["type"]) == 6) {
            AppEventCenter.instance.post(AppEventCenter.EVENT_ROOM_CHANGED)
        }
    }

    /**
     * 处理IM在线状态变化
     * 包含：登录成功后恢复会话、无法自动登录时登出（区分是否被踢）、需要重新登录时重新登录
     */
    private fun handleOnlineStatus(status: StatusCode?) {
        // LOGINED resumes the session and posts the match event. The checks below still run for
        // every status, including LOGINED.
        when (status) {
            StatusCode.LOGINED -> {
                NimManager.instance.resumeSession()
                AppEventCenter.instance.post(ChatPrefs.getTypeMatch())
            }
            else -> {}
        }
        // When the status will not log in again automatically, the user is logged out, with the
        // kicked flag true only for KICK_BY_OTHER_CLIENT or KICKOUT. When it should log in again
        // instead, a fresh login2 runs only if both the stored account and token are present.
        if (status!!.wontAutoLogin()) {
            UserSessionManager.logout(status == StatusCode.KICK_BY_OTHER_CLIENT || status == StatusCode.KICKOUT)
        } else if (status.shouldReLogin()) {
            val account = UserPrefs.instance.getNimAccId()
            val token = UserPrefs.instance.getNimToken()
            if (StringUtils.hasBoth(account, token)) {
                NimManager.instance.login2(LoginInfo(account, token))
            }
        }
    }
}
