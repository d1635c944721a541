/*
 * Application entry point that, after base setup, registers the app's feature modules with the
 * module dispatcher by their fully qualified class names.
 */
package com.brisavex.loveparty

import com.brisavex.base.app.BaseApplication
import com.brisavex.base.model.AppConfig
import com.brisavex.base.module.ModuleDispatcher

class LoveApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        // 加载业务组件
        ModuleDispatcher.instance.loadApplicationLikes(
            "com.brisavex.main.module.HomeAppLike",
            "com.brisavex.account.module.AccountAppLike",
            "com.brisavex.user.module.UserAppLike",
            "com.brisavex.nim.module.NimAppLike",
            "com.brisavex.fund.module.FundAppLike",
        )
        // The monitor module is registered only in non-debug builds, in a separate call after the
        // five feature modules.
        if (!AppConfig.isDebug) {
            ModuleDispatcher.instance.loadApplicationLikes("com.brisavex.monitor.module.MonitorAppLike")
        }
    }
}
