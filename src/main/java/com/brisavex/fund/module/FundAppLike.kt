/*
 * Registers a loaded FundServiceImpl with ModuleDispatcher on create, keyed by FundService's
 * simple class name, and removes that same key on stop.
 */
package com.brisavex.fund.module

import com.brisavex.base.module.ModuleDispatcher
import com.brisavex.base.module.ModuleLifecycle
import com.brisavex.base.module.service.FundService

open class FundAppLike : ModuleLifecycle {

    override fun onCreate() {
        val imp = FundServiceImpl()
        imp.onLoad()
        ModuleDispatcher.instance.registerService(FundService::class.java.simpleName, imp)
    }

    override fun onStop() {
        ModuleDispatcher.instance.unregisterService(FundService::class.java.simpleName)
    }
}
