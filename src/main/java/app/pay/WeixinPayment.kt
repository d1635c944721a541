/*
 * Pays through WeChat. pay asks the server to set up the payment and copies the reply into a
 * PayReq. sendRequest then passes that request to the shared WeChat API from WxProvider. The
 * payment outcome is not handled here.
 */
package app.pay

import app.fund.FundApi
import com.daohen.social.wx.library.WxProvider
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.util.KeyProvider
import com.brisavex.fund.pay.WeixinPayEntity
import com.tencent.mm.opensdk.modelpay.PayReq

public class WeixinPayment(context: BaseActivity) : PaymentHandler(context) {

    private var request: PayReq? = null

    override fun pay(i: Long, id: Int, j2: Long) {
        FundApi.instance.submitWeixinPay(id, i, j2, object : BaseResultObserver<SimpleResult<WeixinPayEntity?>>() {
            override fun onSuccess2(simpleResult: SimpleResult<WeixinPayEntity?>) {
                val data = simpleResult.data
                if (data != null) {
                    request = PayReq()
                    // Unlike the other fields, the app id comes from KeyProvider, not from the
                    // server reply.
                    request!!.appId = KeyProvider.wxAppId
                    request!!.nonceStr = data.noncestr
                    request!!.packageValue = data.appPackage
                    request!!.partnerId = data.partnerid
                    request!!.prepayId = data.prepayid
                    request!!.sign = data.sign
                    request!!.timeStamp = data.timestamp
                    sendRequest()
                } else {
                    showError(1, "请求失败")
                }
            }
        })
    }

    /**
     * Sends whatever request is stored; pay calls this only after filling it.
     */
    public fun sendRequest() {
        WxProvider.get().iwxApi.sendReq(request)
    }
}
