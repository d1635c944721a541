/*
 * Lets the user set a first password or change an existing one. onCreate starts in set-password
 * mode, then asks AccountApi.judgePassword whether a password exists and switches mode from the
 * answer. The title bar's right button runs submit, which validates the inputs. It then sends the
 * session phone with the new and old passwords to resetPasswordWithOldPassword and closes the page
 * on success.
 */
package com.brisavex.account

import account.api.AccountApi
import account.binding.ActivityChangePasswordBinding
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.SimpleResult

/**
 * 修改密码（已有密码时需输入原密码）或首次设置密码
 */
class ChangePasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityChangePasswordBinding
    /**
     * Mirrors the mode last shown; submit reads it to decide whether the old password is required
     * and which success message to show.
     */
    private var hasPassword = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColorLight(Color.WHITE)
        binding.oldInput.setHint("请输入原密码")
        binding.passwordInput.setHint(UiHelper.getStringRes(R.string.hint_password))
        binding.confirmInput.setHint(UiHelper.getStringRes(R.string.hint_password_again))
        showPasswordState(false)
        AccountApi.judgePassword(object : BaseResultObserver<SimpleResult<Boolean>>() {
            override fun onSuccess2(result: SimpleResult<Boolean>) {
                // A null data value counts as having no password.
                showPasswordState(result.data == true)
            }
        })
        binding.titleView.setRightClick { submit() }
    }

    private fun showPasswordState(hasPassword: Boolean) {
        this.hasPassword = hasPassword
        binding.titleView.setTitle(if (hasPassword) "修改密码" else "设置密码")
        binding.oldInput.visibility = if (hasPassword) View.VISIBLE else View.GONE
    }

    private fun submit() {
        val password = binding.passwordInput.content
        when {
            // The checks run in this order and stop at the first failure: old password (change
            // mode only), empty new password, then mismatch with the confirmation. For example, an
            // empty new password with a filled old one shows only the new-password prompt.
            hasPassword && binding.oldInput.content.isEmpty() -> showToast("请输入原密码")
            password.isEmpty() -> showToast("请输入新密码")
            password != binding.confirmInput.content -> showToast("两次密码输入不一致")
            else -> {
                showLoadingDialog()
                // oldInput's content is sent in both modes, although the field is hidden in
                // set-password mode.
                AccountApi.resetPasswordWithOldPassword(1, UserSessionManager.getPhone(), password,
                    binding.oldInput.content, object : BaseResultObserver<BaseResult>() {
                        override fun onSuccess2(result: BaseResult) {
                            dismissLoadingDialog()
                            showToast(if (hasPassword) "密码修改成功" else "密码设置成功")
                            finish()
                        }
                    })
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangePasswordActivity::class.java))
        }
    }
}
