/*
 * Implements the UserService contract that the dispatcher exposes. The lifecycle, event, scheme
 * and dialog methods all pass their calls unchanged to the UserModuleService singleton, so that
 * object holds the actual behaviour. The four open-page methods start their activities directly
 * with the given context. The class has no state of its own, so every instance behaves the same
 * way.
 */
package com.brisavex.user.module

import android.content.Context
import android.view.ViewGroup
import app.settings.PermissionSettingsActivity
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.module.service.UserService
import com.brisavex.user.PersonActivity
import com.brisavex.user.PersonEditActivity
import com.brisavex.user.TeenagerPasswordActivity
import java.util.Date

class UserServiceImpl : UserService {
    /**
     * The load call that UserAppLike makes before registration lands here and reaches the
     * singleton's onLoad, which does nothing.
     */
    override fun onLoad() {
        UserModuleService.onLoad()
    }

    override fun onLogChanged(isLogin: Boolean) {
        UserModuleService.onLogChanged(isLogin)
    }

    override fun onInit() {
        UserModuleService.onInit()
    }

    override fun onHomeChanged(visibility: Boolean) {
        UserModuleService.onHomeChanged(visibility)
    }

    override fun handleGlobalMessage(action: Int, data: Map<String, Any>): Boolean {
        return UserModuleService.handleGlobalMessage(action, data)
    }

    override fun handleGlobalAnimation(targetContainer: ViewGroup, data: GiftDropState): BasePlayerView? {
        return UserModuleService.handleGlobalAnimation(targetContainer, data)
    }

    /**
     * The Boolean tells the caller whether this module claimed the scheme host; it is true only
     * for oneUserDetail.
     */
    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        return UserModuleService.parseWebScheme(host, params)
    }

    override fun isSelfAllInfoComplete(callback: ResultCallback<Boolean>) {
        UserModuleService.isSelfAllInfoComplete(callback)
    }

    override fun showTeenagerDialog(activity: BaseActivity) {
        UserModuleService.showTeenagerDialog(activity)
    }

    override fun showCertifyAvatarDialog(activity: BaseActivity, callback: ResultCallback<String>) {
        UserModuleService.showCertifyAvatarDialog(activity, callback)
    }

    override fun showDateSelectorDialog(activity: BaseActivity, callback: ResultCallback<Date>) {
        UserModuleService.showDateSelectorDialog(activity, callback)
    }

    override fun openPersonEditPage(context: Context) {
        PersonEditActivity.start(context)
    }

    /**
     * The editable flag is passed through here, while the web scheme path in UserModuleService
     * starts the page with the user id alone.
     */
    override fun openPersonPage(context: Context, uid: Long, editable: Boolean) {
        PersonActivity.start(context, uid, editable)
    }

    override fun openTeenagerPasswordPage(context: Context, from: Int) {
        TeenagerPasswordActivity.start(context, from)
    }

    override fun openSettingPermissionsPage(context: Context) {
        PermissionSettingsActivity.start(context)
    }
}
