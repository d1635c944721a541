/*
 * Implements AccountService by passing each call to the AccModuleService singleton. The two page
 * openers are the exception: they start AccountSettingActivity or PerfectDataActivity directly.
 * The interface allows null Context and callback values, and they are filtered here. A null value
 * makes changeSex or a page opener do nothing, because the methods they call take non-null
 * arguments. AccountAppLike creates this class and registers it with ModuleDispatcher.
 */
package com.brisavex.account.module

import android.content.Context
import android.view.ViewGroup
import com.brisavex.account.AccountSettingActivity
import com.brisavex.account.PerfectDataActivity
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.module.service.AccountService

class AccountServiceImpl: AccountService {
    override fun onInit() {
        AccModuleService.onInit()
    }

    override fun onLoad() {
        AccModuleService.onLoad()
    }

    override fun onHomeChanged(enter: Boolean) {
        // AccModuleService does not declare this method, so the implementation it inherits from
        // GlobalEventHandler handles the call.
        AccModuleService.onHomeChanged(enter)
    }

    override fun handleGlobalMessage(messageId: Int, params: Map<String, Any>): Boolean {
        return AccModuleService.handleGlobalMessage(messageId, params)
    }

    override fun handleGlobalAnimation(parent: ViewGroup, state: GiftDropState): BasePlayerView? {
        return AccModuleService.handleGlobalAnimation(parent, state)
    }

    override fun parseWebScheme(scheme: String, params: Map<String, String>): Boolean {
        return AccModuleService.parseWebScheme(scheme, params)
    }

    override fun changeSex(context: Context?, callback: ResultCallback<Int>?) {
        // The call is skipped silently if either value is null, and the callback is then never
        // invoked.
        if (context != null && callback != null) AccModuleService.changeSex(context, callback)
    }

    override fun checkBindMobile(fromNet: Boolean) {
        AccModuleService.checkBindMobile(fromNet)
    }

    override fun logout(showLoading: Boolean) {
        AccModuleService.logout(showLoading)
    }

    override fun openAccountSettingPage(context: Context?) {
        context?.let { AccountSettingActivity.start(it) }
    }

    override fun openPerfectDataPage(context: Context?) {
        context?.let { PerfectDataActivity.start(it) }
    }

    override fun onLogChanged(enter: Boolean) {
        AccModuleService.onLogChanged(enter)
    }
}
