/*
 * Declares the chat module's contract built on the NetEase NIM SDK: user lookups by account id,
 * friend checks, the chat page and screenShot, plus the shared GlobalEventHandler callbacks. The
 * implementation is fetched from ModuleDispatcher by the name NimService and cached after the
 * first successful lookup.
 */
package com.brisavex.base.module.service

import android.content.Context
import android.view.ViewGroup
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.module.ModuleDispatcher
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import app.handler.GlobalEventHandler

interface NimService : GlobalEventHandler {

    companion object {
        const val appLikeName = "com.brisavex.nim.module.NimAppLike"
        const val normalChatActivity = "com.brisavex.nim.NormalChatActivity"

        private var service: NimService? = null

        fun getInstance() = getService()

        fun getService(): NimService? {
            if (service == null) {
                service =
                    ModuleDispatcher.getService<NimService>(NimService::class.java.simpleName)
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

    fun checkShouldRecommendMatchUser()

    /**
     * Delivers its result through callback rather than a return value, and the delivered
     * NimUserInfo may be null.
     */
    fun getNimUserInfoAsync(sessionId: String?, callback: ResultCallback<NimUserInfo?>?)

    fun getUserAvatar(accId: String?): String?

    fun getUserName(accId: String?, alias: String?): String?

    fun isFriend(accId: String?): Boolean

    /**
     * Takes an array of session ids; ModuleNavigator.openChatPage passes a single id, type 0 and a
     * null extra.
     */
    fun openNormalChatPage(context: Context?, sessionIds: Array<String>?, type: Int, extra: String?)

    fun screenShot(sessionId: String?)
}
