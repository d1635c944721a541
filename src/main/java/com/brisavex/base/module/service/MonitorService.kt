/*
 * Declares the monitor module's contract: a monitor page and a hook into HTTP client setup, next
 * to the shared GlobalEventHandler callbacks. The implementation is resolved from ModuleDispatcher
 * and cached once found.
 */
package com.brisavex.base.module.service

import android.content.Context
import android.view.ViewGroup
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.module.ModuleDispatcher
import app.handler.GlobalEventHandler
import okhttp3.OkHttpClient

interface MonitorService : GlobalEventHandler {

    companion object {
        const val appLikeName = "com.brisavex.monitor.module.MonitorAppLike"

        private var service: MonitorService? = null

        /**
         * getInstance() is an alias for getService() and can also return null.
         */
        fun getInstance() = getService()

        fun getService(): MonitorService? {
            if (service == null) {
                service = ModuleDispatcher.getService<MonitorService>(
                    MonitorService::class.java.simpleName
                )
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

    fun openMonitorPage(activity: Context?)

    /**
     * Receives an OkHttpClient.Builder rather than a client, so interceptors are added before the
     * caller builds the client; clients that were already built are unaffected.
     */
    fun addNetworkInterceptor(client: OkHttpClient.Builder)
}
