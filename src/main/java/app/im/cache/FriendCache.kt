/*
 * Keeps an in-memory map of friends keyed by account, filled from the NIM friend service and
 * changed through putFriends and removeFriends. Friend lookups check this map first and fall back
 * to the SDK. Blacklist and notification state are read from and written to the SDK directly and
 * are never cached.
 */
package app.im.cache

import com.brisavex.nim.manager.NimManager
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.friend.model.Friend
import java.util.concurrent.ConcurrentHashMap

class FriendCache {

    private val friends: ConcurrentHashMap<String, Friend> = ConcurrentHashMap()

    /**
     * Clearing first makes the map match the SDK list exactly, so friends absent from that list
     * are dropped.
     */
    fun refresh() {
        clear()
        putFriends(NIMSDK.getFriendService().friends)
    }

    fun clear() {
        friends.clear()
    }

    fun getAliasByAccount(account: String): String? {
        // On a cache miss the SDK result is returned but not stored in the map.
        val userInfo: Friend? = if (friends.containsKey(account)) friends[account] else NIMSDK.getFriendService().getFriendByAccount(account)
        return userInfo?.alias
    }

    fun isBlacklisted(account: String): Boolean {
        return NIMSDK.getFriendService().isInBlackList(account)
    }

    fun isMessageNotifyEnabled(sessionId: String): Boolean {
        return NIMSDK.getFriendService().isNeedMessageNotify(sessionId)
    }

    fun isFriend(account: String): Boolean {
        return friends.containsKey(account) || NIMSDK.getFriendService().isMyFriend(account)
    }

    /**
     * Null or empty input does nothing and sends no callback; an existing entry with the same
     * account is overwritten.
     */
    fun putFriends(newFriends: List<Friend>?, shouldCallback: Boolean = false) {
        if (newFriends != null && newFriends.isNotEmpty()) {
            newFriends.forEach {
                friends[it.account] = it
            }
            if (shouldCallback) {
                NimManager.instance.cacheManager.notifyAccountsAdded(newFriends.map { it.account })
            }
        }
    }

    /**
     * Same guard as putFriends; only the listed accounts are removed, and the callback passes them
     * on as updated accounts.
     */
    fun removeFriends(removedFriends: List<String>?, shouldCallback: Boolean) {
        if (removedFriends != null && removedFriends.isNotEmpty()) {
            removedFriends.forEach {
                friends.remove(it)
            }
            if (shouldCallback) {
                NimManager.instance.cacheManager.notifyAccountsUpdated(removedFriends)
            }
        }
    }

    fun setBlacklisted(account: String, blacklisted: Boolean) {
        if (blacklisted) {
            NIMSDK.getFriendService().addToBlackList(account)
        } else {
            NIMSDK.getFriendService().removeFromBlackList(account)
        }
    }
}
