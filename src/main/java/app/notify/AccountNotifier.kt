/*
 * Dispatches four account events (added, removed, updated and reset) to registered AccountListener
 * objects, posting each dispatch to the main thread through CommUtil.runOnMainThread. Listeners
 * are kept in a plain list in registration order, and addAccountListener only forwards to
 * registerListener. None of the notify methods checks for empty input, so an empty accounts list
 * still reaches every listener.
 */
package app.notify

import com.brisavex.base.util.CommUtil

/**
 * @description: 消息管理分发器
 */
class AccountNotifier {
    private val listeners: MutableList<AccountListener> = ArrayList()

    /**
     * ****************************** 功能函数 ***************************************
     */
    // 用户account添加
    fun notifyAccountsAdded(accounts: List<String>) {
        // The listener list is read inside the posted block, so the listeners that get called are
        // those registered when the block runs.
        CommUtil.runOnMainThread {
            for (listener in listeners) {
                listener.onAccountsAdded(accounts)
            }
        }
    }

    // 用户account删除
    fun notifyAccountsRemoved(accounts: List<String>) {
        CommUtil.runOnMainThread {
            for (listener in listeners) {
                listener.onAccountsRemoved(accounts)
            }
        }
    }

    // 用户accout更新
    fun notifyAccountsUpdated(accounts: List<String>) {
        CommUtil.runOnMainThread {
            for (listener in listeners) {
                listener.onAccountsUpdated(accounts)
            }
        }
    }

    // 账户重置
    fun notifyAccountsReset(accounts: List<String>) {
        CommUtil.runOnMainThread {
            for (listener in listeners) {
                listener.onAccountsReset(accounts)
            }
        }
    }

    /**
     * ************************* 分发通知的订阅者 ***************************
     */
    fun addAccountListener(register: Boolean, listener: AccountListener) = registerListener(register, listener)

    fun registerListener(register: Boolean, listener: AccountListener) {
        if (register) {
            // Duplicates are kept, so a listener added twice receives each event twice. remove
            // deletes only the first equal entry.
            listeners.add(listener)
        } else {
            listeners.remove(listener)
        }
    }

}
