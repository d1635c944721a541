/*
 * A settings row built in code: a name text that takes the spare width, a value text and an
 * optional switch, all read from layout attributes at construction. Code changes the switch
 * through setCheck without triggering the listener, while user toggles reach the listener set by
 * setCheckListener.
 */
package com.brisavex.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.brisavex.base.library.UiHelper

/**
 * 设置行：左侧名称（android:text），右侧值（android:hint）；android:checkable="true" 时右侧为开关
 */
class KVCombinationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val nameView = TextView(context)
    private val valueView = TextView(context)
    private val switchView = SwitchCompat(context)

    init {
        // Values are read by position in this array: 0 is text, 1 is hint, 2 is checkable.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.hint, android.R.attr.checkable))
        gravity = Gravity.CENTER_VERTICAL
        val pad = UiHelper.dp2px(16f)
        setPadding(pad, pad, pad, pad)
        nameView.text = a.getText(0)
        val c = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        nameView.setTextColor(c.getColor(0, Color.BLACK))
        c.recycle()
        // Zero width with weight 1 lets the name fill the row and pushes the value and the switch
        // to the end.
        addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        valueView.text = a.getText(1)
        addView(valueView)
        switchView.visibility = if (a.getBoolean(2, false)) VISIBLE else GONE
        addView(switchView)
        a.recycle()
    }

    var value: String
        get() = valueView.text.toString()
        set(value) = setValue(value)

    /**
     * The JvmName keeps Java from seeing a second setValueColor(int), which would clash with the
     * function below.
     */
    var valueColor: Int
        @JvmName("valueColor") get() = valueView.currentTextColor
        @JvmName("valueColor") set(color) = setValueColor(color)

    fun setName(name: CharSequence?) {
        nameView.text = name
    }

    fun setNameColor(color: Int) = nameView.setTextColor(color)

    fun setValue(value: CharSequence?) {
        valueView.text = value
    }

    fun setValueColor(color: Int) = valueView.setTextColor(color)

    /** 值已算出（true）时显示值 */
    fun setLoading(loaded: Boolean) {
        // INVISIBLE keeps the value's space, so the row does not shift when the value appears.
        valueView.visibility = if (loaded) VISIBLE else INVISIBLE
    }

    private var checkListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * True only while setCheck changes the switch, so the wrapper listener skips that change.
     */
    private var silent = false

    /** 由代码设置开关状态，不回调监听 */
    fun setCheck(checked: Boolean) {
        switchView.visibility = VISIBLE
        silent = true
        switchView.isChecked = checked
        silent = false
    }

    fun isChecked() = switchView.isChecked

    fun setCheckListener(listener: CompoundButton.OnCheckedChangeListener?) {
        switchView.visibility = VISIBLE
        checkListener = listener
        // The wrapper reads checkListener at each toggle, so a later setCheckListener(null)
        // silences user toggles.
        switchView.setOnCheckedChangeListener { b, c -> if (!silent) checkListener?.onCheckedChanged(b, c) }
    }
}
