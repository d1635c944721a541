/*
 * Pays through Alipay. pay asks the server for a signed order string, and a non-empty string is
 * handed to the Alipay SDK. The SDK call runs on a worker thread. Its result is reported on the
 * main thread as a toast, and success also triggers a delayed balance refresh.
 */
package app.pay

import app.fund.FundApi
import com.alipay.sdk.app.PayTask
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.BackgroundTask
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils
import com.brisavex.fund.pay.AlipayEntity

public class AlipayPayment(context: BaseActivity) : PaymentHandler(context) {

    /**
     * Set by pay and read by payWithAlipay, so payWithAlipay needs a successful pay response
     * first.
     */
    private var orderString: String? = null

    override fun pay(i: Long, id: Int, j2: Long) {
        FundApi.instance.submitAlipayTrade(id, i, j2, object : BaseResultObserver<SimpleResult<AlipayEntity?>>() {
            override fun onSuccess2(simpleResult: SimpleResult<AlipayEntity?>) {
                val data = simpleResult.data
                if (data != null) {
                    orderString = data.orderString
                    // An empty order string ends the flow without any message.
                    if (!StringUtils.isEmpty(orderString)) {
                        payWithAlipay()
                    }
                } else {
                    showError(1, "请求失败")
                }
            }
        })
    }

    public fun payWithAlipay() {
        CommUtil.runOnWorkThread(object : BackgroundTask<Any?> {
            override fun doInBackground(): Boolean {
                val payResult = PayResult(PayTask(activity).payV2(orderString, true))
                // Only this status string counts as success; any other status is reported as a
                // failure.
                return payResult.resultStatus == "9000"
            }

            override fun onPostExecute(obj: Any?) {
                onResult((obj as Boolean?)!!)
            }

            fun onResult(success: Boolean) {
                if (success) {
                    // The balance refresh is posted to the main thread 200 ms later.
                    CommUtil.postOnMainThread(200L) { UserSessionManager.refreshBalance() }
                    CommUtil.showToast("购买成功")
                } else {
                    CommUtil.showToast("支付失败")
                }
            }
        })
    }
}
