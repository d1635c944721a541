/*
 * Pays through the QQ wallet. pay first checks that the wallet app is installed and supports
 * paying, and shows a toast if it does not. If it does, the server builds the trade, and its reply
 * fills a WalletPayRequest that launchWalletPay hands to the wallet app. request is written by pay
 * and read by launchWalletPay, so launching does nothing before a successful reply.
 */
package app.pay

import app.fund.FundApi
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyProvider
import com.brisavex.fund.pay.WeixinPayEntity
import qqapi.AppCheckHelper
import qqpay.WalletPayRequest

public class QQWalletPayment(context: BaseActivity) : PaymentHandler(context) {

    private var request: WalletPayRequest? = null
    private val hostActivity: BaseActivity = context

    override fun pay(i: Long, id: Int, j2: Long) {
        val walletApi = AppCheckHelper.check(this.hostActivity, KeyProvider.qqWalletKey)
        if (walletApi.isInstalled() && walletApi.supportsFeature("pay")) {
            FundApi.instance.submitQqTradeConstruct(id, i, j2, object : BaseResultObserver<SimpleResult<WeixinPayEntity?>>() {
                override fun onSuccess2(simpleResult: SimpleResult<WeixinPayEntity?>) {
                    val data = simpleResult.data
                    if (data != null) {
                        request = WalletPayRequest()
                        request!!.apiName = data.appid
                        request!!.tokenId = ""
                        // The callback scheme is the fixed prefix followed by the app id from the
                        // reply.
                        request!!.scheme = "qwallet" + data.appid
                        request!!.prepayId = data.prepayid
                        request!!.appInfo = ""
                        request!!.extraInfo = ""
                        request!!.nonce = data.noncestr
                        // parseLong throws NumberFormatException if the reply's timestamp is not a
                        // whole number.
                        request!!.timeStamp = java.lang.Long.parseLong(data.timestamp)
                        request!!.bargainorId = data.partnerid
                        request!!.sign = data.sign
                        request!!.signType = "HMAC-SHA1"
                        // This replaces the empty tokenId set above, so the request carries the
                        // trade number.
                        request!!.tokenId = data.outTradeNo
                        launchWalletPay()
                    } else {
                        showError(1, "请求失败")
                    }
                }
            })
            return
        }
        CommUtil.showToast("手机不支持QQ钱包支付，请安装手机QQ")
    }

    public fun launchWalletPay() {
        // A missing or invalid request is dropped silently. The app check runs again to get the
        // API used for the launch.
        if (request != null && request!!.isValid()) {
            AppCheckHelper.check(hostActivity, KeyProvider.qqWalletKey).launch(request)
        }
    }
}
