/*
 * Lets the signed-in user link or unlink a WeChat and a QQ account, each shown as a row with a
 * root view that starts a login and a status text that starts an unbind. On creation the screen
 * fetches the server's binding list. For entries whose uid matches the session it stores the
 * account as that row's open id and switches the row to its bound look. A login success first asks
 * the server whether the open id and union id already belong to another user, and only a false
 * answer leads to a bind request. A successful bind stores the open id and flips the row. The two
 * open id fields are the shared state, with null or blank meaning unbound, and every click handler
 * checks them before acting.
 */
package com.brisavex.account

import account.api.AccountApi
import account.binding.BindThirdBinding
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.share.QqShareHelper
import oo0oOO0.OooO0o_2 as UiError
import app.share.qq.UserInfoCallback
import app.tracking.PageClickEvent
import com.daohen.social.wx.library.WxProvider
import com.daohen.social.wx.library.bean.WxUserInfoResponse
import com.daohen.social.wx.library.login.LoginListener
import com.brisavex.account.model.entity.BindThirdEntity
import com.brisavex.account.model.entity.MobileVerify
import com.brisavex.account.model.entity.ThirdInfo
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.share.bean.UserInfoResponse
import com.brisavex.base.util.CommUtil
import kotlin.Triple

class BindThirdActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, BindThirdActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: BindThirdBinding

    private lateinit var mWechatRoot: LinearLayout
    private lateinit var mQqRoot: LinearLayout
    private lateinit var mWechatStatus: TextView
    private lateinit var mQqStatus: TextView

    /**
     * Bound account per row; null or blank means unbound, which decides whether the root or the
     * status click does anything.
     */
    private var wechatOpenId: String? = null
    private var qqOpenId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindThirdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarColorLight(Color.WHITE)

        mWechatRoot = findViewById(R.id.bind_wechat_root)
        mQqRoot = findViewById(R.id.bind_qq_root)
        mWechatStatus = findViewById(R.id.bind_wechat_num)
        mQqStatus = findViewById(R.id.bind_qq_num)

        // Views are set to the unbound state before the list request, so rows behave as unbound
        // until the response arrives.
        setupViews()

        AccountApi.instance.getThirdPartyBindList(object : BaseResultObserver<PageResult<BindThirdEntity>>() {

            override fun onSuccess2(model: PageResult<BindThirdEntity>) {
                val bindList = model.content
                // A null or empty list leaves both rows in the unbound state set by setupViews.
                if (bindList != null && bindList.isNotEmpty()) {
                    loadBindings(bindList)
                }
            }
        })
    }

    /**
     * The open id checks inside each listener decide whether a click acts, since
     * setOnClickListener also makes a view clickable.
     */
    private fun setupViews() {
        mWechatRoot.isClickable = true
        mQqRoot.isClickable = true
        mWechatStatus.isClickable = false
        mQqStatus.isClickable = false

        // Login type 2 is sent for WeChat and 3 for QQ, both here and when bind requests are
        // built.
        mWechatRoot.setOnClickListener {
            if (wechatOpenId.isNullOrBlank()) {
                loginWechat()
            }
        }
        mQqRoot.setOnClickListener {
            if (qqOpenId.isNullOrBlank()) {
                loginQq()
            }
        }
        mWechatStatus.setOnClickListener {
            if (!wechatOpenId.isNullOrBlank()) {
                confirmUnbind(2)
            }
        }
        mQqStatus.setOnClickListener {
            if (!qqOpenId.isNullOrBlank()) {
                confirmUnbind(3)
            }
        }
    }

    /**
     * Entries for other uids are skipped, and any login type other than 2 fills the QQ row.
     * Example: with session uid A and entries (A, type 2, "w1") and (B, type 3, "q1"), only
     * wechatOpenId becomes "w1". A later entry of the same type overwrites an earlier one.
     */
    private fun loadBindings(list: List<BindThirdEntity>) {
        for (entity in list) {
            if (UserSessionManager.getUid2() == entity.uid) {
                if (entity.getLoginType() == 2) {
                    wechatOpenId = entity.account
                    showWechatBound()
                } else {
                    qqOpenId = entity.account
                    showQqBound()
                }
            }
        }
    }

    /**
     * Disables the root click and enables the status click, showing the unbind text in red with
     * the arrow removed; onThirdUnbound reverses this.
     */
    private fun showWechatBound() {
        mWechatRoot.isClickable = false
        mWechatStatus.isClickable = true
        mWechatStatus.text = "解除绑定"
        mWechatStatus.setTextColor(UiHelper.instance.getColor(R.color.red_ff434c))
        mWechatStatus.setCompoundDrawables(null, null, null, null)
    }

    private fun showQqBound() {
        mQqRoot.isClickable = false
        mQqStatus.isClickable = true
        mQqStatus.text = "解除绑定"
        mQqStatus.setTextColor(UiHelper.instance.getColor(R.color.red_ff434c))
        mQqStatus.setCompoundDrawables(null, null, null, null)
    }

    /**
     * The account is read when the dialog is confirmed, not when it opens, so an id cleared in
     * between makes the confirmation do nothing. A false dialog result also returns early.
     */
    private fun confirmUnbind(loginType: Int) {
        showDefaultConfirmDialog("确定解除绑定") {
            if (!it) return@showDefaultConfirmDialog
            val thirdAccount = if (loginType == 2) wechatOpenId else qqOpenId
            if (thirdAccount.isNullOrBlank()) return@showDefaultConfirmDialog

            showLoadingDialog()
            AccountApi.instance.dismissThirdParty(loginType, thirdAccount, object : BaseResultObserver<BaseResult>() {

                override fun onSuccess2(model: BaseResult) {
                    onThirdUnbound(loginType)
                }
            })
        }
    }

    /**
     * Clearing the id lets the root click start a login again; the grey text and right arrow
     * restore the unbound look. This also dismisses the loading dialog shown by confirmUnbind.
     */
    private fun onThirdUnbound(loginType: Int) {
        if (loginType == 2) {
            showToast("微信解绑成功")
            wechatOpenId = null // 可重新绑定
            mWechatRoot.isClickable = true
            mWechatStatus.isClickable = false
            mWechatStatus.text = "未绑定"
            mWechatStatus.setTextColor(UiHelper.instance.getColor(R.color.gray_99))
            mWechatStatus.setCompoundDrawables(
                null,
                null,
                UiHelper.instance.getDrawable(R.mipmap.ic_arrow_right),
                null
            )
        } else {
            showToast("QQ解绑成功")
            qqOpenId = null
            mQqRoot.isClickable = true
            mQqStatus.isClickable = false
            mQqStatus.text = "未绑定"
            mQqStatus.setTextColor(UiHelper.instance.getColor(R.color.gray_99))
            mQqStatus.setCompoundDrawables(
                null,
                null,
                UiHelper.instance.getDrawable(R.mipmap.ic_arrow_right),
                null
            )
        }
        dismissLoadingDialog()
    }

    /**
     * The SDK login runs first, then the activity result callback is registered. On success the
     * ids are checked with the server, and an account already bound elsewhere only produces a
     * toast.
     */
    private fun loginWechat() {
        WxProvider.get().login(object : LoginListener {
            override fun onSuccess(info: WxUserInfoResponse) {
                PageClickEvent.WechatLoginSuccessEvent.track()
                verifyThirdAccount(
                    info.openid,
                    info.unionid,
                    ResultCallback<Boolean> {
                        if (it) {
                            showToast("该微信已绑定其他账号")
                            return@ResultCallback
                        }
                        val thirdInfo = ThirdInfo()
                        thirdInfo.loginType = 2
                        // 微信 / qq 的 openId
                        thirdInfo.openId = info.openid
                        // 微信 / qq 的 unionId
                        thirdInfo.unionId = info.unionid
                        bindThirdAccount(thirdInfo)
                    })
            }

            override fun onFail(error: Throwable) {
                PageClickEvent.WechatLoginFailEvent.track()
                showToast(error.message)
            }
        })
        // Results are passed to handleWechatResult, which forwards only request code 11101.
        setActivityResultCallback { (requestCode, resultCode, data): Triple<Int, Int, Intent?> ->
            handleWechatResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * Same flow as loginWechat, using QqShareHelper.shareToAll. Its UserInfoCallback delivers the
     * QQ open id and union id, and type 3 is used for the bind.
     */
    private fun loginQq() {
        QqShareHelper.getInstance().shareToAll(this, object : UserInfoCallback() {
            override fun handleUserInfo(info: UserInfoResponse) {
                PageClickEvent.QqLoginSuccessEvent.track()
                verifyThirdAccount(info.openid, info.unionId, ResultCallback { bound ->
                    if (bound) {
                        CommUtil.showToast("该QQ已绑定其他账号")
                        return@ResultCallback
                    }
                    val thirdInfo = ThirdInfo()
                    thirdInfo.loginType = 3
                    thirdInfo.openId = info.openid
                    thirdInfo.unionId = info.unionId
                    bindThirdAccount(thirdInfo)
                })
            }

            override fun handleError(error: UiError) {
                PageClickEvent.QqLoginFailEvent.track()
                showToast(error.errorMessage)
            }
        })
        setActivityResultCallback { (requestCode, resultCode, data): Triple<Int, Int, Intent?> ->
            handleQqResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * MobileVerifyCallback turns the server reply into the Boolean that the login handlers test.
     */
    private fun verifyThirdAccount(openId: String, unionId: String, callback: ResultCallback<Boolean>) {
        AccountApi.instance.verifyOpenId(openId, unionId, MobileVerifyCallback(callback))
    }

    /**
     * The loading dialog is dismissed only in the success handler. A null loginType is passed on
     * as -1.
     */
    private fun bindThirdAccount(info: ThirdInfo) {
        showLoadingDialog()
        AccountApi.instance.bindThirdParty(info, object : BaseResultObserver<BaseResult>() {

            override fun onSuccess2(model: BaseResult) {
                dismissLoadingDialog()
                onThirdBound(info.openId, info.loginType ?: -1)
            }
        })
    }

    /**
     * Anything other than type 2 updates the QQ row.
     */
    private fun onThirdBound(openId: String?, loginType: Int) {
        if (loginType == 2) {
            showToast("微信绑定成功")
            wechatOpenId = openId
            showWechatBound()
        } else {
            showToast("QQ绑定成功")
            qqOpenId = openId
            showQqBound()
        }
    }

    // Reports true when the third-party account is already registered to another user
    private class MobileVerifyCallback internal constructor(private val callback: ResultCallback<Boolean>) :
        BaseResultObserver<SimpleResult<MobileVerify>>() {

        /**
         * Reports bound only when data is present and isNoRegistered is false. For example, data
         * with isNoRegistered true gives false, and the bind then proceeds. Null data also gives
         * false.
         */
        override fun onSuccess2(result: SimpleResult<MobileVerify>) {
            val mobileVerify = result.data
            val bound = mobileVerify != null && !mobileVerify.isNoRegistered
            callback.onResult(bound)
        }

        /**
         * Any error code reports false, so the caller goes on to the bind request.
         */
        override fun handleErrorCode(code: String, e: Throwable) {
            callback.onResult(false)
        }
    }
}

/**
 * Forwards request code 11101 to QqShareHelper.handleActivityResult; results with any other code
 * are ignored.
 */
private fun handleWechatResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == 11101) {
        QqShareHelper.getInstance().handleActivityResult(requestCode, resultCode, data)
    }
}

/**
 * Same forwarding as handleWechatResult, registered by loginQq.
 */
private fun handleQqResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == 11101) {
        QqShareHelper.getInstance().handleActivityResult(requestCode, resultCode, data)
    }
}
