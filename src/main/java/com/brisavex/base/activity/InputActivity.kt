/*
 * A single-line text input screen that returns the entered text to the activity that launched it.
 * launch() passes a type and a default text, and it registers a callback through
 * startActivityWithCallback. For type 1, the title bar's right button first saves the text as the
 * user's nickname; for any other type, it returns the text at once. A live character counter and
 * the button's enabled state both follow the text length.
 */
package com.brisavex.base.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.brisavex.base.app.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.UserInfoEntity
import databinding.InputBinding

class InputActivity : BaseActivity() {

    private lateinit var binding: InputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColorLight(Color.WHITE)
        binding = InputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val type = intent.getIntExtra("type", 0)
        val default = intent.getStringExtra("default") ?: ""
        // Type 1 and unknown types keep 8 characters, while type 2 (custom tag) lowers the limit
        // to 6. The same value drives both the counter and the LengthFilter.
        var maxLength = 8

        if (default.isNotBlank()) {
            binding.etInput.setText(default)
        } else binding.titleBar.rightButton.isEnabled = false

        if (type == 1) {
            binding.titleBar.setTitle("更改昵称")
            binding.etInput.hint = "输入昵称..."
        } else if (type == 2) {
            maxLength = 6
            binding.titleBar.setTitle("自定义标签")
            binding.etInput.hint = "输入标签..."
            binding.titleBar.setRightText("添加")
        }
        // The counter starts from the default text's length, so the default "abc" with type 2
        // shows 3/6. The default is set before the filter is applied at the next line.
        binding.tvCount.text = "${default.length}/$maxLength"
        binding.etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val length = editable?.length ?: 0
                binding.tvCount.text = "$length/$maxLength"
                binding.titleBar.rightButton.isEnabled = length > 0
            }
        })
        binding.titleBar.setRightClick {
            val text = binding.etInput.text.toString()
            // Whitespace-only text is ignored here, even though the watcher enables the button for
            // any non-zero length.
            if (text.isBlank()) return@setRightClick
            if (type == 1) {
                showLoadingDialog()
                UserSessionManager.updateUserInfo(
                    nickName = text,
                ) { entity: UserInfoEntity? ->
                    dismissLoadingDialog()
                    // If the entity is null, the loading dialog closes but the screen stays open
                    // and sets no result.
                    if (entity != null) {
                        showToast("修改成功")
                        intent.putExtra("text", text)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            } else {
                intent.putExtra("text", text)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    companion object {
        fun launch(
            activity: BaseActivity,
            type: Int = 0,
            default: String = "",
            callback: ResultCallback<String>
        ) {
            val intent = Intent(activity, InputActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("default", default)
            activity.startActivityWithCallback(intent) {
                val code = it.first
                val text = it.second?.getStringExtra("text")
                // Only RESULT_OK with non-blank text reaches the callback, so cancelling or
                // pressing back delivers nothing.
                if (code == RESULT_OK && !text.isNullOrBlank()){
                    callback.onResult(text)
                }
            }
        }
    }
}
