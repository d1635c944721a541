/*
 * A singleton that handles the user module's global events and opens its dialogs and pages. Its
 * init, load and login hooks do nothing, and animation and message handling defer to the interface
 * defaults. Each dialog helper builds a new dialog and passes the caller's callback straight to
 * it. The completeness check answers asynchronously from loaded flags. Returning home can reopen
 * the teenager dialog, and a web scheme with host oneUserDetail opens a person page.
 */
package com.brisavex.user.module

import android.view.ViewGroup
import app.handler.GlobalEventHandler
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.UserPrefs
import com.brisavex.base.util.SpanUtils
import com.brisavex.user.PersonActivity
import com.brisavex.user.model.entity.PersonalServiceFlags
import ui.datepicker.AlbumPickDialog
import ui.datepicker.BirthdayPickerDialog
import ui.datepicker.TeenagerDialog
import java.util.Date

object UserModuleService : GlobalEventHandler {
    override fun onInit() {
    }

    fun onLoad() {
    }

    override fun onLogChanged(isLogin: Boolean) {
    }

    override fun handleGlobalAnimation(targetContainer: ViewGroup, data: GiftDropState): BasePlayerView? {
        return super.handleGlobalAnimation(targetContainer, data)
    }

    override fun handleGlobalMessage(action: Int, data: Map<String, Any>): Boolean {
        return super.handleGlobalMessage(action, data)
    }

    /**
     * 检测自己的所有信息是否完整
     *
     * @param callback 回调
     */
    fun isSelfAllInfoComplete(callback: ResultCallback<Boolean>) {
        // Reports complete only when the value under flagAllInfo is exactly true; a missing key,
        // null or any other value gives false.
        PersonalServiceFlags.instance.loadFlags({ flagsMap ->
            callback.onResult(flagsMap["flagAllInfo"] == true)
        })
    }

    /**
     * 显示青少年模式弹窗
     *
     * @param activity 页面
     */
    fun showTeenagerDialog(activity: BaseActivity) {
        TeenagerDialog(activity).show()
    }

    /**
     * 展示认证头像对话框
     *
     * @param activity 页面
     * @param callback 回调
     */
    fun showCertifyAvatarDialog(activity: BaseActivity, callback: ResultCallback<String>) {
        AlbumPickDialog(activity).showPicker(callback)
    }

    /**
     * 日期选择器对话框
     *
     * @param activity 页面
     * @param callback 回调
     */
    fun showDateSelectorDialog(activity: BaseActivity, callback: ResultCallback<Date>) {
        BirthdayPickerDialog(activity).showPicker(callback)
    }

    override fun onHomeChanged(visibility: Boolean) {
        super.onHomeChanged(visibility)
        // Needs three things: home has become visible, the stored preference flag is set, and
        // there is a current activity. The flag is not cleared here, so the dialog shows on every
        // return home while the flag stays set.
        if (visibility && UserPrefs.instance.getBoolean("user_showTeenagerDialog") && UiHelper.currentActivity != null) {
            // 回到首页且设置了青少年模式弹窗标记时，显示青少年模式弹窗
            showTeenagerDialog(UiHelper.currentActivity!!)
        }
    }

    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        if (host == "oneUserDetail") {
            val activity = UiHelper.currentActivity
            if (activity != null && activity.isNotDestroyed && params.isNotEmpty()) {
                PersonActivity.start(activity, SpanUtils.parseLong(params["userUid"]))
            }
            // The host is claimed with true even when no page opens, as with a missing or
            // destroyed activity or empty params.
            return true
        }
        return false
    }
}
