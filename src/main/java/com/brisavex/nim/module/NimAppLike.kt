/*
 * Plugs this module into the dispatcher: on create it loads a NimServiceImpl and registers it
 * under NimService's simple name, and on stop it removes that same key.
 */
package com.brisavex.nim.module

import com.brisavex.base.module.ModuleDispatcher
import com.brisavex.base.module.ModuleLifecycle
import com.brisavex.base.module.service.NimService

/**
 * 模块化
 */
class NimAppLike : ModuleLifecycle {

    override fun onCreate() {
        // 注册服务
        val timHandler = NimServiceImpl()
        timHandler.onLoad()
        ModuleDispatcher.instance.registerService(NimService::class.java.simpleName, timHandler)
    }

    override fun onStop() {
        ModuleDispatcher.instance.unregisterService(NimService::class.java.simpleName)
    }
}
