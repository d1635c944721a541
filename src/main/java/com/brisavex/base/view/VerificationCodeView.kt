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
import android.widget.LinearLayout
import android.widget.TextView
import com.brisavex.base.R

/**
 * 验证码/密码输入框：一个隐藏的输入框，数字逐格显示，输满后回调
 */
class VerificationCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnCodeFinishListener {
        fun onCodeFinish(content: String) {}

        fun onCodeComplete(content: String) = onCodeFinish(content)

        fun onDelete()
    }

    val firstInputView = EditText(context)
    private val cells = ArrayList<TextView>()
    private var listener: OnCodeFinishListener? = null

    init {
        val dp = resources.displayMetrics.density
        gravity = Gravity.CENTER
        val a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView)
        val count = a.getInt(R.styleable.VerificationCodeView_vcv_count, 4)
        a.recycle()
        firstInputView.inputType = InputType.TYPE_CLASS_NUMBER
        firstInputView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(count))
        firstInputView.alpha = 0f
        addView(firstInputView, LayoutParams(1, 1))
        for (i in 0 until count) {
            val cell = TextView(context)
            cell.gravity = Gravity.CENTER
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            cell.setTextColor(0xFF000000.toInt())
            cell.setBackgroundColor(0xFFF4F5F8.toInt())
            addView(cell, LayoutParams((48 * dp).toInt(), (48 * dp).toInt()).apply {
                marginStart = (6 * dp).toInt(); marginEnd = (6 * dp).toInt()
            })
            cells.add(cell)
        }
        setOnClickListener { firstInputView.requestFocus() }
        firstInputView.addTextChangedListener(object : TextWatcher {
            private var before = 0
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                before = s?.length ?: 0
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                cells.forEachIndexed { i, cell -> cell.text = if (i < text.length) text[i].toString() else "" }
                // 删除一位时回调删除，输满时回调完成
                if (text.length < before) {
                    listener?.onDelete()
                } else if (text.length == cells.size) {
                    listener?.onCodeComplete(text)
                }
            }
        })
    }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener?) {
        this.listener = listener
    }

    /** 清空已输入的内容 */
    fun clear() {
        val l = listener
        listener = null
        firstInputView.setText("")
        listener = l
    }
}
