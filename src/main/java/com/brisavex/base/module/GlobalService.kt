/*
 * Reacts to app-wide login, logout and home-screen events, and keeps a heartbeat that reschedules
 * itself. On login it refreshes sensitive words, gated by a launch flag, and then initializes the
 * session and profile. On logout it removes that flag so the next login repeats the refresh,
 * clears caches in several modules and cancels the heartbeat. checkHeartBeat starts the loop only
 * when no runnable exists, and each run sends a heartbeat and posts itself again.
 */
package com.brisavex.base.module

import app.handler.GlobalEventHandler
import app.tracking.ActionTracker
import com.bumptech.glide.Glide
import com.brisavex.base.app.AppProxy
import com.brisavex.base.components.AppVersionManager
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.AppDatabase
import com.brisavex.base.model.ServerApi
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.util.CommUtil
import kotlin.random.Random

/**
 * GlobalService 负责随登录态变化的数据初始化与清理，以及心跳维持。
 *
 * 作用：
 * 1. 监听登录/登出事件，登录时初始化数据与会话，登出时清理缓存。
 * 2. 维护心跳任务，以随机延迟循环发送心跳请求。
 * 3. 在首页显隐时处理版本检测与图片加载。
 */
object GlobalService : GlobalEventHandler {
    /** 心跳任务的 Runnable，随机延迟 60~90 秒循环一次。 */
    private var heartBeatRunnable: Runnable? = null

    /**
     * 处理登录状态变化。
     * 登录时按一次性标记初始化数据，随后确保用户会话与档案就绪；登出时执行清理。
     */
    override fun onLogChanged(isLogin: Boolean) {
        if (isLogin) {
            // onLogout removes this flag, so the refresh can run again after the next login.
            if (AppConfig.checkLaunchFlag("GlobalService_InitData_Once")) {
                DataCenterCache.updateSensitiveWords()
            }
            UserSessionManager.initSession()
            UserSessionManager.initProfile()
        } else {
            onLogout()
        }
    }

    /**
     * 执行登出清理：重置缓存并停止心跳。
     */
    private fun onLogout() {
        AppConfig.removeLaunchFlag("GlobalService_InitData_Once")
        ActionTracker.uploadCachedActions()
        DataCenterCache.reset()
        FamilyManager.clearCurrentFamily()
        MentorState.clear()
        AppDatabase.clearAllTables()
        ProductBag.clearCache()
        FamilyManager.clearCurrentFamily()
        // The pending run is cancelled before the field is nulled, and a null field lets
        // checkHeartBeat start a new loop later.
        CommUtil.cancelMainThreadTask(heartBeatRunnable)
        heartBeatRunnable = null
    }

    /** 首页显示时检查版本更新；离开首页且没有活动任务时交给 Glide 处理。 */
    override fun onHomeChanged(isHome: Boolean) {
        if (isHome) {
            AppVersionManager.checkOptionalUpdate()
        } else {
            // Any active task keeps Glide's memory cache intact.
            val isBusy = AppProxy.instance.activeTasks.isNotEmpty()
            if (!isBusy) {
                Glide.get(UiHelper.getApplication()).clearMemory()
            }
        }
    }

    override fun onInit() {}

    /**
     * 确保心跳任务已经执行，若首次运行则立即触发。
     */
    fun checkHeartBeat() {
        // Once a loop exists, further calls do nothing, which prevents a second parallel loop.
        if (heartBeatRunnable == null) {
            loopHeartBeat(true)
        }
    }

    /**
     * 循环触发心跳请求。
     *
     * @param immediate true 表示立即执行一次，false 表示随机延迟。
     */
    private fun loopHeartBeat(immediate: Boolean) {
        if (heartBeatRunnable == null) {
            // The same runnable is reused and posts itself again after each heartbeat, so one
            // instance drives the whole loop.
            heartBeatRunnable = Runnable {
                ServerApi.sendHeartbeat()
                loopHeartBeat(false)
            }
        }
        if (immediate) {
            // The first heartbeat runs synchronously on the calling thread, and later ones are
            // posted with a delay.
            heartBeatRunnable!!.run()
        } else {
            // The upper bound is exclusive, so the delay falls between 60000 and 89999 ms.
            val delay = Random.nextLong(60000L, 90000L)
            CommUtil.postOnMainThread(delay, heartBeatRunnable!!)
        }
    }
}
