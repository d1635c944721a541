package com.brisavex.fund.module

import com.brisavex.base.app.AppProxy
import app.handler.GlobalEventHandler
import fund.recharge.RechargeCache

object FundModuleService : GlobalEventHandler {

    fun showGoldRechargeDialog() {
        RechargeCache.instance.showTipDialog()
    }

    override fun onInit() {

    }

    override fun onLogChanged(isLogged: Boolean) {
        // Cached recharge state is reset only on logout; a login leaves it as is.
        if (!isLogged) {
            RechargeCache.instance.reset()
        }
    }

    override fun onHomeChanged(isHome: Boolean) {
        if (!isHome) {
            AppProxy.config.progressItems.isEmpty()
        }
    }

    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        // Only the hosts gopayview and buygoods are claimed; every other host returns false.
        return when (host) {
            "gopayview", "buygoods" -> true
            else -> false
        }
    }
}
