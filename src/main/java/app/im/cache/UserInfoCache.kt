/*
 * Keeps an in-memory map from IM account to NimUserInfo in a ConcurrentHashMap. reload fills it
 * from the NIM SDK's locally saved users, and remote fetches and caller-supplied lists also add to
 * it. getUserInfo only reads the map: on a miss it returns null at once and starts an asynchronous
 * fetch, whose result lands in the map for a later call. cacheUserInfos can also send the changed
 * accounts to the session manager.
 */
package app.im.cache

import com.brisavex.base.library.ResultCallback
import com.brisavex.nim.manager.NimManager
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * IM 用户信息缓存管理器：缓存从网易云信 SDK 获取的用户资料（NimUserInfo）。
 *
 * 功能：
 * - 内存缓存，快速查询
 * - 远程获取，缓存未命中时从服务端拉取
 * - 支持回调和批量缓存
 */
class UserInfoCache {
    /**
     * Keyed by the account string, so a later entry for the same account replaces the earlier one.
     */
    private val userInfoMap = ConcurrentHashMap<String, NimUserInfo>()

    /**
     * 重新加载所有用户信息缓存
     * 从 NIM SDK 获取所有已保存的用户信息
     */
    fun reload() {
        // Clearing first drops accounts that are no longer in the SDK store; a null or empty list
        // from the SDK leaves the map empty.
        clear()
        cacheUserInfos(NIMSDK.getUserService().allUserInfo)
    }

    /**
     * 清空用户信息缓存
     */
    fun clear() {
        userInfoMap.clear()
    }

    /**
     * 获取用户信息
     * 缓存未命中时会自动从远程获取
     * @param account 用户账号
     * @return 用户信息，可能为 null
     */
    fun getUserInfo(account: String): NimUserInfo? {
        val userInfo: NimUserInfo? = userInfoMap[account]
        if (userInfo == null) {
            // The fetch is asynchronous, so repeated misses for the same account before a response
            // each start their own fetch.
            fetchUserInfo2(account)
        }
        // Returns the value read before the fetch, so the first call for an unknown account always
        // yields null.
        return userInfo
    }

    /**
     * 从远程服务器获取用户信息
     * @param account 用户账号
     * @param resultCallback 结果回调，可为 null
     */
    fun fetchUserInfo2(
        account: String,
        resultCallback: ResultCallback<NimUserInfo?>? = null
    ) {
        NIMSDK.getUserService().fetchUserInfo(listOf(account))
            .setCallback(object : RequestCallbackWrapper<List<NimUserInfo>>() {
                override fun onResult(code: Int, result: List<NimUserInfo>?, exception: Throwable?) {
                    // Success needs code 200 and a non-empty list; only the first entry is used
                    // because one account was requested. On failure the map stays unchanged and
                    // the callback receives null.
                    if (code == 200 && !result.isNullOrEmpty()) {
                        userInfoMap[account] = result[0]
                        resultCallback?.onResult(result[0])
                    } else {
                        resultCallback?.onResult(null)
                    }
                }
            })
    }

    /**
     * 批量缓存用户信息
     * @param accounts 用户信息列表
     * @param notifyChange 是否通知数据变更，默认 false
     */
    fun cacheUserInfos(accounts: List<NimUserInfo>?, notifyChange: Boolean = false) {
        // Null or empty input returns before any notification, so nothing is reported as changed.
        if (accounts.isNullOrEmpty()) {
            return
        }

        for (account in accounts) {
            userInfoMap[account.account] = account
        }
        if (notifyChange) {
            // Account ids are collected in input order, and duplicates are kept.
            val changedAccounts = ArrayList<String>(accounts.size)
            accounts.forEach { account ->
                changedAccounts.add(account.account)
            }
            NimManager.sessionManager.notifyAccountsChanged(changedAccounts)
        }
    }
}
