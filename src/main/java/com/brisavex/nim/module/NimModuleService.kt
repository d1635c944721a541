/*
 * Holds the chat module's behaviour as one object that NimServiceImpl forwards to, mostly passing
 * work on to NimManager, FriendCache and RecentManager. Login changes drive most of it. On login
 * it loads chat animations and friend, recent-session and notification state, each behind a launch
 * flag, and then joins the global chat room. On logout it logs out and clears cached friend and
 * emoticon state. It also turns one web-scheme host into a share dialog, builds a recommendation
 * view for one animation status, and stores animation name-to-URL maps through EmojiLoadCallback.
 */
package com.brisavex.nim.module

import android.view.ViewGroup
import app.chat.ChatApi
import app.chat.ChatPrefs
import app.chat2.FriendCache
import app.handler.GlobalEventHandler
import chat.dialog.ScreenShareDialog
import chat.dialog.ShareDialog
import com.brisavex.base.app.AppProxy
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.nim.R
import com.brisavex.nim.emoticon.EmoticonManager
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.nim.view.RecommendChatView
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

object NimModuleService : GlobalEventHandler {
    override fun onInit() {
        NimManager.instance.init()
    }

    /**
     * Called from NimServiceImpl.onLoad, which NimAppLike invokes before it registers the service.
     */
    fun onLoad() {
        NimManager.instance.configure()
    }

    override fun onHomeChanged(isHome: Boolean) {
    }

    override fun onLogChanged(isLogin: Boolean) {
        if (isLogin) {
            // Unlike the friend key below, this key is not removed on logout, so what happens on a
            // later login depends only on checkLaunchFlag.
            if (AppConfig.checkLaunchFlag("NimModuleService_initData")) {
                // 动画
                getChatAnimations()
            }

            if (AppConfig.checkLaunchFlag("NimModuleService_initData_friend")) {
                // Any exception from these three steps is swallowed and skips the steps after it;
                // joining the global chat room still runs afterwards.
                try {
                    // 好友
                    FriendCache.instance.reloadUserCache()
                    // 对话列表
                    RecentManager.instance.queryRecent()
                    // 消息提醒开关
                    ChatApi.setFlag(ChatPrefs.canShowNotification())
                } catch (e: Exception) {
                }
            }
            // Runs on every login, whatever the launch flags return.
            NimManager.instance.joinGlobalChatRoom()
        } else {
            // Only the friend key is removed here; the animation key stays as it is.
            AppConfig.removeLaunchFlag("NimModuleService_initData_friend")
            NimManager.instance.logout2()
            FriendCache.instance.clearAll()
            EmoticonManager.instance.clearLikeCategory()
        }
    }

    //聊天界面表情/气泡/礼物
    private fun getChatAnimations() {
        // The result arrives in EmojiLoadCallback, which writes a map to ChatPrefs on success, on
        // an empty page and on error.
        ChatApi.getPageOfMaps(EmojiLoadCallback())
    }

    /**
     * Only schedules a friend-cache refresh; no recommendation decision is made in this method.
     */
    fun checkShouldRecommendMatchUser() {
        FriendCache.instance.scheduleRefresh()
    }

    fun getNimUserInfoAsync(account: String, callback: ResultCallback<NimUserInfo?>) {
        NimManager.instance.fetchUserInfo(account, callback)
    }

    fun getUserAvatar(account: String): String? {
        return FriendCache.instance.getAvatarUrl(account)
    }

    /**
     * defaultName is passed through unchanged, so the fallback for an unknown account is decided
     * by FriendCache.
     */
    fun getUserName(account: String?, defaultName: String? = null): String? {
        return FriendCache.instance.getDisplayName(account, defaultName)
    }

    override fun handleGlobalAnimation(
        parent: ViewGroup,
        params: GiftDropState
    ): BasePlayerView? {
        // Status 1103 adds a RecommendChatView that fills the parent's width with wrapping height
        // (-1 is MATCH_PARENT, -2 WRAP_CONTENT) and returns it; every other status falls back to
        // the interface default.
        when (params.status) {
            1103 -> {
                val view = RecommendChatView(parent.context)
                parent.addView(view, ViewGroup.LayoutParams(-1, -2))
                return view
            }

            else -> return super.handleGlobalAnimation(parent, params)
        }
    }

    override fun handleGlobalMessage(what: Int, map: Map<String, Any>): Boolean {
        return super.handleGlobalMessage(what, map)
    }

    fun isFriend(account: String): Boolean {
        return FriendCache.instance.isFriend(account)
    }

    /**
     * Returns true for the localHostShareFromButton host even when the share is dropped for a
     * missing activity or parameter, so the caller treats the scheme as handled; any other host
     * returns false.
     */
    override fun parseWebScheme(host: String, params: Map<String, String>): Boolean {
        if (host == "localHostShareFromButton") {
            val activity = UiHelper.getCurrentActivity()
            // Needs at least five entries and all five keys below; for example, a map with url,
            // sharePhoto, shareTitle and shareContent but no shareUrlOther fails the size check
            // and shows nothing.
            if (activity == null || !activity.isNotDestroyed || params.size < 5) {
                return true
            }
            val url = params["url"] ?: return true
            val sharePhoto = params["sharePhoto"] ?: return true
            val shareTitle = params["shareTitle"] ?: return true
            val shareContent = params["shareContent"] ?: return true
            val shareUrlOther = params["shareUrlOther"] ?: return true
            // The bundled image is decoded only when no photo URL is given; otherwise the bitmap
            // stays null and the dialog relies on sharePhoto.
            val bitmap =
                if (sharePhoto.isBlank()) UiHelper.decodeBitmapResource(R.mipmap.ic_guji_share_web) else null
            // A non-blank shareUrlOther replaces url for the dialog's share link; for example, url
            // "a" with a blank shareUrlOther gives "a". The chat attachment below still uses url.
            val shareUrl = if (shareUrlOther.isBlank()) url else shareUrlOther
            val shareParams = ShareDialog.ShareParams(
                shareTitle, shareContent, shareUrl,
                sharePhoto, bitmap
            )
            ShareDialog.create(activity)
                .setPosterVisible(false)
                .setShareParams(shareParams)
                .setListener(object : ShareDialog.ShareListener() {
                    // The in-app attachment carries the original url, not shareUrl.
                    override fun createAttachment(): ShareAttachment {
                        return ShareAttachment.create(
                            shareTitle,
                            sharePhoto,
                            url,
                            shareContent
                        )
                    }
                })
                .show()
            return true
        }
        return false
    }

    /**
     * Takes the top activity from the progress manager rather than UiHelper's current activity;
     * with no activity the path is ignored.
     */
    fun screenShot(path: String) {
        val activity = AppProxy.instance.progressManager.topActivity
        if (activity != null) {
            ScreenShareDialog(activity).showImage(path)
        }
    }

    /**
     * The error path and an empty page both store the same one-entry fallback map, so either
     * outcome overwrites the stored animations.
     */
    class EmojiLoadCallback : BaseResultObserver<PageResult<Map<String, Any?>>>() {
        override fun handleErrorCode(code: String, e: Throwable) {
            ChatPrefs.setChatAnimations(
                mapOf<String, String>(
                    "测试时空守护" to "http://cdn.example/gift/effect/giftEffect-starCanned.svga"
                )
            )
        }

        override fun onSuccess2(result: PageResult<Map<String, Any?>>) {
            if (result.hasContent) {
                val map: MutableMap<String, String> = LinkedHashMap()
                // hasContent is taken to mean content is non-null here.
                for (e in result.content!!) {
                    // A missing key gives the string "null" through toString. A repeated emojiDesc
                    // overwrites the earlier URL, while LinkedHashMap keeps that key in its first
                    // position.
                    map[e["emojiDesc"].toString()] = e["emojiUrl"].toString()
                }
                ChatPrefs.setChatAnimations(map)
            } else {
                ChatPrefs.setChatAnimations(
                    mapOf<String, String>(
                        "测试时空守护" to "http://cdn.example/gift/effect/giftEffect-starCanned.svga"
                    )
                )
            }
        }

    }

}
