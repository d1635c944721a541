package com.brisavex.base.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.brisavex.base.R

/**
 * 设置行：左侧名称，右侧取值和箭头，或一个开关
 */
class KVCombinationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val nameText = TextView(context)
    private val valueText = TextView(context)
    private val switchView = SwitchCompat(context)
    private val arrowImage = ImageView(context)

    init {
        val dp = resources.displayMetrics.density
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = (52 * dp).toInt()
        setPadding((16 * dp).toInt(), 0, (16 * dp).toInt(), 0)
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        nameText.setTextColor(0xFF000000.toInt())
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        valueText.setTextColor(0x80000000.toInt())
        arrowImage.setImageResource(R.mipmap.ic_arrow_right)
        addView(nameText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(valueText)
        addView(switchView)
        addView(arrowImage)
        val a = context.obtainStyledAttributes(attrs, R.styleable.KVCombinationView)
        nameText.text = a.getString(R.styleable.KVCombinationView_kv_name)
        valueText.text = a.getString(R.styleable.KVCombinationView_kv_value)
        val isSwitch = a.getBoolean(R.styleable.KVCombinationView_kv_switch, false)
        a.recycle()
        switchView.visibility = if (isSwitch) VISIBLE else GONE
        arrowImage.visibility = if (isSwitch) GONE else VISIBLE
    }

    var value: String
        @JvmName("value") get() = valueText.text.toString()
        @JvmName("value") set(v) {
            valueText.text = v
        }

    var valueColor: Int
        @JvmName("valueColor") get() = valueText.currentTextColor
        @JvmName("valueColor") set(color) = valueText.setTextColor(color)

    fun setValue(v: String?) {
        valueText.text = v
    }

    fun setValueColor(color: Int) {
        valueText.setTextColor(color)
    }

    fun setName(name: String?) {
        nameText.text = name
    }

    fun setNameColor(color: Int) {
        nameText.setTextColor(color)
    }

    /** 设置开关状态，会触发已设置的监听 */
    fun setCheck(checked: Boolean) {
        switchView.isChecked = checked
    }

    fun setCheckListener(listener: CompoundButton.OnCheckedChangeListener?) {
        switchView.setOnCheckedChangeListener(listener)
    }
}
