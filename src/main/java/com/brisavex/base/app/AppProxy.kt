/*
 * Holds application-wide state and startup steps in a single object. setupApp must run first,
 * because it assigns the lateinit application, handler and foreground tracker that initialize,
 * scanMediaFile and release read. initialize does one-time SDK setup guarded by a launch flag
 * stored in AppConfig, then registers GlobalService with the module dispatcher. Scopes from
 * createScope are kept in a shared list so that release or cancelScope can cancel them.
 */
package com.brisavex.base.app

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.net.http.HttpResponseCache
import android.os.Handler
import app.storage.MediaStorage
import app.tracking.ActionTracker
import com.dueeeke.videoplayer.player.ProgressManager
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.player.VideoViewManager
import com.brisavex.base.components.AppForegroundTracker
import com.brisavex.base.library.BackgroundTask
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.AppDatabase
import com.brisavex.base.module.GlobalService
import com.brisavex.base.module.ModuleDispatcher
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyProvider
import com.daohen.social.wx.library.WxProvider
import com.netease.mobsec.WatchMan
import com.opensource.svgaplayer.SVGAParser
import java.io.File
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus

object AppProxy {
    private val scopes = mutableListOf<CoroutineScope>()
    val activityStack = ActivityStack()

    @JvmField val instance = this
    @JvmStatic fun getInstance() = this
    /**
     * Both this property and getProgressManager return the activity stack, not the
     * MemoryProgressManager defined below.
     */
    val progressManager @JvmName("progressManager") get() = activityStack
    fun getProgressManager() = activityStack
    fun getApplication() = application
    /** The coroutine scopes still open (see createScope). */
    val activeTasks: List<CoroutineScope> get() = scopes

    fun dismissProgress() {
        activityStack.topActivity?.dismissLoadingDialog()
    }

    fun exitApp() = activityStack.exitApp()

    @get:JvmName("application") lateinit var application: Application
    lateinit var foregroundDetector: AppForegroundTracker
    @Volatile
    lateinit var appHandler: Handler

    fun initialize() {
        // Returns before any setup once the launch flag is true, so repeated calls do nothing.
        if (isNormalInit()) return

        try {
            // The flag is set before the SDK calls, so if one throws, the rest of this block is
            // skipped and not retried on the next call.
            setNormalInit(true)
            ActionTracker.shared.initSecurity(application)
            SVGAParser.shareParser().init(application)
            WxProvider.init(application, KeyProvider.wxAppId)
            VideoViewManager.setConfig(
                VideoViewConfig.newBuilder()
                    .setProgressManager(MemoryProgressManager())
                    .build()
            )
        } catch (ignored: Exception) {
        }
        // Runs even when the SDK setup above threw.
        ModuleDispatcher.instance.apply {
            registerService(GlobalService::class.java.simpleName, GlobalService)
            dispatchInit()
        }
    }

    fun createScope(): CoroutineScope {
        // Each call creates a new main-dispatcher scope. It stays in the list until cancelScope or
        // release removes it.
        return (MainScope() + CoroutineName("AppGlobal")).also(scopes::add)
    }

    fun fetchToken(callback: ResultCallback<String>) {
        class TokenFetcher(private val callback: ResultCallback<String>) : BackgroundTask<String> {
            override fun doInBackground(): String {
                // Starts empty and is overwritten only by the getToken callback. An exception or a
                // null token yields an empty string.
                var tempToken = ""

                try {
                    WatchMan.setSeniorCollectStatus(true)
                    WatchMan.getToken(10000) { code, reason, token ->
                        tempToken = token ?: ""
                    }
                    // Senior collection is switched on only around the token request.
                    WatchMan.setSeniorCollectStatus(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return tempToken
            }

            override fun onSuccess(result: String) {
                callback.onResult(result)
            }
        }

        // The token from doInBackground reaches the caller through onSuccess.
        CommUtil.runOnWorkThread(TokenFetcher(callback))
    }

    fun isNormalInit(): Boolean = AppConfig.isLaunchFlagSet("AppProxy_normalInit", false)

    fun setupApp(app: Application){
        application = app
        appHandler = Handler(application.mainLooper)
        foregroundDetector = AppForegroundTracker()
        foregroundDetector.setRegistered(application, true)
        // The cache lives in the "http" folder under the media cache path, with a limit of 10 ×
        // 1024 × 1024 = 10,485,760 bytes.
        HttpResponseCache.install(File(MediaStorage.instance.cachePath, "http"), 10L * 1024L * 1024L)
        ActionTracker.shared.onAppStart()
    }

    fun setForegroundState(state: Boolean) {
        // Login state is reported only in debug builds or after initialize has set the flag.
        if (AppConfig.isDebug || isNormalInit()) {
            ActionTracker.shared.reportLogin(state)
        }
    }

    fun release(){
        AppDatabase.release()
        // Cancels every scope handed out by createScope, then empties the list so cancelled scopes
        // are not kept.
        scopes.forEach { coroutineScope -> coroutineScope.cancel() }
        scopes.clear()
        foregroundDetector.setRegistered(application, false)
    }

    fun cancelScope(scope: CoroutineScope) {
        // A scope that did not come from createScope is still cancelled. Removing it from the list
        // then has no effect.
        scope.cancel()
        scopes.remove(scope)
    }

    fun scanMediaFile(filePath: String){
        application.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
            Uri.parse(MediaStorage.instance.toFileUri(filePath))))
    }


    fun setNormalInit(normalInit: Boolean) {
        AppConfig.setLaunchFlag("AppProxy_normalInit", normalInit)
    }

    class MemoryProgressManager : ProgressManager() {
        /**
         * Progress is kept in memory per URL and is lost when the process ends. An unknown URL
         * reads as 0.
         */
        private val progressMap = mutableMapOf<String, Long>()

        override fun getSavedProgress(url: String): Long {
            return progressMap.get(url) ?: 0
        }

        override fun saveProgress(url: String, progress: Long) {
            progressMap[url] = progress
        }
    }
}
