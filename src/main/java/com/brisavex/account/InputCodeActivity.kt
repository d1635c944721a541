/*
 * Shows a screen where the user enters a verification code sent to a mobile number, and routes
 * that code by the integer target passed in the intent: 0 and 1 verify it through LoginViewModel,
 * 2 binds the number, and 3 opens SetPasswordActivity. Filling the code view stores the code and
 * presses the next button for the user. Deleting clears the code. A countdown locks the resend
 * control, and setResendState cancels that timer and slides a container up or down.
 */
package com.brisavex.account

import binding.ActivityInputCodeBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import app.tracking.PageClickEvent
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils
import com.brisavex.base.view.VerificationCodeView

class InputCodeActivity : BaseActivity() {
    companion object {
        /**
         * The target picks both the page title and the submit route. Values outside 0..3 give an
         * empty title, and submit then does nothing.
         */
        fun start(context: Context, target: Int, mobile: String) {
            val intent = Intent(context, InputCodeActivity::class.java)
            intent.putExtra("to", target)
            intent.putExtra("mobile", mobile)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityInputCodeBinding
    private var target = 0
    private var countDownTimer: CountDownTimer? = null
    private val viewModel: LoginViewModel by viewModels()
    private var mobile = ""
    private var code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarPadding(binding.vEmpty)

        // If the extras are missing, target falls back to 0 and mobile falls back to an empty
        // string.
        target = intent.getIntExtra("to", 0)
        mobile = intent.getStringExtra("mobile") ?: ""
        binding.titleView.text = when (target) {
            0 -> {
                setCustomPageName("APP注册页面_验证码")
                "注册"
            }
            1 -> {
                setCustomPageName("APP手机登录_验证码")
                "验证码登录"
            }
            2 -> {
                setCustomPageName("APP绑定手机号_验证码")
                "绑定手机号"
            }
            3 -> {
                setCustomPageName("APP找回密码页面_验证码")
                "找回密码"
            }
            else -> ""
        }
        binding.backButton.setOnClickListener(this::onBackClick)
        binding.resendView.setOnClickListener(this::onResendClick)

        // The help text and help button are shown only for target 0.
        if (target == 0) {
            binding.helpText.visibility = View.VISIBLE
            binding.helpButton.visibility = View.VISIBLE
            binding.helpButton.setOnClickListener(this::onHelpClick)
        }

        binding.nextButton.setOnClickListener(this::onNextClick)
        binding.verifycodeview.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onDelete() {
                code = ""
                binding.nextButton.isEnabled = false
            }

            // The code view calls this once every cell is filled. performClick runs onNextClick at
            // once, so the code is submitted without a tap.
            override fun onCodeComplete(content: String) {
                code = content
                hideKeyboard(null, 0L)
                binding.nextButton.isEnabled = true
                binding.nextButton.performClick()
            }
        })
        binding.sentToView.text = "已发到：$mobile"
        // The countdown starts on creation without a send here, so the resend observer is only
        // attached on the first resend.
        startCountdown()
        showKeyboard(binding.verifycodeview.firstInputView)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onResendClick(view: View) {
        binding.verifycodeview.clear()
        sendCode()
    }

    private fun onHelpClick(view: View) {
        ModuleNavigator.doNothing()
    }

    private fun onNextClick(view: View) {
        if (StringUtils.isNotEmpty(code)) {
            // This cancels any running countdown and re-enables resend before submitting, so the
            // user can request a new code if the submit fails.
            setResendState(true)
            submit()
        } else {
            showToast("请输入验证码")
        }

        // Both tracking events fire on every click, whether or not a code was entered.
        UmengEvent.UserInputCodeNext.click()
        PageClickEvent.LoginNextEvent.clickLoginNext()
    }

    private fun submit() {
        when (target) {
            0, 1 -> {
                viewModel.verifySmsCode(mobile, code)
            }
            2 -> {
                viewModel.bindMobileWithSmsCode(mobile, code)
            }
            3 -> {
                SetPasswordActivity.start(this, mobile, code)
            }
        }
    }

    private fun sendCode() {
        // This guard keeps repeated resends from stacking observers, which would run onCodeSent
        // several times for one result.
        if (!viewModel.smsCodeResult.hasObservers()) {
            viewModel.smsCodeResult.observe(this, this::onCodeSent)
        }
        viewModel.sendSmsCode(mobile)
    }

    private fun onCodeSent(result: Boolean) {
        if (result) {
            showToast("验证码已发送，请注意查收")
            // The countdown restarts only on success. On failure the resend control stays as it
            // was, so the user can retry.
            startCountdown()
        }
    }

    private fun startCountdown() {
        setResendState(false)
        // Each tick passes the elapsed count to onCountdownTick, and the returned timer is kept so
        // it can be cancelled later.
        countDownTimer = CommUtil.startCountdown(
            1000,
            60,
            this::onCountdownTick
        )
    }

    private fun onCountdownTick(times: Int) {
        // The label shows the remaining seconds. For example, times = 15 gives 45, and at times >=
        // 60 resend is unlocked.
        binding.resendView.text = "${60 - times}秒后重新获取"
        if (times >= 60) {
            setResendState(true)
        }
    }

    private fun setResendState(enabled: Boolean) {
        // The old timer is cancelled first so its ticks can no longer overwrite the label set
        // below.
        countDownTimer?.cancel()
        countDownTimer = null
        if (enabled) {
            binding.resendView.isEnabled = true
            binding.resendView.isChecked = true
            binding.resendView.text = "重新获取验证码"
        } else {
            // Locking resend also disables the next button until a full code is entered again.
            binding.nextButton.isEnabled = false
            binding.resendView.isEnabled = false
            binding.resendView.isChecked = false
            binding.resendView.text = "60秒后重新获取"
        }
        if (!enabled) {
            // The content slides up 28.5 dp over 600 ms, and fillAfter keeps it there. The enabled
            // branch slides it back down to 0.
            val animation = TranslateAnimation(
                0f,
                0f,
                0f,
                UiHelper.dp2px(-28.5f).toFloat()
            )
            animation.duration = 600
            animation.fillAfter = true
            binding.animContainer.content.startAnimation(animation)
        } else {
            val animation = TranslateAnimation(
                0f,
                0f,
                UiHelper.dp2px(-28.5f).toFloat(),
                0f
            )
            animation.duration = 600
            animation.fillAfter = true
            binding.animContainer.content.startAnimation(animation)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops late ticks from touching the views after the activity is
        // destroyed.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The animated view is resumed here and paused in onStop, so it only runs while the screen
        // is visible.
        if (!binding.animatedView.isRunning()) {
            binding.animatedView.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        binding.animatedView.pause()
    }
}
