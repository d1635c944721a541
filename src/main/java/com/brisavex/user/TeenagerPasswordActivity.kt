/*
 * Handles the PIN screen that turns teenager mode on or off through UserApi.switchChildMode. The
 * mode lives in a companion field that start sets before launching, so onCreate and onSubmitClick
 * read whatever value was set last. In mode 0 the user types the code twice: the first submit
 * stores it in password, clears the field and moves to the confirmation step. The second submit
 * compares the two codes and enables the mode. In mode 2 a single code is sent to disable the
 * mode. The code-view listener sends input to password or confirmPassword, depending on firstStep,
 * and enables the button only while a full code is present.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.user.api.UserApi
import user.binding.TeenagerPasswordBinding
import com.brisavex.base.app.AppProxy
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.SimpleResult
import com.brisavex.base.module.ModuleNavigator
import com.brisavex.base.view.VerificationCodeView
import app.dialog.BaseDialog

class TeenagerPasswordActivity : BaseActivity() {

    companion object {
        /**
         * Shared by every instance and kept between launches. The code handles only 0 and 2; any
         * other value leaves the default texts in place and makes submit do nothing.
         */
        private var mode: Int = 0
        fun start(context: Context, mode: Int) {
            setMode(mode)
            context.startActivity(Intent(context, TeenagerPasswordActivity::class.java))
        }

        /**
         * start calls this before startActivity, so the new instance's onCreate sees the updated
         * value.
         */
        fun setMode(mode: Int) {
            this.mode = mode
        }
    }

    private lateinit var binding: TeenagerPasswordBinding

    /**
     * Holds the first code in mode 0, or the only code in mode 2.
     */
    private var password: String = ""
    private var confirmPassword: String = ""
    /**
     * Becomes false after the first submit in mode 0 and is never set back to true within the same
     * instance.
     */
    private var firstStep = true

    fun setPassword(password: String) {
        this.password = password
    }
    // 确认密码步骤
    fun setConfirmPassword(confirmPassword: String) {
        this.confirmPassword = confirmPassword
    }


    /**
     * The dialog shows the current uid. Both copy buttons put UserSessionManager.uid on the
     * clipboard and show the same toast.
     */
    private fun showForgetDialog(view: View) {
        object : BaseDialog(this) {

            override fun getLayoutId(): Int {
                return R.layout.user_dialog_forget
            }

            override fun onBindView(view: View?) {
                // Without a view there is nothing to bind, so the listeners and the ID text are
                // skipped.
                if (view == null) return
                view.findViewById<TextView>(R.id.tvCopyWechat).setOnClickListener {
                    copyWechat(it)
                }
                view.findViewById<TextView>(R.id.tvCopyID).setOnClickListener {
                    copyId(it)
                }
                view.findViewById<TextView>(R.id.tvID).text = "用户ID“${UserSessionManager.uid}”"
            }

            private fun copyWechat(v: View) {
                UiHelper.copyToClipboard(UserSessionManager.uid.toString())
                this@TeenagerPasswordActivity.showToast("客服微信号已复制")
            }

            private fun copyId(v: View) {
                UiHelper.copyToClipboard(UserSessionManager.uid.toString())
                this@TeenagerPasswordActivity.showToast("客服微信号已复制")
            }
        }.show()
    }

    /**
     * Example in mode 0: the user enters 1234 and submits, so the field clears and the button is
     * disabled. Entering 1234 again re-enables the button, and the next submit compares the codes.
     * They match, so the request is sent with true. A result of 1 shows a toast and finishes the
     * screen; a null result or any other number does nothing here.
     */
    private fun onSubmitClick(view: View) {
        when (mode) {
            // 设置模式
            0 -> {
                if (firstStep) {
                    binding.etPassword.clear()
                    showKeyboard(binding.etPassword.firstInputView)
                    // Keeps the second submit blocked until onCodeFinish reports a complete
                    // confirmation code.
                    binding.confirmButton.setSuperDisable(true)
                    // 进入确认密码步骤
                    firstStep = false
                    binding.confirmButton.text = "确认开启"
                    binding.tipText.text = "请再次确认密码"
                } else {
                    // On a mismatch the screen stays on the confirmation step and keeps the first
                    // code. A retry therefore only re-enters the confirmation.
                    if (password == confirmPassword) {
                        UserApi.getInstance().switchChildMode(confirmPassword, true,
                            object : BaseResultObserver<SimpleResult<Int>>() {
                                override fun onSuccess2(data: SimpleResult<Int>) {
                                    val result = data.data
                                    if (result != null && result == 1) {
                                        showToast("已开启青少年模式")
                                        finish()
                                    }
                                }
                            })
                    } else {
                        showToast("两次输入密码不一致")
                    }
                }
            }

            // 关闭模式
            2 -> {
                // The loading dialog is dismissed inside onSuccess2 below.
                showLoadingDialog()
                UserApi.getInstance().switchChildMode(password, false,
                    object : BaseResultObserver<SimpleResult<Int>>() {
                        override fun onSuccess2(data: SimpleResult<Int>) {
                            dismissLoadingDialog()
                            val result = data.data
                            if (result != null && result == 1) {
                                // If MainActivity is not among the activities tracked by the
                                // progress manager, the default page is opened instead of just
                                // finishing this screen. The toast is shown in both cases.
                                if (!AppProxy.getProgressManager()
                                        .containsActivity("com.brisavex.main.MainActivity")
                                ) {
                                    ModuleNavigator.openDefaultPage()
                                } else {
                                    finish()
                                }
                                showToast("已关闭青少年模式")
                            } else {
                                showToast("请输入正确密码")
                            }
                        }
                    })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化ViewBinding
        binding = TeenagerPasswordBinding.inflate(layoutInflater)
        // 设置根布局
        setContentView(binding.root)

        // Only mode 2 wires the forget link that opens the customer-service dialog.
        when (mode) {
            0 -> {
                // 设置模式
                binding.confirmButton.text = "设置密码"
                binding.tipText.text = "开启青少年模式"
            }
            2 -> {
                // 关闭模式
                binding.tipText.text = "关闭青少年模式"
                binding.confirmButton.text = "确认关闭"
                binding.forgetText.setOnClickListener {
                    showForgetDialog(it)
                }
            }
        }

        binding.etPassword.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onCodeFinish(content: String) {
                // Which field receives the code depends on the step at the moment the code is
                // completed.
                if (isFirstStep()) {
                    setPassword(content)
                } else {
                    setConfirmPassword(content)
                }
                hideKeyboard(null, 0L)
                binding.confirmButton.setSuperDisable(false)
            }

            override fun onDelete() {
                if (isFirstStep()) {
                    setPassword("")
                } else {
                    setConfirmPassword("")
                }
                // Deleting clears the code for the current step, so a stale value is never
                // submitted while the button is disabled.
                binding.confirmButton.setSuperDisable(true)
            }
        })

        binding.confirmButton.setOnClickListener {
            onSubmitClick(it)
        }
    }

    fun isFirstStep(): Boolean {
        return firstStep
    }
}
