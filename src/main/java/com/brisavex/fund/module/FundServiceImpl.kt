/*
 * Implements the FundService contract that FundAppLike registers with ModuleDispatcher. Page
 * openers start the matching Activity from the caller's Context. Every lifecycle, event,
 * animation, message and web scheme call is forwarded to the FundModuleService singleton, so this
 * class keeps no state of its own.
 */
package com.brisavex.fund.module

import android.content.Context
import android.view.ViewGroup
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.module.service.FundService
import com.brisavex.fund.CertifyAvatarResultActivity
import com.brisavex.fund.CertifyFaceResultActivity
import com.brisavex.fund.CertifyIdNameActivity
import com.brisavex.fund.GoldRechargeActivity
import com.brisavex.fund.TaskActivity

class FundServiceImpl : FundService {

    override fun openGoldRechargePage(context: Context) {
        GoldRechargeActivity.start(context)
    }

    override fun showGoldRechargeDialog() {
        FundModuleService.showGoldRechargeDialog()
    }

    override fun openTaskPage(context: Context) {
        TaskActivity.start(context)
    }

    override fun openCertifyFaceResultPage(context: Context) {
        CertifyFaceResultActivity.start(context)
    }

    /**
     * path is handed to CertifyAvatarResultActivity as given; nothing here checks it.
     */
    override fun openCertifyAvatarResultPage(context: Context, path: String) {
        CertifyAvatarResultActivity.start(context, path)
    }

    override fun openCertifyIdNamePage(context: Context) {
        CertifyIdNameActivity.start(context)
    }

    override fun onInit() {
        FundModuleService.onInit()
    }

    override fun onLoad() {
        FundModuleService.onLoad()
    }

    override fun handleGlobalAnimation(
        rootView: ViewGroup,
        state: GiftDropState
    ): BasePlayerView? {
        // The nullable BasePlayerView from FundModuleService is returned unchanged, so a null from
        // there reaches the caller as null.
        return FundModuleService.handleGlobalAnimation(rootView, state)
    }

    override fun handleGlobalMessage(
        messageId: Int,
        params: Map<String, Any>
    ): Boolean {
        // The Boolean from FundModuleService is passed back unchanged.
        return FundModuleService.handleGlobalMessage(messageId, params)
    }

    override fun onLogChanged(isLogin: Boolean) {
        FundModuleService.onLogChanged(isLogin)
    }

    override fun onHomeChanged(isHome: Boolean) {
        FundModuleService.onHomeChanged(isHome)
    }

    override fun parseWebScheme(
        host: String,
        params: Map<String, String>,
    ): Boolean {
        // Returns true only for the gopayview and buygoods hosts, per FundModuleService's when
        // branches; every other host yields false.
        return FundModuleService.parseWebScheme(host, params)
    }
}
