/*
 * Module lifecycle hook that creates a HomeServiceImpl, runs its load step and registers it with
 * ModuleDispatcher. The key is HomeService's simple name, and stopping removes the service under
 * that same key.
 */
package com.brisavex.main.module

import com.brisavex.base.module.ModuleDispatcher
import com.brisavex.base.module.ModuleLifecycle
import com.brisavex.base.module.service.HomeService

open class HomeAppLike : ModuleLifecycle {
    override fun onCreate() {

        val homeService = HomeServiceImpl()
        homeService.onLoad()
        // The key is a plain string, so any lookup must use the same simple name.
        ModuleDispatcher.registerService(HomeService::class.java.simpleName, homeService)
    }

    override fun onStop() {

        ModuleDispatcher.unregisterService(HomeService::class.java.simpleName)
    }
}
