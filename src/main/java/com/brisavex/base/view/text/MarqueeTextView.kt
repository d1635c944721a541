/*
 * Single-line text view that scrolls its text as a marquee without end. It reports itself as
 * always focused and reselects itself after each text change, posted to run after the current
 * call, so the marquee runs without real focus.
 */
package com.brisavex.base.view.text

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * @Description: 跑马灯效果文字view
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        post { isSelected = true }
    }

    override fun isFocused(): Boolean {
        return true
    }
}
