/*
 * Singleton handler for the fund module's global app events. It clears RechargeCache when the user
 * logs out and maps web scheme hosts to recharge entry points. FundServiceImpl forwards its calls
 * here.
 */
package com.brisavex.fund.module

import com.brisavex.base.app.AppProxy
import com.brisavex.base.library.UiHelper
import com.brisavex.fund.GoldRechargeActivity
import app.handler.GlobalEventHandler
import fund.recharge.RechargeCache

object FundModuleService : GlobalEventHandler {

    fun showGoldRechargeDialog() {
        RechargeCache.instance.showTipDialog()
    }

    override fun onInit() {

    }

    /** 模块加载时无需准备 */
    fun onLoad() {}

    override fun onLogChanged(isLogged: Boolean) {
        if (!isLogged) {
            RechargeCache.instance.reset()
        }
    }

    override fun onHomeChanged(isHome: Boolean) {
        if (!isHome) {
            AppProxy.getProgressManager().activityList.isEmpty()
        }
    }

    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        return when (host) {
            "gopayview", "buygoods" -> {
                // 网页里的充值入口：gopayview 打开充值中心，buygoods 弹出充值弹窗
                val activity = UiHelper.currentActivity
                // gopayview does nothing when there is no current activity, but the branch still
                // returns true, so the scheme counts as handled.
                if (host == "gopayview") activity?.let { GoldRechargeActivity.start(it) } else showGoldRechargeDialog()
                true
            }
            else -> false
        }
    }
}
