/*
 * Phone-number and SMS-code login screen. Two text watchers keep the code button and the submit
 * button enabled only when their inputs are valid. Requesting a code first passes a captcha, then
 * lets the view model send the SMS. An observer on its result starts a 60-step countdown whose
 * timer, held in codeTimer, blocks the code button until it ends. Submit and WeChat login both
 * require the agreement to be checked, and the background images scroll only in simple mode.
 */
package com.brisavex.account

import account.api.CaptchaHelper
import account.binding.LoginV3Binding
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import app.tracking.PageClickEvent
import com.brisavex.account.viewmodel.LoginViewModel
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.base.model.PublicPrefs
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.util.AppStateUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtils

/**
 * @Class: LoginV3Activity
 * @Package: com.brisavex.account
 * @Description 验证码登录页
 */
class LoginV3Activity : BaseActivity() {
    /**
     * Set in onCreate before any listener is bound, so every listener and onDestroy can read it.
     */
    private lateinit var binding: LoginV3Binding
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Non-null exactly while a code countdown runs, and the mobile watcher reads this to keep the
     * code button disabled during it.
     */
    private var codeTimer: CountDownTimer? = null
    /**
     * Height in pixels that both background images are given and that each animation cycle scrolls
     * through.
     */
    private var imageHeight = 0f
    private var agreementChecked = false

    companion object {
        /**
         * When the caller passes the application context rather than an activity, Android needs
         * FLAG_ACTIVITY_NEW_TASK to start the screen, hence the context comparison.
         */
        fun start4(context: Context, isKick: Boolean = false) {
            val intent = Intent(context, LoginV3Activity::class.java)
            intent.putExtra("isKick", isKick)
            // 从应用上下文启动时需要新任务栈
            if (context == UiHelper.getAppContext()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginV3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setEmptyView(binding.vEmpty)

        // 接收参数
        if (intent.getBooleanExtra("isKick", false)) {
            // Shown when the screen was opened with isKick set to true.
            showAlertDialog("您的账号在另一台设备上登录，您被迫下线。如非本人操作，您的账号、密码很可能已泄露，建议您修改密码！")
        }

        // 监测平台版本
        if (!AppConfig.isDebug()) {
            binding.btnEnvTool.visibility = View.VISIBLE
            binding.tvEnvStatus.visibility = View.VISIBLE
            binding.btnEnvTool.setOnClickListener {
                ModuleNavigator.openMonitorPage(this)
            }
            binding.tvEnvStatus.setText(
                String.format(
                    "当前环境：%s，%s",
                    AppConfig.getHostName(), "1.0.0"
                )
            )
        }

        // 用户协议
        binding.ivAgree.setOnClickListener {
            setAgreementChecked(!agreementChecked)
        }
        binding.tvProtocol.setOnClickListener {
            ModuleNavigator.openAgreementPage(this)
        }
        binding.tvPrivacy.setOnClickListener {
            ModuleNavigator.openPrivacyPage(this)
        }

        bindListeners()

        // 背景动画做准备
        imageHeight = ((UiHelper.displayWidth * 2.333).toFloat())

        val layoutParams = binding.ivBg1.layoutParams
        layoutParams.height = imageHeight.toInt()
        binding.ivBg1.layoutParams = layoutParams
        // The same LayoutParams object is assigned to both images, so both share the computed
        // height.
        binding.ivBg2.layoutParams = layoutParams
        if (AppStateUtil.isSimpleMode()) {
            binding.ivBg1.setImageResource(R.mipmap.acc_bg)
            binding.ivBg2.setImageResource(R.mipmap.acc_bg)

            startBackgroundAnimation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so its ticks no longer touch the views.
        resetCodeButton()
        CaptchaHelper.destroyCaptcha()
        // The background animations repeat forever, so they are cancelled here.
        binding.ivBg1.animation?.cancel()
        binding.ivBg2.animation?.cancel()
    }

    private fun resetCodeButton() {
        // Only a live timer leads to the button being re-enabled and relabelled; the field is
        // cleared in every case.
        if (codeTimer != null) {
            codeTimer!!.cancel()
            binding.btnGetCode.setSuperDisable(false)
            binding.btnGetCode.setText("重新发送")
        }
        codeTimer = null
    }

    /**
     * 是否同意协议优化提示
     */
    private fun checkAgreement(): Boolean {
        // When unchecked, shows the tip and shakes it 20 dp left, then 20 dp right, then back to
        // 0. Each step is chained through withEndAction, so the three run in order over 350 ms.
        if (!agreementChecked) {
            showToast("请先阅读协议并勾选同意")
            binding.llFollowTip.visibility = View.VISIBLE
            binding.llFollowTip.animate().translationX(-UiHelper.dp2px(20f).toFloat())
                .setDuration(100).withEndAction {
                    binding.llFollowTip.animate().translationX(UiHelper.dp2px(20f).toFloat())
                        .setDuration(150).withEndAction {
                            binding.llFollowTip.animate().translationX(0f).setDuration(100).start()
                        }.start()
                }.start()
        }
        return agreementChecked
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        binding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Disabled while a countdown runs even for a valid number, so editing the phone
                // field cannot re-enable the button early.
                binding.btnGetCode.setSuperDisable(
                    codeTimer != null || !StringUtils.isPhoneNumber(editable.toString())
                )
                // Submit needs a valid number and a code of exactly six characters; five or seven
                // characters leave it disabled.
                binding.btnOK.setSuperDisable(
                    !StringUtils.isPhoneNumber(editable.toString()) ||
                            !(binding.etCode.text.toString().length == 6)
                )

                if (!binding.btnOK.isSuperDisabled()) {
                    binding.btnOK.setBgLevel(0)
                }
            }
        })
        // Returning false leaves the touch unconsumed, so the field still receives focus and
        // cursor placement after the frame highlight moves.
        binding.etMobile.setOnTouchListener { view, event ->
            binding.flPhone.isSelected = true
            binding.flCode.isSelected = false
            false
        }
        binding.etCode.setOnTouchListener { view, event ->
            binding.flPhone.isSelected = false
            binding.flCode.isSelected = true
            false
        }
        binding.btnGetCode.setOnClickListener {
            val mobile = binding.etMobile.text.toString()
            if (StringUtils.isPhoneNumber(mobile)) {
                requestSmsCode(mobile)
                // The disabled text colour is set here, when a code request starts.
                binding.btnGetCode.setTextColorDisable(UiHelper.getColor(R.color.red_ff6f84))
            }
        }
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Same rule as the mobile watcher, rechecked from the code side so either field's
                // edits update the button.
                binding.btnOK.setSuperDisable(
                    !StringUtils.isPhoneNumber(binding.etMobile.text.toString())
                            || !(binding.etCode.text.toString().length == 6)
                )
                if (!binding.btnOK.isSuperDisabled()) {
                    binding.btnOK.setBgLevel(0)
                }
            }
        })

        binding.btnOK.setOnClickListener {
            hideKeyboard()
            // Checked before the click-interval guard, so refused clicks do not count toward it.
            if (!checkAgreement()) {
                return@setOnClickListener
            }
            if (CommUtil.checkClickInterval()) {
                viewModel.verifySmsCode(
                    binding.etMobile.text.toString(),
                    binding.etCode.text.toString()
                )
            }
        }

        binding.tvWechat.setOnClickListener {
            if (!checkAgreement()) {
                return@setOnClickListener
            }
            UmengEvent.UserWechatLogin.click()
            PageClickEvent.WechatLoginEvent.instance.clickPage()
            // A non-null callback value means the WeChat account has no bound mobile, and it is
            // passed on to the binding page.
            viewModel.loginWithWechat{
                if(it != null){
                    showToast("当前微信未绑定手机号，无法使用微信直接登录")
                    BindMobileActivity.start(this, it)
                }
            }
        }
    }

    /**
     * 请求短信验证码
     */
    private fun requestSmsCode(mobile: String) {
        UmengEvent.UserGetSmscode.click()
        // Registers the result observer once only, so repeated requests do not stack observers
        // that would each start another countdown.
        if (!viewModel.smsCodeResult.hasObservers()) {
            viewModel.smsCodeResult.observe(this) { result: Boolean ->
                if (result) {
                    showToast("验证码已发送，请注意查收")
                    binding.btnGetCode.setSuperDisable(true)
                    // The button shows 60 minus the tick value, so a tick of 15 reads "45s". At a
                    // tick of 60 or more, the button is reset and the timer cleared.
                    codeTimer = CommUtil.startCountdown(1000L, 60) {
                        binding.btnGetCode.setText((60 - it).toString() + "s")
                        if (it >= 60) {
                            resetCodeButton()
                        }
                    }
                }
            }
        }
        // The SMS is requested only after the captcha reports success; a failed captcha sends
        // nothing and starts no countdown.
        CaptchaHelper.validateCaptcha(this) { success ->
            if (success) {
                viewModel.sendSmsCode(mobile)
            }
        }
    }

    private fun setAgreementChecked(checked: Boolean) {
        agreementChecked = checked
        if (checked) binding.ivAgree.showChecked() else binding.ivAgree.showUnchecked()
        binding.llFollowTip.visibility = if (checked) View.GONE else View.VISIBLE
        // Each toggle writes the new state to the shared preferences, including unchecking.
        PublicPrefs.setAgreedUserPrivacy(checked)
    }

    /**
     * 开始背景动画
     */
    private fun startBackgroundAnimation() {
        // Skipped unless the base activity reports the screen as resumed and alive.
        if (!isResumedAndAlive) return
        // Moves each image up by its full height every 14 seconds, linearly and without end. The
        // same animation object drives both images so they stay in step.
        val imageAnimation: Animation = TranslateAnimation(0f, 0f, 0f, -imageHeight)
        imageAnimation.duration = 14000
        imageAnimation.repeatCount = Animation.INFINITE
        imageAnimation.interpolator = LinearInterpolator()
        binding.ivBg1.startAnimation(imageAnimation)
        binding.ivBg2.startAnimation(imageAnimation)
    }
}
