/*
 * Lets the user set a new password after SMS verification. start() passes a mobile number and SMS
 * code as intent extras, and onCreate reads them for the submit handler. Both password fields
 * share one listener that updates the submit button. Submitting checks that the two entries match,
 * shows a loading dialog and calls resetPasswordBySms. On success it dismisses the dialog, shows a
 * toast and opens LoginV3Activity. The state view is shown on resume and hidden on stop.
 */
package com.brisavex.account

import account.api.AccountApi
import account.binding.ActivitySetPasswordBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.brisavex.base.app.AppProxy
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.StringUtils
import com.brisavex.base.view.text.InputView

class SetPasswordActivity : BaseActivity() {
    
    private lateinit var binding: ActivitySetPasswordBinding
    
    /**
     * Both inputs use this one listener, so editing either field re-checks the button against the
     * current content of both; the editable argument itself is not used in the decision.
     */
    private val inputChangeListener = InputView.InputChangeListener { editable ->
        updateSubmitButton(editable)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ActivitySetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupEmptyView(binding.vEmpty)
        
        // A missing extra becomes an empty string instead of null; both values are captured once
        // here and passed unchanged to onSubmitClick.
        val mobile = intent.getStringExtra("mobile") ?: ""
        val smscode = intent.getStringExtra("smscode") ?: ""
        
        binding.backButton.setOnClickListener {
            onBackClick()
        }
        
        // 初始化密码输入框
        binding.passwordInput.apply {
            setHint(UiHelper.instance.getStringRes(R.string.hint_password))
            setTextColor(ResourcesCompat.getColor(this@SetPasswordActivity.resources, R.color.gray_22, null))
            setHintColor(ResourcesCompat.getColor(this@SetPasswordActivity.resources, R.color.gray_99, null))
            setLineColor(ResourcesCompat.getColor(this@SetPasswordActivity.resources, R.color.gray_ef, null))
            setLineHeight(1)
            setTextSize(16f)
            clear()
            setOnInputChangeListener(inputChangeListener)
        }
        
        // 初始化确认密码输入框
        binding.confirmInput.apply {
            setHint(UiHelper.instance.getStringRes(R.string.hint_password_again))
            setTextColor(ResourcesCompat.getColor(this@SetPasswordActivity.resources, R.color.gray_22, null))
            setHintColor(ResourcesCompat.getColor(this@SetPasswordActivity.resources, R.color.gray_99, null))
            setLineColor(ResourcesCompat.getColor(this@SetPasswordActivity.resources, R.color.gray_ef, null))
            setLineHeight(1)
            setTextSize(16f)
            clear()
            setOnInputChangeListener(inputChangeListener)
        }
        
        // 初始化提交按钮
        binding.submitButton.setOnClickListener {
            onSubmitClick(mobile, smscode)
        }
        
        // The modified params are assigned back to the container so the new centre gravity takes
        // effect.
        val titleLayoutParams = binding.titleLayout.container.layoutParams as FrameLayout.LayoutParams
        titleLayoutParams.gravity = Gravity.CENTER
        binding.titleLayout.container.layoutParams = titleLayoutParams
    }
    
    override fun onResume() {
        super.onResume()
        // The isShowing check avoids calling show() again when the state view is already visible
        // on resume.
        if (!binding.stateView.isShowing) {
            binding.stateView.show()
        }
    }
    
    override fun onStop() {
        super.onStop()
        binding.stateView.hide()
    }
    
    /**
     * 返回按钮点击事件
     */
    private fun onBackClick() {
        finish()
    }
    
    /**
     * 提交按钮点击事件
     */
    private fun onSubmitClick(mobile: String, smscode: String) {
        val password = binding.passwordInput.content
        val passwordAgain = binding.confirmInput.content
        
        // Compared by string value. For example, "abc123" against "abc124" stops here with a
        // toast, so no loading dialog is shown and no request is sent.
        if (password != passwordAgain) {
            showToast("两次密码输入不一致")
            return
        }
        
        showLoadingDialog()
        // The mobile number and SMS code come from the launching intent, and the password from the
        // first field, which at this point equals the confirmation.
        AccountApi.instance.resetPasswordBySms(mobile, smscode, password, object : BaseResultObserver<BaseResult>() {

            override fun onSuccess2(result: BaseResult) {
                dismissLoadingDialog()
                showToast("新密码设置成功！")
                AppProxy.instance.getProgressManager().openActivity(LoginV3Activity::class.java)
            }
        })
    }
    
    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButton(editable: Editable?) {
        val buttonView = binding.submitButton
        // Enabled only when both fields have content, so "a" and "" leave it disabled; whether the
        // two match is checked at submit time, not here.
        buttonView.isEnabled = StringUtils.instance.isNotEmpty(binding.passwordInput.content) &&
                StringUtils.instance.isNotEmpty(binding.confirmInput.content)
    }
    
    companion object {
        /**
         * 启动 Activity
         */
        fun start(context: Context, mobile: String, smscode: String) {
            // The extra keys must be the same strings onCreate reads, or the activity receives
            // empty values.
            val intent = Intent(context, SetPasswordActivity::class.java).apply {
                putExtra("mobile", mobile)
                putExtra("smscode", smscode)
            }
            context.startActivity(intent)
        }
    }
}
