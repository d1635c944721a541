/*
 * Declares the account module's contract to base code, combining the shared GlobalEventHandler
 * callbacks with account actions such as logout, sex change and settings. The companion resolves
 * the implementation lazily from ModuleDispatcher, keyed by the interface's simple name, and
 * caches it after the first successful lookup.
 */
package com.brisavex.base.module.service

import android.content.Context
import android.view.ViewGroup
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.module.ModuleDispatcher
import app.handler.GlobalEventHandler

interface AccountService : GlobalEventHandler {

    companion object {
        /**
         * Module class names are kept as strings, so base code never references those classes
         * directly.
         */
        const val appLikeName = "com.brisavex.account.module.AccountAppLike"
        const val accountSettingActivity = "com.brisavex.account.AccountSettingActivity"

        private var service: AccountService? = null

        fun getInstance() = getService()

        fun getService(): AccountService? {
            // Only a non-null result is kept; while no implementation is registered, every call
            // repeats the lookup and returns null.
            if (service == null) {
                service = ModuleDispatcher.getService<AccountService>(
                    AccountService::class.java.simpleName
                )
            }
            return service
        }
    }

    override fun handleGlobalAnimation(viewGroup: ViewGroup, state: GiftDropState): BasePlayerView?

    override fun handleGlobalMessage(type: Int, data: Map<String, Any>): Boolean

    override fun onHomeChanged(isHome: Boolean)

    override fun onInit()

    /**
     * Unlike its neighbours, onLoad has no override modifier, so this interface declares it rather
     * than inheriting it.
     */
    fun onLoad()

    override fun onLogChanged(isLogin: Boolean)

    override fun parseWebScheme(scheme: String, params: Map<String, String>): Boolean

    /**
     * 性别修改
     */
    fun changeSex(context: Context?, callback: ResultCallback<Int>?)

    /**
     * 是否需要检测绑定手机号
     * @param showTips            账户登录后的状态
     */
    fun checkBindMobile(showTips: Boolean)

    /**
     * 退出登录
     * @param showTips        true-退出登录，弹出提示
     */
    fun logout(showTips: Boolean)

    /**
     * 设置界面
     */
    fun openAccountSettingPage(context: Context?)

    /**
     * 引导完善资料
     */
    fun openPerfectDataPage(context: Context?)
}
