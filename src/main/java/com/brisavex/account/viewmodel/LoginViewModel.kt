/*
 * Drives sign-in by SMS code, WeChat or another third-party account, and mobile binding, then
 * decides which screen opens next. Every path that returns login data goes through
 * handleLoginResult, which stores the session, fetches the NIM account, logs into NIM and routes
 * to profile completion or the default module. Mobile and SMS requests publish their outcome in
 * two LiveData fields. The companion object owns screen navigation and reads the current activity
 * and the user data held in UserSessionManager.
 */
package com.brisavex.account.viewmodel

import account.api.AccountApi
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.daohen.social.wx.library.WxProvider
import com.daohen.social.wx.library.bean.WxUserInfoResponse
import com.daohen.social.wx.library.login.LoginListener
import com.brisavex.account.InputMobileActivity
import com.brisavex.account.LandStep1Activity
import com.brisavex.account.PerfectDataActivity
import com.brisavex.account.model.entity.LoginUserData
import com.brisavex.account.model.entity.MobileVerify
import com.brisavex.account.model.entity.NimAccInfo
import com.brisavex.account.model.entity.ThirdInfo
import com.brisavex.base.app.AppProxy
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.app.BaseViewModel
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserPrefs
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.manager.NimManager
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.auth.LoginInfo
import app.share.QqShareHelper
import app.tracking.ActionTracker
import app.tracking.PageClickEvent

/**
 * 登录相关的 ViewModel
 */
class LoginViewModel : BaseViewModel() {

    /**
     * Set by checkMobileVerify to the response's isNoRegistered flag, so true means the number has
     * no account yet.
     */
    val commonResult: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Set by sendSmsCode to whether the send request reported success.
     */
    val smsCodeResult: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Navigation helpers that need no view model instance, so other screens can call them
     * directly.
     */
    companion object LoginNavigator {
        /**
         * 绑定手机号
         */
        fun navigateToBindMobile(activity: BaseActivity) {
            InputMobileActivity.start(activity, 2)
        }

        /**
         * Returns early when there is no current activity or it is destroyed. A blank phone with
         * mustBind shows a confirm dialog and only a positive answer opens binding. With mustBind
         * false it opens binding directly. A bound phone skips binding and goes to profile setup.
         */
        fun requireMobileBinding(mustBind: Boolean = true) {
            val currentActivity = UiHelper.getCurrentActivity() ?: return
            if (!currentActivity.isNotDestroyed) return
            if (UserSessionManager.getPhone().isBlank()) {
                if (mustBind) {
                    currentActivity.showTitleDialog("绑定手机", "需要绑定手机号才能使用此功能噢~~", "绑定") {
                        if (it) {
                            navigateToBindMobile(currentActivity)
                        }
                    }
                } else {
                    navigateToBindMobile(currentActivity)
                }
            } else {
                navigateToProfileSetup()
            }
        }

        fun navigateToMain() {
            // The activity is looked up by class-name string, so renaming MainActivity makes this
            // lookup find nothing, and flow falls into profile setup.
            val activity = AppProxy.progressManager.findActivityByName("com.brisavex.main.MainActivity")
            if (activity == null) {
                navigateToProfileSetup()
            } else {
                // When the main screen exists, the session is reset and every other activity is
                // closed, leaving the user back on it.
                UserSessionManager.resetSession()
                AppProxy.progressManager.finishOthers(activity)
            }
        }

        /**
         * 性别未填写时进入资料填写步骤，否则打开默认模块
         */
        private fun navigateToProfileSetup() {
            // A sex value below 1 (for example 0) counts as not filled in. All activities are
            // closed and step one is started from the application context, because no activity
            // survives finishAll.
            if (UserSessionManager.getUserInfo().sex < 1) {
                AppProxy.progressManager.finishAll()
                LandStep1Activity.start(UiHelper.getApplication())
            } else {
                ModuleNavigator.openDefault()
            }
        }
    }

    /**
     * Without content it only calls startLoading. With content it saves user info and tokens
     * before requesting NIM data, so that request runs with the new session.
     */
    fun handleLoginResult(result: SimpleResult<LoginUserData>) {
        if (result.hasContent) {
            val loginData = result.data!!
            UserSessionManager.saveLogin(
                loginData.userInfoVO,
                loginData.accessToken,
                loginData.refreshToken
            )

            // onSuccess2 calls startLoading whether or not the NIM response had content. Routing
            // happens only when it did.
            AccountApi.getNetEaseInfo(object :
                BaseResultObserver<SimpleResult<NimAccInfo>>() {
                override fun onSuccess2(data: SimpleResult<NimAccInfo>) {
                    if (data.hasContent) {
                        val accInfo = data.data!!
                        UserSessionManager.saveNimAccount(accInfo.accid, accInfo.token)
                        // loginNim reads the account and token from UserPrefs, so it is called
                        // after saveNimAccount.
                        loginNim()
                        // An incomplete profile opens PerfectDataActivity with an empty ThirdInfo
                        // and then closes all older activities. Otherwise the default module
                        // opens.
                        if (UserSessionManager.isProfileIncomplete()) {
                            val activity = UiHelper.getCurrentActivity()!!
                            PerfectDataActivity.startWithInfo(activity, ThirdInfo())
                            AppProxy.progressManager.finishAll()
                        } else {
                            ModuleNavigator.openDefault()
                        }
                    }
                    startLoading()
                }
            })
        } else {
            startLoading()
        }
    }

    fun loginNim() {
        // 登录 IM
        val loginInfo =
            LoginInfo(UserPrefs.nimAccId, UserPrefs.nimToken)
        NimManager.login2(
            loginInfo,
            object : RequestCallbackWrapper<LoginInfo>() {
                override fun onResult(code: Int, result: LoginInfo?, exception: Throwable?) {
                    // Only 200 is treated as success. Any other code shows the exception message
                    // when there is one and reports the code, uid and message.
                    when (code) {
                        200 -> { // success
                        }
                        else -> {
                            if (exception != null) {
                                CommUtil.showToast(exception.message)
                            }
                            ActionTracker.reportError(
                                "云信登录失败",
                                "结果 {code: $code, uid:" + UserSessionManager.getUid()
                                    .toString() + ", msg:" + exception?.message + "}"
                            )
                        }
                    }
                }
            })
    }

    /**
     * 绑定手机号
     */
    fun bindMobileWithSmsCode(mobile: String, smsCode: String) {
        // The request is bracketed: stopLoading before it, startLoading in the success handler.
        stopLoading()
        AccountApi
            .bindThirdPartyMobile(mobile, smsCode, object : BaseResultObserver<BaseResult>() {
                override fun onSuccess2(data: BaseResult) {
                    PageClickEvent.BindPhoneSuccessEvent.report()
                    startLoading()
                    // The new phone is stored before navigateToMain, which may reset the session.
                    UserSessionManager.setPhone(mobile)
                    LoginNavigator.navigateToMain()
                }
            })
    }

    /**
     * 验证码登录：校验验证码即登录接口
     */
    fun verifySmsCode(mobile: String, smsCode: String) = loginWithMobile(mobile, smsCode)

    /**
     * 登录
     */
    fun loginWithMobile(mobile: String, smsCode: String, info: ThirdInfo? = null) {
        // The info argument is accepted for third-party callers. The result always goes through
        // handleLoginResult.
        stopLoading()
        AccountApi.loginByMobile(
            mobile,
            smsCode,
            object : BaseResultObserver<SimpleResult<LoginUserData>>() {
                override fun onSuccess2(data: SimpleResult<LoginUserData>) {
                    handleLoginResult(data)
                }
            })
    }

    /**
     * 第三方登录
     */
    fun registerThirdParty(info: ThirdInfo) {
        // The loading indicator shown here is hidden in onSuccess2 before the result is handled.
        CommUtil.showLoading()
        AccountApi
            .loginThirdParty(info, object : BaseResultObserver<SimpleResult<LoginUserData>>() {
                override fun onSuccess2(data: SimpleResult<LoginUserData>) {
                    CommUtil.hideLoading()
                    handleLoginResult(data)
                }
            })
    }

    /**
     * 微信登录
     */
    fun loginWithWechat(callback: ResultCallback<ThirdInfo>?) {
        // On success the openid and unionid decide between logging in straight away and handing a
        // ThirdInfo back to the caller. On failure the event is reported and the error message
        // shown.
        WxProvider.get().login(object : LoginListener {
            override fun onSuccess(response: WxUserInfoResponse) {
                PageClickEvent.WechatLoginSuccessEvent.report()

                val openId = response.openid
                val unionId = response.unionid
                // The openid and unionid fill the phone and code parameters, which are sent to
                // verifyOpenId.
                verifySmsCodeRemotely(openId, unionId, { isRegistered ->
                    handleWxLoginCheck(response, this@LoginViewModel, callback, isRegistered)
                })
            }

            override fun onFail(throwable: Throwable) {
                PageClickEvent.WechatLoginFailEvent.report()
                showMessage(throwable.message)
            }
        })

        // The callback is set on whatever activity is current right after the login starts, so
        // results arriving there reach handleActivityResult.
        UiHelper.getCurrentActivity()?.setActivityResultCallback { data ->
            handleActivityResult(data)
        }

    }

    fun checkMobileForThirdLogin(info: ThirdInfo) {
        // Both mobile and SMS code must be non-blank, or nothing happens.
        if (info.mobile.isNullOrBlank() || info.smsCode.isNullOrBlank()) {
            return
        }
        // A registered number asks the user before binding. An unregistered one logs in at once.
        checkMobileRegistered(info.mobile!!, { isRegistered ->
            onMobileRegistrationChecked(info, isRegistered)
        })
    }

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(mobile: String) {
        stopLoading()
        AccountApi
            .sendPhoneCode(mobile, object : BaseResultObserver<BaseResult>() {
                override fun onSuccess2(data: BaseResult) {
                    startLoading()
                    // An observer of smsCodeResult sees false when the server answered but
                    // reported failure.
                    smsCodeResult.value = data.isSuccess
                }
            })
    }

    fun checkMobileVerify(mobile: String) {
        stopLoading()
        AccountApi
            .verifyMobile(mobile, object : BaseResultObserver<SimpleResult<MobileVerify>>() {
                override fun onSuccess2(data: SimpleResult<MobileVerify>) {
                    startLoading()
                    // Assumes the response carries data. The !! throws if it is null.
                    commonResult.value = data.data!!.isNoRegistered
                }
            })
    }

    private fun checkMobileRegistered(mobile: String, callback: ResultCallback<Boolean>) {
        // A missing body or an error code both yield false, so an unknown number is treated as
        // unregistered.
        AccountApi.verifyMobile(mobile, SmsVerifyCallback(callback))
    }

    private fun verifySmsCodeRemotely(
        phone: String,
        code: String,
        callback: ResultCallback<Boolean>
    ) {
        // A true result means the WeChat identity already has an account.
        AccountApi.verifyOpenId(phone, code, MobileRegisteredCallback(callback))
    }

    private fun handleWxLoginCheck(
        wxUserInfoResponse: WxUserInfoResponse,
        m: LoginViewModel,
        callback: ResultCallback<ThirdInfo>?,
        registered: Boolean
    ) {

        //对于获取的用户信息进行处理
        val registerInfo = ThirdInfo()
        // Copies the WeChat profile, using the largest avatar URL, into the ThirdInfo used for
        // registration or passed back.
        registerInfo.loginType = 2
        registerInfo.openId = wxUserInfoResponse.openid
        registerInfo.unionId = wxUserInfoResponse.unionid
        registerInfo.nickname = wxUserInfoResponse.nickname
        registerInfo.photo = wxUserInfoResponse.maxHeadimgurl
        // Registered identities log in through registerThirdParty on the given view model.
        // Otherwise the caller gets the info, for example to collect a mobile number. A null
        // callback drops it.
        if (registered) {
            m.registerThirdParty(registerInfo)
        } else {
            callback?.onResult(registerInfo)
        }
    }

    private fun handleActivityResult(data: Triple<Int, Int, Intent?>) {
        // Only request code 11101 is handled. Every other code is ignored.
        when (data.first) {
            // QQ 授权结果
            11101 -> {
                QqShareHelper.getInstance()
                    .handleActivityResult(data.first, data.second, data.third)
            }
        }
    }

    /**
     * A declined dialog leaves the user on the current screen with nothing sent.
     */
    private fun onBindConfirmed(m: LoginViewModel, info: ThirdInfo, confirmed: Boolean) {
        if (confirmed) {
            m.loginWithMobile(info.mobile!!, info.smsCode!!, info)
        }
    }

    private fun onMobileRegistrationChecked(info: ThirdInfo, isRegistered: Boolean) {
        if (isRegistered) {
            //提示用户已经注册，是否绑定
            val currentActivity = UiHelper.getCurrentActivity()
            currentActivity?.let {
                // The dialog cannot be dismissed by tapping outside, so the user must answer it.
                // With no current activity no dialog or login happens.
                it.showDialog(content = "该手机号已注册，是否绑定？", cancelable = false) { confirmed ->
                    onBindConfirmed(this, info, confirmed)
                }
            }
        } else {
            // The !! calls rely on checkMobileForThirdLogin having checked mobile and smsCode
            // first.
            loginWithMobile(info.mobile!!, info.smsCode!!, info)
        }
    }

    private class MobileRegisteredCallback(private val callback: ResultCallback<Boolean>) :
        BaseResultObserver<SimpleResult<MobileVerify>>() {
        override fun onSuccess2(data: SimpleResult<MobileVerify>) {
            // isNoRegistered false gives true. A null body makes the comparison null == false,
            // which gives false.
            callback.onResult(data.data?.isNoRegistered == false)
        }

        /**
         * Any error code reports false, so the WeChat flow treats the identity as unregistered and
         * hands the info back.
         */
        override fun handleErrorCode(code: String, e: Throwable) {
            callback.onResult(false)
        }
    }

    private class SmsVerifyCallback(private val callback: ResultCallback<Boolean>) :
        BaseResultObserver<SimpleResult<MobileVerify>>() {
        override fun onSuccess2(data: SimpleResult<MobileVerify>) {
            // Same outcome as MobileRegisteredCallback: true only when a body exists and
            // isNoRegistered is false.
            callback.onResult(data.data != null && data.data?.isNoRegistered == false)
        }

        /**
         * Errors report false, which sends onMobileRegistrationChecked straight to loginWithMobile
         * without the bind dialog.
         */
        override fun handleErrorCode(code: String, e: Throwable) {
            callback.onResult(false)
        }
    }
}
