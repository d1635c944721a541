/*
 * Singleton behind the account module's global handler. It opens the gender dialog, passes
 * mobile-binding checks to LoginViewModel, and forwards log-state changes to AppProxy's foreground
 * state. On logout it brings the app back to LoginV3Activity. If no LoginV3Activity exists yet,
 * logout starts one and hands it to the progress manager only after a 300 ms main-thread delay, so
 * the new activity has time to be created first.
 */
package com.brisavex.account.module

import account.gender.GenderDialog
import android.content.Context
import app.handler.GlobalEventHandler
import com.brisavex.account.LoginV3Activity
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.base.app.AppProxy
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.CommUtil

object AccModuleService: GlobalEventHandler {

    override fun onInit() {
    }

    /**
     * Empty body. AccountServiceImpl.onLoad calls it.
     */
    fun onLoad() {}

    /**
     * 修改性别
     */
    fun changeSex(context: Context, callback: ResultCallback<Int>) {
        GenderDialog(context).showWithCallback(callback)
    }

    /**
     * 检查是否绑定手机号
     */
    fun checkBindMobile(fromNet: Boolean = true) {
        LoginViewModel.requireMobileBinding(fromNet)
    }

    /**
     * 注销
     */
    fun logout(showLoading: Boolean = false) {
        // If a LoginV3Activity already exists, only it is kept and no new one is started.
        val appProxy = AppProxy.instance
        val activity = appProxy.progressManager.findActivity(LoginV3Activity::class.java)
        if (activity == null) {
            // Falls back to the application context when there is no current activity.
            LoginV3Activity.start4(UiHelper.getCurrentActivity() ?: UiHelper.getApplication(), showLoading)
            // After 300 ms, it looks up the LoginV3Activity and finishes every other page.
            CommUtil.postOnMainThread(300) {
                // The activity is looked up again inside the delayed block because the outer
                // lookup was null on this path.
                val appProxy = AppProxy.instance
                val activity1 =
                    appProxy.progressManager.findActivity(LoginV3Activity::class.java)
                appProxy.progressManager.finishActivity(activity1)
            }
        } else {
            appProxy.progressManager.finishActivity(activity)
        }
    }

    override fun onLogChanged(enter: Boolean) {
        AppProxy.instance.setForegroundState(enter)
    }
}
