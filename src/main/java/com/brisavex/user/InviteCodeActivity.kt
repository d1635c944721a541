/*
 * Binds an invite code. A text watcher dims the title's right button to 0.3 opacity while the
 * field is blank, and tapping the button sends the trimmed code through UserApi.bindInviteCode. On
 * success a toast is shown and the screen closes; no loading dialog is shown while the request
 * runs.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.user.api.UserApi
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import user.binding.InviteCodeBinding

/**
 * 邀请码
 */
class InviteCodeActivity : BaseActivity() {

    private lateinit var binding: InviteCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InviteCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The watcher only runs after an edit, so the button keeps its layout opacity
                // until the first change to the field.
                if (binding.etCode.text.isNotBlank()) {
                    binding.title.rightButton.alpha = 1f
                } else {
                    binding.title.rightButton.alpha = 0.3f
                }
            }
        })

        binding.title.setRightClick {
            onSubmitClick(it)
        }
    }

    /**
     * 提交
     */
    private fun onSubmitClick(v: Void?) {
        val text = binding.etCode.text
        // Blank or whitespace-only input returns before any request is made, whatever the button's
        // opacity.
        if (text.isBlank()) {
            return
        }
        // Surrounding whitespace is trimmed, so "  AB12 " is sent as "AB12".
        UserApi.getInstance().bindInviteCode(text.trim().toString(), object : BaseResultObserver<BaseResult>() {
            override fun onSuccess2(result: BaseResult) {
                showToast("邀请码填写成功")
                finish()
            }
        })
    }

    companion object {
        /**
         * 启动
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteCodeActivity::class.java))
        }
    }
}
