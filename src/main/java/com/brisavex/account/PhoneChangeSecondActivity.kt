/*
 * Runs the step of a phone-number change that verifies the current number. Tapping tvGet asks the
 * server to send a code to the session's phone and, on success, locks that button for a countdown.
 * Tapping the title's right action checks the typed code and opens the third step only on a
 * positive answer. The title action's colours follow whether the code field is blank, and the
 * shown number is masked.
 */
package com.brisavex.account

import account.api.AccountApi
import account.binding.PhoneChangeSecondBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.util.CommUtil

/**
 * 更换绑定-验证旧手机
 */
class PhoneChangeSecondActivity: BaseActivity(){

    /**
     * Opens this step with a plain intent and no extras, because the numbers come from
     * UserSessionManager.
     */
    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,PhoneChangeSecondActivity::class.java))
        }
    }

    private lateinit var binding: PhoneChangeSecondBinding

    /**
     * Holds the running countdown, or null when none runs; at most one is kept, since
     * setCodeButtonState cancels the old one first.
     */
    private var timer: CountDownTimer? = null

    /**
     * Cancels any countdown before restyling, so calling this from the countdown's own callback
     * also stops that timer. Disabled shows "60s" until the first tick rewrites it.
     */
    private fun setCodeButtonState(enabled: Boolean) {
        timer?.cancel()
        timer = null
        if (enabled) {
            binding.tvGet.isEnabled = true
            binding.tvGet.text = "获取验证码"
            binding.tvGet.setTextColor(UiHelper.getColor(R.color.white))
            binding.tvGet.background = UiHelper.getDrawable(R.drawable.round_black)
        } else {
            binding.tvGet.isEnabled = false
            binding.tvGet.text = "60s"
            binding.tvGet.setTextColor(UiHelper.getColor(R.color.transparent_4D))
            binding.tvGet.background =
                UiHelper.getDrawable(R.drawable.acc_round_gray_e1e2e8_20)
        }
    }

    /**
     * 验证验证码是否正确
     */
    private fun verifyCode(){
        // A blank code is rejected locally, with no request sent.
        if(binding.tvCode.text.isNullOrBlank()){
            showToast("请输入验证码")
            return
        }
        showLoadingDialog()
        AccountApi.validateMobile(UserSessionManager.getPhone2(),binding.tvCode.text.toString(),object : BaseResultObserver<SimpleResult<Int>>(){
            override fun onSuccess2(result: SimpleResult<Int>) {
                dismissLoadingDialog()
                // Both a successful result and data equal to 1 are needed to advance; any other
                // reply shows the wrong-code toast.
                if(result.isSuccess && result.data==1){
                    PhoneChangeThirdActivity.start(this@PhoneChangeSecondActivity)
                }else{
                    showToast("请输入正确的验证码")
                }
            }
        })
    }

    /**
     * 发送验证码
     */
    private fun sendCode(view: View){
        showLoadingDialog()
        AccountApi.sendPhoneCode(UserSessionManager.getPhone2(),object : BaseResultObserver<BaseResult>(){
            override fun onSuccess2(result: BaseResult) {
                dismissLoadingDialog()
                // The button is locked only after the server reports success, so a failed send
                // leaves it usable.
                if(result.isSuccess){
                    startCountdown()
                }

            }
        })
    }

    private fun startCountdown() {
        setCodeButtonState(false)
        // The tick label is 60 minus the callback value, so a value of 15 shows "45s"; at 60 or
        // more the button is restored.
        timer = CommUtil.startCountdown(1000, 60, {
            binding.tvGet.text = "${60 - it}s"
            if (it >= 60) {
                setCodeButtonState(true)
            }
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhoneChangeSecondBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColorLight(UiHelper.getColor(R.color.gray_f5f6f9))
        val originalNumber = UserSessionManager.getUserInfo().phone
        // Masks characters 3 to 6, so "12345678901" shows as "123****8901". An 8-character value
        // keeps one trailing character, and numbers of 7 or fewer characters appear unmasked.
        if (originalNumber.length > 7) { // 确保字符串长度足够以进行截取
            val firstThree = originalNumber.substring(0, 3)
            val lastFour = originalNumber.substring(7, originalNumber.length)
            binding.tvPhone.text = "$firstThree****$lastFour"
        } else {
            binding.tvPhone.text = originalNumber // 如果号码太短，直接显示
        }
        // 设置右侧文字点击事件
        binding.title.setRightClick {
            // The right title action submits the code even while it is styled as inactive, and
            // verifyCode checks for a blank code itself.
            verifyCode()
        }
        binding.tvGet.setOnClickListener {
            sendCode(it)
        }
        // 添加 TextWatcher
        binding.tvCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Reads the field rather than s, styling the title action as active once any non-blank
            // text is present.
            override fun afterTextChanged(s: Editable?) {
                if (binding.tvCode.text.isNullOrBlank()) {
                    binding.title.setRightTextColor(UiHelper.getColor(R.color.transparent_4D))
                    binding.title.setRightBgDrawable(UiHelper.getDrawable(R.drawable.acc_round_gray_e1e2e8_20))
                } else {
                    binding.title.setRightTextColor(UiHelper.getColor(R.color.white))
                    binding.title.setRightBgDrawable(UiHelper.getDrawable(R.drawable.round_black))
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending countdown so its ticks no longer update this destroyed screen's views.
        timer?.cancel()
    }

}
