/*
 * Declares what the fund module offers to base code: recharge, tasks, and the identity, face and
 * avatar certification pages, alongside the shared GlobalEventHandler callbacks. getService() asks
 * ModuleDispatcher for an implementation under the name FundService and keeps the first non-null
 * answer.
 */
package com.brisavex.base.module.service

import android.content.Context
import android.view.ViewGroup
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.module.ModuleDispatcher
import app.handler.GlobalEventHandler

interface FundService : GlobalEventHandler {

    companion object {
        const val appLikeName = "com.brisavex.fund.module.FundAppLike"

        /**
         * Stays null until a lookup succeeds, so callers must handle a null service, as
         * ModuleNavigator does with safe calls.
         */
        private var service: FundService? = null

        fun getService(): FundService? {
            if (service == null) {
                service = ModuleDispatcher.getService<FundService>(
                    FundService::class.java.simpleName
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

    fun openGoldRechargePage(context: Context)

    fun openCertifyIdNamePage(context: Context)

    fun openCertifyFaceResultPage(context: Context)

    /**
     * savePath receives the path passed to ModuleNavigator.openCertifyAvatarResult.
     */
    fun openCertifyAvatarResultPage(context: Context, savePath: String)

    /**
     * 打开任务页面
     */
    fun openTaskPage(context: Context)

    /**
     * 支付引导界面
     */
    fun showGoldRechargeDialog()
}
