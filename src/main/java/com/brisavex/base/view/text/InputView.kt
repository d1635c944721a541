package com.brisavex.base.view.text

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.brisavex.base.library.UiHelper

/**
 * 带下划线的密码输入框
 */
class InputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun interface InputChangeListener {
        fun onChanged(editable: Editable?)
    }

    val editText = EditText(context)
    private val line = View(context)
    private var listener: InputChangeListener? = null

    init {
        orientation = VERTICAL
        editText.background = null
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener?.onChanged(s)
            }
        })
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(line, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    val content: String get() = editText.text.toString()

    fun setHint(hint: String?) {
        editText.hint = hint
    }

    fun setTextColor(color: Int) = editText.setTextColor(color)

    fun setHintColor(color: Int) = editText.setHintTextColor(color)

    fun setLineColor(color: Int) = line.setBackgroundColor(color)

    fun setLineHeight(dp: Int) {
        line.layoutParams = line.layoutParams.apply { height = UiHelper.dp2px(dp.toFloat()) }
    }

    fun setTextSize(sp: Float) = editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)

    fun clear() = editText.setText("")

    fun setOnInputChangeListener(listener: InputChangeListener?) {
        this.listener = listener
    }
}
