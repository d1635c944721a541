/*
 * Base for payment methods: it holds the calling activity and declares pay, and showError shows a
 * toast only for code 1.
 */
package app.pay

import com.brisavex.base.app.BaseActivity
import com.brisavex.base.util.CommUtil

public abstract class PaymentHandler(context: BaseActivity) {

    public val activity: BaseActivity = context

    public fun showError(i: Int, str: String?) {
        if (i == 1) {
            CommUtil.showToast(str)
        }
    }

    public abstract fun pay(j: Long, i: Int, j2: Long)

    public companion object
}
