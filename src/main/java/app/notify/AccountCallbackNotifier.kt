/*
 * Keeps a list of AccountCallback objects and forwards account-change lists to all of them on the
 * main thread through CommUtil.runOnMainThread. Calling registerListener with true adds a callback
 * and with false removes one.
 */
package app.notify

import com.brisavex.base.util.CommUtil

/**
 * @description: 账户同步回调
 */
class AccountCallbackNotifier {
    private val callbacks: MutableList<AccountCallback> = ArrayList()

    /**
     * ****************************** 功能函数 ***************************************
     */
    // 用户account添加
    fun notifyAccountsChanged(accounts: List<String>) {
        // Both checks run on the calling thread, so nothing is posted to the main thread when
        // there is nothing to deliver.
        if (accounts.isEmpty()) return
        if (callbacks.isEmpty()) return
        CommUtil.runOnMainThread {
            for (callback in callbacks) {
                callback.onAccountsChanged(accounts)
            }
        }
    }

    /**
     * ************************* 分发通知的订阅者 ***************************
     */
    fun registerListener(register: Boolean, listener: AccountCallback) {
        if (register) {
            // No duplicate check is made, so a callback registered twice is called twice. remove
            // drops only the first equal entry.
            callbacks.add(listener)
        } else {
            callbacks.remove(listener)
        }
    }

}
