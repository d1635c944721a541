/*
 * Chooses a payment handler by method code and starts it. An unknown code shows a toast, and
 * nothing is paid.
 */
package app.pay

import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper

public object PaymentLauncher {
    @JvmStatic val instance get() = this

    public fun startPayment(activity: BaseActivity, i: Long, i2: Int, tabId: Int, categoryId: Long) {
        val handler: PaymentHandler = when (i2) {
            1 -> AlipayPayment(activity)
            2 -> WeixinPayment(activity)
            3 -> QQWalletPayment(activity)
            else -> {
                UiHelper.showToast("不支持的支付方式")
                return
            }
        }
        // i2 only picks the handler and is not passed on; the other three values keep their order.
        handler.pay(i, tabId, categoryId)
    }
}
