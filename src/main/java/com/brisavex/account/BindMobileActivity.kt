/*
 * Collects a mobile number and a six-digit SMS code, writes them into the ThirdInfo passed in by
 * start as a serializable extra, and hands it to LoginViewModel.checkMobileForThirdLogin. Getting
 * a code first passes a captcha, then calls sendSmsCode, and a true result starts a countdown. The
 * timer field is shared state: while it is non-null the mobile watcher keeps the send button
 * disabled. onDestroy stops the countdown and destroys the captcha.
 */
package com.brisavex.account

import account.binding.BindMobileBinding
import account.api.CaptchaHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import com.brisavex.account.R
import com.brisavex.account.model.entity.ThirdInfo
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.util.AppStateUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils

class BindMobileActivity : BaseActivity() {
    companion object {
        fun start(context: Context, thirdInfo: ThirdInfo) {
            val intent = Intent(context, BindMobileActivity::class.java)
            intent.putExtra("thirdInfo", thirdInfo)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: BindMobileBinding

    private var timer: CountDownTimer? = null

    private var scrollDistance = 0f

    /**
     * Only touches the button when a countdown exists, so calling it with no timer does nothing.
     * Clearing timer lets the mobile watcher enable the send button again.
     */
    private fun resetSendButton() {
        timer?.let {
            it.cancel()
            binding.getCodeButton.setSuperDisable(false)
            binding.getCodeButton.text = "重新发送"
        }
        timer = null
    }

    private val loginViewModel by viewModels<LoginViewModel>()

    private fun requestSmsCode(mobile: String) {
        UmengEvent.UserGetSmscode.click()
        // The observer is registered only on the first request and reused after that, so each
        // result gives one toast and one countdown rather than one per registered observer.
        if (!loginViewModel.smsCodeResult.hasObservers()) {
            loginViewModel.smsCodeResult.observe(this) {
                if (it) {
                    showToast("验证码已发送，请注意查收")
                    binding.getCodeButton.setSuperDisable(true)
                    // The label shows 60 minus the callback value, so a value of 15 gives "45s".
                    // At 60 or more the button is reset and re-enabled.
                    timer = CommUtil.startCountdown(1000, 60) {
                        binding.getCodeButton.text = (60 - it).toString() + "s"
                        if (it >= 60) {
                            resetSendButton()
                        }
                    }
                }
            }
        }
        // The SMS request is sent only when the captcha callback reports true.
        CaptchaHelper.validateCaptcha(this) {
            if (it) {
                loginViewModel.sendSmsCode(mobile)
            }
        }
    }

    private fun startBgAnimation() {
        if (isResumedAndAlive()) {
            // Moves each image up by scrollDistance over 14 seconds and repeats forever. The same
            // animation object is started on both images, so they move in step.
            val anim = TranslateAnimation(0f, 0f, 0f, -scrollDistance)
            anim.duration = 14000
            anim.repeatCount = Animation.INFINITE
            anim.interpolator = LinearInterpolator()
            binding.bg1Image.startAnimation(anim)
            binding.bg2Image.startAnimation(anim)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BindMobileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showEmpty(binding.vEmpty)

        val thirdInfo = intent.getSerializableExtra("thirdInfo") as? ThirdInfo

        binding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The send button stays disabled while a countdown runs or the number is invalid.
                // The OK button needs a valid number and a code of exactly 6 characters.
                binding.getCodeButton.setSuperDisable(timer != null || !StringUtils.isMobile(s.toString()))
                binding.okButton.setSuperDisable(!StringUtils.isMobile(s.toString()) || binding.etCode.text.toString().length != 6)
                if (!binding.okButton.hasBgLevel()) binding.okButton.setBgLevel(0)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.getCodeButton.setOnClickListener {
            val mobile = binding.etMobile.text.toString()
            if (StringUtils.isMobile(mobile)) {
                requestSmsCode(mobile)
            }
        }

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Same OK-button rule as the mobile watcher, so editing either field keeps it
                // current.
                binding.okButton.setSuperDisable(!StringUtils.isMobile(binding.etMobile.text.toString()) || binding.etCode.text.toString().length != 6)
                if (!binding.okButton.hasBgLevel()) binding.okButton.setBgLevel(0)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.okButton.setOnClickListener {
            // With a null ThirdInfo the tap does nothing. checkClickInterval throttles repeated
            // taps.
            if (thirdInfo != null && CommUtil.checkClickInterval()) {
                thirdInfo.mobile = binding.etMobile.text.toString()
                thirdInfo.smsCode = binding.etCode.text.toString()
                loginViewModel.checkMobileForThirdLogin(thirdInfo)
            }
        }

        // The scroll distance is also the image height. For example, a 1080 px wide display gives
        // 2519.64, stored as a height of 2519 after toInt truncates.
        scrollDistance = (UiHelper.displayWidth * 2.333).toFloat()
        // Both background images share the same layout params
        val layoutParams = binding.bg1Image.layoutParams
        layoutParams.height = scrollDistance.toInt()
        binding.bg1Image.layoutParams = layoutParams
        binding.bg2Image.layoutParams = layoutParams
        // With no network the images are not set and no animation starts.
        if (AppStateUtil.isNetworkConnected()) {
            binding.bg1Image.setImageResource(R.mipmap.acc_bg)
            binding.bg2Image.setImageResource(R.mipmap.acc_bg)
            startBgAnimation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running countdown before the activity is gone.
        resetSendButton()
        CaptchaHelper.destroyCaptcha()
    }
}
