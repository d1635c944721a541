/*
 * A single numeric EditText stands in for the code boxes, limited to the configured length and
 * shown with wide letter spacing. A TextWatcher compares each new length with the length before
 * the change. It reports deletions and full codes to the one registered listener.
 */
package com.brisavex.base.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout

/**
 * 验证码输入框：位数取 android:maxLength（默认 6），输满回调 onCodeFinish / onCodeComplete，删除回调 onDelete
 */
class VerificationCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface OnCodeFinishListener {
        fun onCodeFinish(content: String) {}
        fun onCodeComplete(content: String) {}
        fun onDelete()
    }

    val firstInputView = EditText(context)
    private val count: Int
    private var listener: OnCodeFinishListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxLength))
        // Taken from the maxLength attribute, 6 when absent; it both caps input and sets the
        // full-code length.
        count = a.getInt(0, 6)
        a.recycle()
        firstInputView.inputType = InputType.TYPE_CLASS_NUMBER
        firstInputView.filters = arrayOf(InputFilter.LengthFilter(count))
        firstInputView.gravity = Gravity.CENTER
        firstInputView.letterSpacing = 1f
        firstInputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        firstInputView.addTextChangedListener(object : TextWatcher {
            private var before = 0
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Records the length before the edit, for comparison in afterTextChanged.
                before = s?.length ?: 0
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                // Only a one-character drop counts: "1234" to "123" fires onDelete, while clear()
                // from "123" to "" does not.
                if (text.length == before - 1) listener?.onDelete()
                // Fires onCodeFinish and then onCodeComplete each time the text reaches the full
                // length, including through setText.
                if (text.length == this@VerificationCodeView.count) {
                    listener?.onCodeFinish(text)
                    listener?.onCodeComplete(text)
                }
            }
        })
        addView(firstInputView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener?) {
        this.listener = listener
    }

    fun clear() = firstInputView.setText("")
}
