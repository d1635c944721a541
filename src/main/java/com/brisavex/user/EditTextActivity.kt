/*
 * Edits either the nickname or the personal signature, chosen by the integer "type" extra passed
 * to start: 1 means nickname with a 12-character limit, and any other value means signature with a
 * 24-character limit. A text watcher keeps a length counter and the opacity of the title's right
 * button in step with the input. The right button submits non-blank text through
 * UserSessionManager.updateUserInfo, whose callback dismisses the loading dialog, shows a toast
 * and closes the screen.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.UserInfoEntity
import user.binding.EditTextBinding

/**
 * 编辑用户信息
 */
class EditTextActivity : BaseActivity() {

    private lateinit var binding: EditTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditTextBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra falls back to 1, so the screen opens in nickname mode.
        val type = intent.getIntExtra("type", 1)
        binding.titleView.setTitle(if (type == 1) "昵称" else "个性签名")
        binding.etText.hint = if (type == 1) "请输入昵称..." else "请输入个性签名..."
        val length = if (1 == type) 12 else 24
        // The length filter blocks input beyond the limit, so for a nickname the counter reads
        // "12/12" at most.
        binding.etText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(length)))
        binding.numberText.text = "0/" + if (1 == type) 12 else 24
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The counter is recomputed from the whole field on every change, so typing "abc" in
            // nickname mode shows "3/12".
            override fun afterTextChanged(s: Editable?) {
                binding.numberText.text =
                    "${binding.etText.text.length}/${if (1 == type) 12 else 24}"

                if (binding.etText.text.isNotBlank()) {
                    // Opacity is only a visual hint; onSubmitClick still checks for blank text
                    // itself.
                    binding.titleView.rightButton.alpha = 1f
                } else {
                    binding.titleView.rightButton.alpha = 0.3f
                }
            }
        })

        binding.titleView.setRightClick {
            onSubmitClick(type, it)
        }
    }

    /**
     * 提交
     */
    private fun onSubmitClick(type: Int, v: Void?) {
        val text = binding.etText.text
        // Blank or whitespace-only text sends no update (and shows no loading).
        if (text.isNotBlank()) {
            showLoadingDialog()
            if (type == 1) {
                UserSessionManager.updateUserInfo(
                    nickName = binding.etText.text.toString()
                ) {
                    onNicknameUpdated(it)
                }
            } else {
                UserSessionManager.updateUserInfo(
                    textSignature = binding.etText.text.toString()
                ) {
                    onSignatureUpdated(it)
                }
            }
        }
    }


    /**
     * 修改信息成功
     */
    private fun onNicknameUpdated(userInfo: UserInfoEntity) {
        dismissLoadingDialog()
        showToast("更新昵称成功")
        finish()
    }

    /**
     * 修改个性签名成功
     */
    private fun onSignatureUpdated(userInfo: UserInfoEntity) {
        // After a signature update, if the cached signature is still blank, refreshUserInfo is
        // called before the screen closes.
        if (UserSessionManager.userInfo.textSignature.isBlank()) {
            UserSessionManager.refreshUserInfo()
        }
        dismissLoadingDialog()
        showToast("更新个性签名成功")
        finish()
    }

    companion object {
        /**
         * 启动
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, EditTextActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
