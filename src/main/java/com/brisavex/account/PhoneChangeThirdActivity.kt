/*
 * Screen for changing the account's bound phone number. The user types a new number, requests a
 * code with the send button, then submits the number and code through the title bar's right
 * action. A successful code request starts a 60-second countdown that disables the send button.
 * The countdown is held in `timer` so it can be cancelled when the button is reset or the activity
 * is destroyed. A successful change stores the new phone in `UserSessionManager` and passes the
 * account settings class name to `popTo`.
 */
package com.brisavex.account

import account.api.AccountApi
import account.binding.ActivityPhoneChangeThirdBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import com.brisavex.base.app.AppProxy
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil

class PhoneChangeThirdActivity : BaseActivity() {

    private lateinit var binding: ActivityPhoneChangeThirdBinding

    companion object {
        /**
         * Launches with no extras, so this screen carries no data from the screen that opened it.
         */
        fun start(context: Context) {
            val intent = Intent(context, PhoneChangeThirdActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Non-null only while a countdown is running, because `updateSendButton` cancels and clears it
     * on every call.
     */
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneChangeThirdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColorLight(UiHelper.getColor(R.color.gray_f5f6f9))

        binding.titleView.setRightClick {
            // Submission is gated here, not by the button's colour: if either field is blank, the
            // click does nothing and shows no toast. Unlike sending a code, the phone length is
            // not checked.
            if (!binding.codeEdit.text.isNullOrBlank() && !binding.phoneEdit.text.isNullOrBlank()) {
                showLoadingDialog()
                AccountApi.changeBindMobile(binding.phoneEdit.text.toString(),
                    binding.codeEdit.text.toString(), object : BaseResultObserver<BaseResult>() {
                    override fun onSuccess2(result: BaseResult) {
                        dismissLoadingDialog()
                        // On a non-success result, only the dialog is dismissed; no toast is shown
                        // here and the screen stays open.
                        if (result.isSuccess()) {
                            UserSessionManager.setPhone2(binding.phoneEdit.text.toString())
                            showToast("换绑成功")
                            AppProxy.progressManager.popTo("com.brisavex.account.AccountSettingActivity")
                        }
                    }
                })
            }
        }

        binding.sendCodeButton.setOnClickListener {
            // The number must be non-blank and exactly 11 characters, so a 10-character entry
            // shows the error toast without any request.
            if (!binding.phoneEdit.text.isNullOrBlank() && binding.phoneEdit.text.length == 11) {
                showLoadingDialog()
                AccountApi.sendPhoneCode(binding.phoneEdit.text.toString(), object : BaseResultObserver<BaseResult>() {
                    override fun onSuccess2(result: BaseResult) {
                        dismissLoadingDialog()
                        if (result.isSuccess()) {
                            startCountdown()
                        }
                    }
                })
            } else {
                showToast("请输入正确的电话号码")
            }
        }

        // The confirm button is highlighted only once both the code and the phone number are filled in
        binding.codeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The confirm action turns gray whenever this field is blank. It turns active only if
            // the phone field also has text, so typing a code before a number leaves it gray until
            // the phone watcher sees text.
            override fun afterTextChanged(s: Editable?) {
                if (binding.codeEdit.text.isNullOrBlank()) {
                    binding.titleView.setRightTextColor(UiHelper.getColor(R.color.transparent_4D))
                    binding.titleView.setRightBgDrawable(UiHelper.getDrawable(R.drawable.acc_round_gray_e1e2e8_20))
                } else {
                    if (!binding.phoneEdit.text.isNullOrBlank()) {
                        binding.titleView.setRightTextColor(UiHelper.getColor(R.color.white))
                        binding.titleView.setRightBgDrawable(UiHelper.getDrawable(R.drawable.round_black))
                    }
                }
            }

        })

        binding.phoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This mirrors the code watcher. Clearing the phone grays the action, and filling it
            // activates the action only when a code is already present.
            override fun afterTextChanged(s: Editable?) {
                if (binding.phoneEdit.text.isNullOrBlank()) {
                    binding.titleView.setRightTextColor(UiHelper.getColor(R.color.transparent_4D))
                    binding.titleView.setRightBgDrawable(UiHelper.getDrawable(R.drawable.acc_round_gray_e1e2e8_20))
                } else {
                    if (!binding.codeEdit.text.isNullOrBlank()) {
                        binding.titleView.setRightTextColor(UiHelper.getColor(R.color.white))
                        binding.titleView.setRightBgDrawable(UiHelper.getDrawable(R.drawable.round_black))
                    }
                }
            }
        })
    }

    private fun startCountdown() {
        // This must run before `timer` is assigned: it cancels any earlier countdown, so at most
        // one runs, and it also nulls the field.
        updateSendButton(false)
        // The callback value is treated as elapsed ticks. For example, 15 shows "45s", and at 60
        // the button is re-enabled.
        timer = CommUtil.startCountdown(1000, 60) {
            binding.sendCodeButton.text = "${60 - it}s"
            if (it >= 60) {
                // Because `updateSendButton` cancels the timer, calling it from inside the tick
                // stops the countdown itself.
                updateSendButton(true)
            }
        }
    }


    private fun updateSendButton(isEnabled: Boolean) {
        timer?.cancel()
        timer = null
        if (isEnabled) {
            binding.sendCodeButton.isEnabled = true
            binding.sendCodeButton.text = "获取验证码"
            binding.sendCodeButton.setTextColor(UiHelper.getColor(R.color.white))
            binding.sendCodeButton.background = UiHelper
                .getDrawable(R.drawable.round_black)
        } else {
            binding.sendCodeButton.isEnabled = false
            // "60s" appears immediately, before the first tick updates the label.
            binding.sendCodeButton.text = "60s"
            binding.sendCodeButton
                .setTextColor(UiHelper.getColor(R.color.transparent_4D))
            binding.sendCodeButton.background = UiHelper
                .getDrawable(R.drawable.acc_round_gray_e1e2e8_20)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps a pending tick from writing to the send button after the activity
        // is destroyed.
        timer?.cancel()
    }
}
