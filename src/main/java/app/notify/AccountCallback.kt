package app.notify

/**
 * @description: 账户回调监听
 */
abstract class AccountCallback {

    // 账户同步回调
    open fun onAccountsChanged(accounts: List<String>) {}

}
