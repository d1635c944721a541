/*
 * Collects a mobile number and routes it by the integer "to" extra. Modes 0 and 2 first call
 * checkMobileVerify on LoginViewModel and request an SMS code only when commonResult is true;
 * modes 1 and 3 request the code directly. Each SMS request waits for
 * CaptchaHelper.validateCaptcha, and a true smsCodeResult opens InputCodeActivity with the same
 * mode and number. Observers on the view model's results are attached on first use and reused
 * after that. Only mode 1 wires up the login, help, privacy and agreement links.
 */
package com.brisavex.account

import account.api.CaptchaHelper
import account.binding.AccountInputMobileBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import app.tracking.PageClickEvent
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.base.activity.SplashActivity
import com.brisavex.base.app.AppProxy
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.StringUtils

class InputMobileActivity : BaseActivity() {
    private lateinit var binding: AccountInputMobileBinding
    private val viewModel by viewModels<LoginViewModel>()

    /**
     * Mode read from the launching intent, 0 when absent; a value outside 0 to 3 gives an empty
     * title and makes the next button do nothing but log events.
     */
    private var toType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AccountInputMobileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showEmptyView(binding.vEmpty)
        toType = intent.getIntExtra(To, 0)

        binding.titleText.text = when (toType) {
            0 -> {
                //activity自定义页面名
                setCustomPageName("APP注册页面")
                "注册"
            }
            1 -> {
                setCustomPageName("APP手机登录")
                "登录"
            }
            2 -> {
                setCustomPageName("APP绑定手机号")
                "绑定手机号"
            }
            3 -> {
                setCustomPageName("APP找回密码页面")
                "找回密码"
            }
            else -> ""
        }

        binding.closeButton.setOnClickListener { finish() }

        binding.mobileInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Enables the button at exactly 11 characters of any kind; StringUtils.isPhone
                // still checks the format on click.
                binding.nextButton.isEnabled = s.toString().length == 11
            }
        })

        binding.mobileInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Shifts the top view down by a third of its measured height each time the field
                // gains focus; nothing moves it back when focus is lost.
                binding.topLayout.topView.animate()
                        .translationY(binding.topLayout.topView.height * 0.33f)
                        .setDuration(600)
                        .start()
            }
        }

        binding.nextButton.setOnClickListener {
            val mobile = binding.mobileInput.text.toString()
            if (StringUtils.isPhone(mobile)) {
                when (toType) {
                    0, 2 -> checkPhoneRegistered()
                    1, 3 -> requestSmsCode()
                }
            }
            // These tracking events fire on every click, even when isPhone rejects the number or
            // no mode branch runs.
            UmengEvent.UserGetSmscode.click()
            PageClickEvent.VercodeRequestEvent.clickPage()
        }

        if (toType == 1) {
            // If LoginV3Activity is already in the stack, that instance is finished instead of a
            // second one being started, so this button toggles between the two screens.
            binding.loginButton.setOnClickListener {
                val progressManager = AppProxy.progressManager
                if (!progressManager.hasActivity(LoginV3Activity::class.java)) {
                    LoginV3Activity.start4(this)
                } else {
                    progressManager.finishActivity(LoginV3Activity::class.java)
                }
            }
            binding.hasProblemText.setOnClickListener {
                ModuleNavigator.doNothing()
            }

            binding.privacyText.setOnClickListener {
                ModuleNavigator.openPrivacyPage(this)
            }
            binding.protocolText.setOnClickListener {
                ModuleNavigator.openAgreementPage(this)
            }
            binding.protocolLayout.visibility = View.VISIBLE
        } else{
            binding.otherLayout.visibility = View.INVISIBLE
            binding.protocolLayout.visibility = View.INVISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases captcha resources when this screen is destroyed.
        CaptchaHelper.destroyCaptcha()
    }

    override fun onBackPressed() {
        val activity = AppProxy.progressManager.topActivity
        // With the splash screen on top, back only clears the session and skips super, so this
        // activity is not closed by the press.
        if (activity is SplashActivity) {
            UserSessionManager.clearSession()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!binding.skyLayout.isPlaying) {
            binding.skyLayout.play()
        }
    }

    override fun onStop() {
        super.onStop()
        binding.skyLayout.stop()
    }

    private fun requestSmsCode() {
        // The hasObservers guard stops repeated clicks from stacking observers, each of which
        // would open InputCodeActivity again for the same result.
        if (!viewModel.smsCodeResult.hasObservers()) {
            viewModel.smsCodeResult.observe(this) { result ->
                if (result) {
                    showToast("验证码已发送，请注意查收")
                    // The number is read from the field when the result arrives, so an edit made
                    // after sending is what gets passed on.
                    InputCodeActivity.start(this, toType, binding.mobileInput.text.toString())
                    when (toType) {
                        0 -> UmengEvent.UserRegistSMSCode.click()
                        1 -> UmengEvent.UserLoginSMSCode.click()
                    }
                }
            }
        }
        CaptchaHelper.validateCaptcha(this) { success ->
            if (success) {
                viewModel.sendSmsCode(binding.mobileInput.text.toString())
            }
        }
    }

    private fun checkPhoneRegistered() {
        if (!viewModel.commonResult.hasObservers()) {
            // Only a true result moves on to the SMS request; false ends the flow with a toast.
            viewModel.commonResult.observe(this) { isRegister ->
                if (isRegister) {
                    requestSmsCode()
                } else {
                    showToast("该手机号已经注册")
                }
            }
        }
        viewModel.checkMobileVerify(binding.mobileInput.text.toString())
    }

    companion object {
        private const val To = "to"

        fun start(context: Context, to: Int) {
            val application = UiHelper.getApplication()
            val progressManager = AppProxy.progressManager
            if (!progressManager.hasActivity(
                    InputMobileActivity::class.java
                )
            ) {
                val intent = Intent(context, InputMobileActivity::class.java)
                // An application context has no task of its own, so NEW_TASK is needed to start an
                // activity from it.
                if (context == application) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                intent.putExtra(To, to)
                context.startActivity(intent)
            } else {
                // When an instance already exists, it is finished and the new to value is ignored,
                // the same toggle used by the login button.
                progressManager.finishActivity(InputMobileActivity::class.java)
            }
        }
    }
}
