/*
 * Creates the user service when the module starts, runs its load step before registering it with
 * the dispatcher, and removes it on stop under the same key.
 */
package com.brisavex.user.module

import com.brisavex.base.module.ModuleDispatcher
import com.brisavex.base.module.ModuleLifecycle
import com.brisavex.base.module.service.UserService

open class UserAppLike : ModuleLifecycle {
    override fun onCreate() {
        val moduleService = UserServiceImpl().apply {
            onLoad()
        }
        ModuleDispatcher.instance.registerService(UserService::class.java.simpleName, moduleService)
    }

    override fun onStop() {
        ModuleDispatcher.instance.unregisterService(UserService::class.java.simpleName)
    }
}
