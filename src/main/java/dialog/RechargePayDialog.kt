/*
 * Picks which of two recharge dialogs to open for the caller's context.
 */
package dialog

import android.content.Context
import app.fund.dialog.RechargeDialog
import app.fund.dialog.RechargeDialog2
import com.brisavex.base.library.UiHelper
import com.brisavex.fund.model.RechargeEntity

/**
 * 充值弹窗：给了档位直接选支付方式（type 为充值来源），否则先选充值档位
 */
class RechargePayDialog(private val context: Context) {

    fun show(type: Int, entity: RechargeEntity?) {
        val activity = UiHelper.getBaseActivity(context)
        // A non-null entity is not enough on its own. If the context yields no base activity, the
        // tier picker opens instead.
        if (entity != null && activity != null) {
            RechargeDialog2(activity).showEntity(entity, type)
        } else {
            RechargeDialog(context).show()
        }
    }
}
