/*
 * Declares the main-screen module's contract: opening the main page and switching its tabs, plus
 * the shared GlobalEventHandler callbacks. It uses the same lazy, cached ModuleDispatcher lookup
 * as the other services.
 */
package com.brisavex.base.module.service

import android.content.Context
import android.view.ViewGroup
import com.brisavex.base.activity.SplashActivity
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.module.ModuleDispatcher
import app.handler.GlobalEventHandler

interface HomeService : GlobalEventHandler {

    companion object {
        const val appLikeName = "com.brisavex.main.module.HomeAppLike"
        const val mainActivity = "com.brisavex.main.MainActivity"

        private var service: HomeService? = null

        fun getService(): HomeService? {
            if (service == null) {
                service =
                    ModuleDispatcher.getService<HomeService>(HomeService::class.java.simpleName)
            }
            return service
        }
    }

    override fun handleGlobalAnimation(viewGroup: ViewGroup, state: GiftDropState): BasePlayerView?

    override fun handleGlobalMessage(type: Int, data: Map<String, Any>): Boolean

    override fun onHomeChanged(isHome: Boolean)

    override fun onInit()

    fun onLoad()

    override fun onLogChanged(isLogin: Boolean)

    override fun parseWebScheme(scheme: String, params: Map<String, String>): Boolean

    /**
     * 主界面切换到指定标签页
     */
    fun openMainPageSwitchToTab(tag :Int , subTag: Int )

    /**
     * 打开主界面
     */
    fun openMainPage(context: Context?, tab: Int)
    /**
     * openMainPage has two overloads. A literal null as the second argument can only match this
     * one, because tab is a non-null Int; that is how openDefaultPage() opens the main page with
     * no splash target. routeAfterSplash passes the splash Box through this overload.
     */
    fun openMainPage(context: Context?, box:SplashActivity.Box?)


}
