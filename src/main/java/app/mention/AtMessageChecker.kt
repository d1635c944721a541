/*
 * Decides whether a message should notify the current account as a mention, based only on the
 * message's force-push option.
 */
package app.mention

import com.brisavex.nim.manager.NimManager
import com.netease.nimlib.sdk.msg.model.IMMessage

/** @ 提醒判断 */
object AtMessageChecker {
    /** 强推名单包含自己，或强推给所有人（名单为空） */
    fun isAtMe(msg: IMMessage): Boolean {
        val option = msg.memberPushOption ?: return false
        if (!option.isForcePush) return false
        val list = option.forcePushList
        // Only a null list means everyone; an empty list contains nobody and yields false.
        return list == null || list.contains(NimManager.currentAccount)
    }
}
