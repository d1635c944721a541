/*
 * Keeps one shared object for the IM SDK, holding its caches and notifiers and running its
 * lifecycle. configure() builds the SDK options and passes them, with any stored login, to
 * NIMClient.config; it is the only path by which options reach the SDK. init() starts the SDK and,
 * in the main process, registers observers and per-account storage. login2() starts an async login
 * tracked by loginPending and ends in LoginCallback, which sets currentAccount. ensureLoggedIn()
 * gates user-info lookups and may kick off that login, while logout2() clears caches, push and the
 * chat room.
 */
package com.brisavex.nim.manager

import android.graphics.Color
import android.os.Build
import app.chat.ChatPrefs
import app.im.cache.AvatarLoader
import app.im.cache.FriendCache
import app.im.cache.ImageMessageLoader
import app.im.cache.NotifierUserInfoProvider
import app.im.cache.NotifyConfig
import app.im.cache.TaskExecutor
import app.im.cache.TeamCache
import app.im.cache.UserInfoCache
import app.notify.AccountCallbackNotifier
import app.notify.AccountNotifier
import app.notify.TeamNotifier
import app.storage.MediaStorage
import chat.dialog.ImDialogs
import app.log.LogCleaner
import com.brisavex.base.activity.NotifyActivity
import com.brisavex.base.app.AppProxy
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.PublicPrefs
import com.brisavex.base.model.UserPrefs
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.util.KeyProvider
import com.brisavex.nim.R
import com.brisavex.nim.util.storage.NimStorageType
import com.brisavex.nim.util.storage.StorageManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.mixpush.MixPushConfig
import com.netease.nimlib.sdk.mixpush.MixPushService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.netease.nimlib.sdk.util.NIMUtil

/** 云信 */
object NimManager {
    /**
     * Both `instance` and getInstance() return the object itself, so Java callers can use a
     * singleton accessor.
     */
    @JvmField val instance = this
    fun getInstance() = this

    /** 每页消息数 */
    val pageSize = 20
    /** 本地没有更多时从服务器漫游 */
    val roamEnabled = true

    /**
     * Built by configure(), or lazily by init() if configure() never ran. Only configure() passes
     * it to NIMClient.config.
     */
    private var sdkOptions: SDKOptions? = null

    //***************************** 同步的缓存、管理类 **********************************//
    //当前登陆的 AccId
    var currentAccount = ""
    /**
     * Set by login2 and cleared by every LoginCallback outcome, so repeated ensureLoggedIn calls
     * during a login start no second one. It is volatile so that the callback's reset is visible
     * to other threads.
     */
    @Volatile private var loginPending = false
    /**
     * The JvmName on each getter avoids a JVM signature clash with the explicit getX() function of
     * the same name declared below.
     */
    @get:JvmName("userSession") val userSession = NotifyConfig()
    @get:JvmName("userInfoManager") val userInfoManager = UserInfoCache()
    val sessionManager = AccountCallbackNotifier()
    @get:JvmName("messageManager") val messageManager = FriendCache()
    @get:JvmName("cacheManager") val cacheManager = AccountNotifier()
    @get:JvmName("teamManager") val teamManager = TeamCache()
    val chatRoomManager = TeamNotifier()
    /**
     * Wrapped by NotifierUserInfoProvider in the SDK options, and its avatars are preloaded in
     * runLoginTasks.
     */
    private val userInfoProvider = AvatarLoader()
    fun getUserSession() = userSession
    fun getUserInfoManager() = userInfoManager
    fun getMessageManager() = messageManager
    fun getCacheManager() = cacheManager
    fun getTeamManager() = teamManager

    /**
     * Called only from logout2. Only the user-info and team caches are cleared; the other managers
     * keep their state.
     */
    private fun releaseResources() {
        userInfoManager.clear()
        teamManager.clear()
    }

    /**
     * Observers and storage are set up only in the main process, even though init() runs initSDK
     * in every process. Storage is keyed by the default account and skipped when that account is
     * null or blank.
     */
    private fun initMainProcess() {
        if (NIMUtil.isMainProcess(UiHelper.application)) {
            MessageReceiver.init()
            RecentManager.observeRecentContacts()
            userSession.defaultAccount?.takeIf { it.isNotBlank() }?.let { account ->
                StorageManager.getInstance().init(UiHelper.application, account) //缓存-按AccId隔离
                LogCleaner.limitFiles(StorageManager.getInstance().getStorageDir(NimStorageType.TYPE_LOG), 3)
            }
        }
    }

    private fun buildSdkOptions(): SDKOptions = SDKOptions().apply {
        statusBarNotificationConfig = StatusBarNotificationConfig().apply {
            notificationEntrance = NotifyActivity::class.java
            notificationSmallIconId = R.drawable.ic_notification_icon
            titleOnlyShowAppName = false
            // Sound URI points at the raw resource "msg" inside this app's own package.
            notificationSound = "android.resource://${UiHelper.application.packageName}/raw/msg"
            vibrate = true
            ring = true
            showBadge = true
            ledARGB = Color.GREEN //状态灯颜色
            ledOnMs = 1000  //灯亮时间
            ledOffMs = 1500  //灯灭时间
        }
        disableAwake = true
        // The process-priority boost is turned off only on API level 22; other versions keep the
        // SDK default.
        if (Build.VERSION.SDK_INT == 22) {
            improveSDKProcessPriority = false
        }
        sessionReadAck = false
        preloadAttach = true
        appKey = KeyProvider.getAppKey()
        sdkStorageRootPath = MediaStorage.getNimDirPath()
        // Thumbnails are a third of the screen width, for example 1080 px gives 360.
        thumbnailSize = UiHelper.displayWidth / 3
        userInfoProvider = NotifierUserInfoProvider(this@NimManager.userInfoProvider)
        useXLog = false
        asyncInitSDK = true
        // The manifest check runs only in non-debug builds.
        checkManifestConfig = !AppConfig.isDebug()
        mixPushConfig = MixPushConfig().apply {
            xmAppId = KeyProvider.getXiaomiAppId()
            xmAppKey = KeyProvider.getXiaomiAppKey()
            xmCertificateName = "xiaomipush"
            hwAppId = KeyProvider.getHuaweiAppId()
            hwCertificateName = "huaweipush"
            mzAppId = KeyProvider.getMeizuAppId()
            mzAppKey = KeyProvider.getMeizuAppKey()
            mzCertificateName = "meizupush"
            vivoCertificateName = "vivopush"
            oppoAppId = KeyProvider.getOppoAppId()
            oppoAppKey = KeyProvider.getOppoAppKey()
            oppoAppSercet = KeyProvider.getOppoAppSecret()
            oppoCertificateName = "oppopush"
        }
    }

    /**
     * Runs on TaskExecutor from scheduleStartup. The active-sender query runs only when
     * consumeDayOnce returns true for its key.
     */
    private fun runLoginTasks() {
        messageManager.refresh()
        userInfoManager.reload()
        teamManager.refresh()
        userInfoProvider.preloadAvatar()
        if (UserPrefs.consumeDayOnce("NimManager_getYesterdaySessions")) {
            ImageMessageLoader.queryActiveSenderIds()
        }
    }

    /**
     * 推送通知
     */
    private fun setMixPushEnabled(enabled: Boolean) {
        // Enabling still defers to ChatPrefs.canShowNotification(), so this branch may pass false.
        if (enabled) {
            NIMClient.getService(MixPushService::class.java).enable(ChatPrefs.canShowNotification())
        } else {
            NIMClient.getService(MixPushService::class.java).enable(false)
        }
    }

    /**
     * 已登录时进入全局聊天室
     */
    fun joinGlobalChatRoom() {
        // Acts only when the SDK reports LOGINED and a non-blank room id is stored. It uses
        // enterRoomIfIdle, unlike resumeSession, which calls enterRoom.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            PublicPrefs.getString("public_sp_appGlobalChatRoom")?.takeIf { it.isNotBlank() }?.let(ChatRoomManager::enterRoomIfIdle)
        }
    }

    /**
     * 保证账户一定是有效登录的
     */
    fun ensureLoggedIn(): Boolean {
        return try {
            // Its result is discarded. If this or the status check throws, the catch runs init()
            // and rechecks the status without starting a login.
            NIMSDK.getAuthServiceObserve()
            val loggedIn = currentAccount.isNotBlank() && NIMClient.getStatus() == StatusCode.LOGINED
            // A valid app session starts an asynchronous login unless one is pending, but this call
            // still returns false; only later calls see the result.
            if (!loggedIn && !loginPending) {
                if (UserSessionManager.isSessionValid()) {
                    // Credentials come from UserPrefs, and the result only lands later through
                    // LoginCallback.
                    login2(LoginInfo(UserPrefs.getNimAccId(), UserPrefs.getNimToken()))
                }
            }
            loggedIn
        } catch (e: Exception) {
            init()
            // After re-initialising, this reports the current state; no login is attempted on this
            // path.
            currentAccount.isNotBlank() && NIMClient.getStatus() == StatusCode.LOGINED
        }
    }

    /**
     * 获取用户信息（需已登录）
     */
    fun getUserInfo(account: String) = if (ensureLoggedIn()) userInfoManager.getUserInfo(account) else null
    /**
     * When not logged in, the callback gets null at once on the calling thread.
     */
    fun fetchUserInfo(account: String, callback: ResultCallback<NimUserInfo?>) {
        if (ensureLoggedIn()) userInfoManager.fetchUserInfo2(account, callback) else callback.onResult(null)
    }

    /**
     * 云信核心-初始化
     */
    fun init() {
        // After an exception, initSDK and initMainProcess are retried once; a second failure
        // propagates to the caller. A failure inside initMainProcess also re-runs initSDK.
        if (sdkOptions == null) sdkOptions = buildSdkOptions()
        try {
            NIMClient.initSDK()
            initMainProcess()
        } catch (e: Exception) {
            NIMClient.initSDK()
            initMainProcess()
        }
    }

    /**
     * 登录云信
     */
    fun login2(info: LoginInfo, callback: RequestCallback<LoginInfo?>? = null) {
        // Clearing the account first makes ensureLoggedIn return false until LoginCallback stores
        // the new one. Chat backgrounds are emptied and then set to null.
        currentAccount = ""
        ChatPrefs.getChatBackgrounds()?.clear()
        ChatPrefs.setChatBackgrounds(null)
        // Set before the SDK call so that a concurrent ensureLoggedIn does not start a second
        // login.
        loginPending = true
        NIMSDK.getAuthService().login(info).setCallback(LoginCallback(callback))
    }

    /**
     * 登出云信
     */
    fun logout2() {
        // The account is cleared even when the app is not normally initialised; the remaining
        // teardown runs only when it is.
        currentAccount = ""
        if (AppProxy.isNormalInit()) {
            setMixPushEnabled(false)
            releaseResources()
            ChatRoomManager.exitRoom()
            if (NIMClient.getStatus() == StatusCode.LOGINED) {
                try {
                    NIMSDK.getAuthService().logout()
                    // Re-registers the login sync observer after logout; any exception from either
                    // call is ignored.
                    MessageReceiver.observeLoginSyncStatus()
                } catch (e: Exception) {/* ignored */
                }
            }
        }
    }

    /**
     * 恢复通知、推送并进入全局聊天室
     */
    fun resumeSession() {
        // Notifications follow the user preference, and push is enabled subject to
        // canShowNotification.
        NIMClient.toggleNotification(ChatPrefs.isNotifyOpen())
        setMixPushEnabled(true)
        PublicPrefs.getString("public_sp_appGlobalChatRoom")?.takeIf { it.isNotBlank() }?.let(ChatRoomManager::enterRoom)
    }

    fun scheduleStartup() {
        TaskExecutor.getInstance().execute { runLoginTasks() }
        // The visitor notice is shown only when visitor checking is allowed and the visitor count
        // is at least 5.
        ChatPrefs.takeIf { it.canCheckVisitor() && it.getVisitorNumber() >= 5 }?.let { ImDialogs.showVisitorNoticeDelayed() }
    }

    fun configure() {
        // Options are rebuilt every time. With a valid session, currentAccount is set here before
        // any login callback runs, so ensureLoggedIn can pass as soon as the SDK reports LOGINED.
        sdkOptions = buildSdkOptions()
        val cfg = if (UserSessionManager.isSessionValid()) {
            currentAccount = UserSessionManager.getNimAccId()
            LoginInfo(currentAccount, UserPrefs.getNimToken())
        } else null
        NIMClient.config(UiHelper.application, cfg, sdkOptions)
    }

    /**
     * Every outcome resets loginPending before notifying the optional caller callback.
     */
    class LoginCallback(private val callback: RequestCallback<LoginInfo?>?) : RequestCallback<LoginInfo> {

        override fun onSuccess(info: LoginInfo?) {
            loginPending = false
            // A null info is passed to the caller as onFailed(415), and currentAccount stays
            // blank.
            if (info != null) {
                currentAccount = info.account
                callback?.onSuccess(info)
            } else {
                callback?.onFailed(415)
            }
        }

        override fun onFailed(code: Int) {
            loginPending = false
            callback?.onFailed(code)
        }

        override fun onException(exception: Throwable) {
            loginPending = false
            callback?.onException(exception)
        }
    }
}
