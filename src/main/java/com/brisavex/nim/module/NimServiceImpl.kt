/*
 * Adapts the NimService interface onto NimModuleService by forwarding each call except
 * openNormalChatPage, which goes straight to NormalChatActivity.start. Nullable arguments are
 * converted at this boundary. A null account, path, context or session array ends the call early
 * or yields null or false. A null callback becomes an empty ResultCallback, and a null account for
 * user info becomes an empty string.
 */
package com.brisavex.nim.module

import android.content.Context
import android.view.ViewGroup
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.module.service.NimService
import com.brisavex.nim.NormalChatActivity
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/**
 * 模块实现类
 *
 */
class NimServiceImpl : NimService {

    override fun onInit() {
        NimModuleService.onInit()
    }

    override fun onLoad() {
        NimModuleService.onLoad()
    }

    override fun onHomeChanged(isHome: Boolean) {
        NimModuleService.onHomeChanged(isHome)
    }

    override fun onLogChanged(isLogin: Boolean) {
        NimModuleService.onLogChanged(isLogin)
    }

    override fun checkShouldRecommendMatchUser() {
        return NimModuleService.checkShouldRecommendMatchUser()
    }

    override fun getUserName(account: String?, defaultName: String?): String? {
        return NimModuleService.getUserName(account, defaultName)
    }

    override fun getUserAvatar(account: String?): String? {
        // A null account returns null without touching the friend cache.
        return NimModuleService.getUserAvatar(account ?: return null)
    }

    override fun isFriend(account: String?): Boolean {
        // A null account short-circuits to false.
        return account != null && NimModuleService.isFriend(account)
    }

    override fun getNimUserInfoAsync(account: String?, callback: ResultCallback<NimUserInfo?>?) {
        // A null account is still looked up, as an empty string, instead of being skipped.
        return NimModuleService.getNimUserInfoAsync(account ?: "", callback ?: ResultCallback {})
    }

    override fun handleGlobalMessage(what: Int, map: Map<String, Any>): Boolean {
        return NimModuleService.handleGlobalMessage(what, map)
    }

    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        return NimModuleService.parseWebScheme(host, params)
    }

    override fun handleGlobalAnimation(
        parent: ViewGroup,
        params: GiftDropState
    ): BasePlayerView? {
        return NimModuleService.handleGlobalAnimation(parent, params)
    }

    override fun screenShot(path: String?) {
        // A null path returns before NimModuleService is reached, so no dialog is attempted.
        return NimModuleService.screenShot(path ?: return)
    }

    override fun openNormalChatPage(
        context: Context?,
        sessionIds: Array<String>?, category: Int, dragonId: String?
    ) {
        // A null context or session array silently returns without opening the page; dragonId may
        // stay null.
        NormalChatActivity.start(context ?: return, sessionIds ?: return, category, dragonId)
    }

}
