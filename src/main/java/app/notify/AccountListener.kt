package app.notify

/**
 * @description: 账户通知监听
 */
abstract class AccountListener {

    // 用户account添加
    open fun onAccountsAdded(accounts: List<String>) {

    }

    // 用户account删除
    open fun onAccountsRemoved(accounts: List<String>) {

    }

    // 用户accout更新
    open fun onAccountsUpdated(accounts: List<String>) {

    }

    // 账户重置
    open fun onAccountsReset(accounts: List<String>) {

    }

}
