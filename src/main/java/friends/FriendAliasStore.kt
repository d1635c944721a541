/*
 * Returns the alias the message manager holds for an account, which may be null.
 */
package friends

import com.brisavex.nim.manager.NimManager

/** 好友备注名 */
object FriendAliasStore {
    fun getMatchHint(account: String): String? = NimManager.messageManager.getAliasByAccount(account)
}
