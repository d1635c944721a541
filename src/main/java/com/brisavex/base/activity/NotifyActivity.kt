/*
 * Routes a notification tap: if the progress manager reports no live main activity, it starts the
 * splash screen and releases the manager, otherwise it opens the main page and navigates there.
 * Any exception, including from super.onCreate, is swallowed.
 */
package com.brisavex.base.activity

import android.os.Bundle

import com.brisavex.base.app.BaseActivity
import com.brisavex.base.app.AppProxy
import com.brisavex.base.module.ModuleNavigator

// 消息点击跳转页面
class NotifyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            savedInstanceState?.clear()
            val manager = AppProxy.getProgressManager()
            // 主页面不存在，重新启动
            if (!manager.hasActivityNamed("com.brisavex.main.MainActivity")) {
                SplashActivity.start(activityContext, 3)
                manager.release()
            } else {
                ModuleNavigator.openMainPage(this)
                manager.navigate("com.brisavex.main.MainActivity")
            }
        } catch (e: Exception) {
        }
    }
}
