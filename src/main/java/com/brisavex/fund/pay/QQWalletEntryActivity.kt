/*
 * Receives QQ wallet payment callbacks. On first launch and on each new intent it builds an
 * AppCheckHelper with KeyProvider's key and hands it the intent, with itself as the
 * PayResultListener. onPayResult shows a toast for the outcome and finishes the activity on every
 * path. After a successful payment that is not already handled, it also schedules a session reset.
 */
package com.brisavex.fund.pay

import android.content.Intent
import android.os.Bundle
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.KeyProvider
import payapi.AppCheckHelper
import payapi.PayResultListener
import payresponse.PayResult
import qqpay.QqPayResult

class QQWalletEntryActivity : BaseActivity(), PayResultListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val helper = AppCheckHelper.create(this, KeyProvider.key())
        helper.handleIntent(getIntent(), this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest intent, even when a null intent then
        // returns early.
        setIntent(intent)
        if (intent == null) return
        val helper = AppCheckHelper.create(this, KeyProvider.key())
        helper.handleIntent(intent, this)
    }

    override fun onPayResult(payResult: PayResult?) {
        // A null result or any result that is not a QqPayResult is reported as a failed request.
        if (payResult !is QqPayResult) {
            showToast("请求失败")
            finish()
            return
        }

        if (payResult.isSuccess()) {
            if (!payResult.isAlreadyHandled()) {
                // The session reset is posted 200 ms later, so it runs after the finish() below
                // has already been called.
                CommUtil.postOnMainThread(200) {
                    finishAfterDelay()
                }
                showToast("购买成功")
            }
            finish()
        } else {
            showToast("支付失败")
            finish()
        }
    }

    private fun finishAfterDelay() {
        UserSessionManager.resetSession()
    }
}
