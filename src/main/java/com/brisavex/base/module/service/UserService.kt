/*
 * Declares the user module's contract: personal and edit pages, permission settings, the teenager
 * password page and dialog, avatar certification and date picking, next to the shared
 * GlobalEventHandler callbacks. getService() looks the implementation up in ModuleDispatcher under
 * the name UserService and reuses it once found.
 */
package com.brisavex.base.module.service

import android.content.Context
import android.view.ViewGroup
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.module.ModuleDispatcher
import app.handler.GlobalEventHandler
import java.util.Date

interface UserService : GlobalEventHandler {

    companion object {
        const val appLikeName = "com.brisavex.user.module.UserAppLike"
        const val settingPermissionsActivity = "com.brisavex.user.SettingPermissionsActivity"

        private var service: UserService? = null

        fun getService(): UserService? {
            if (service == null) {
                service = ModuleDispatcher.getService<UserService>(
                    UserService::class.java.simpleName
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

    /**
     * 自己的资料是否完整
     */
    fun isSelfAllInfoComplete(callback: ResultCallback<Boolean>)


    fun openSettingPermissionsPage(context: Context)

    /**
     * mode is an Int chosen by the caller; ModuleNavigator always passes 2.
     */
    fun openTeenagerPasswordPage(context: Context, mode: Int)

    /**
     * ModuleNavigator.openPersonPage always sends isSelf as false.
     */
    fun openPersonPage(context: Context, userId: Long, isSelf: Boolean)

    fun openPersonEditPage(context: Context)

    fun showTeenagerDialog(activity: BaseActivity)

    /**
     * The result arrives through callback as a String; ModuleNavigator.showCertifyAvatarDialog
     * passes its caller's callback straight through.
     */
    fun showCertifyAvatarDialog(activity: BaseActivity, callback: ResultCallback<String>)

    /**
     * The picked Date is delivered through callback, not returned.
     */
    fun showDateSelectorDialog(activity: BaseActivity, callback: ResultCallback<Date>)
}
