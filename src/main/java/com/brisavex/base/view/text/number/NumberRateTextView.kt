package com.brisavex.base.view.text.number

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 显示数字的文本控件（签到奖励数量等）
 */
open class NumberRateTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
