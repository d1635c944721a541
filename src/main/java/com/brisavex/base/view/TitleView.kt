/*
 * Builds a title bar in a FrameLayout, reading the text and hint attributes: a back text at the
 * start, a title centered on the whole bar and an action text at the end. The right button starts
 * hidden when the hint is empty. The setters that give it text or an icon make it visible again.
 */
package com.brisavex.base.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper

/**
 * 标题栏：左侧返回（结束所在页面），居中标题（android:text），右侧按钮（android:hint 为其文字）
 */
class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val leftButton = TextView(context)
    val titleText = TextView(context)
    val rightButton = TextView(context)

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.hint))
        val pad = UiHelper.dp2px(12f)
        leftButton.text = "返回"
        leftButton.setPadding(pad, 0, pad, 0)
        leftButton.gravity = Gravity.CENTER
        // Only finishes when the view's context is itself an Activity; otherwise the click does
        // nothing.
        leftButton.setOnClickListener { (context as? Activity)?.finish() }
        addView(leftButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        titleText.setTextColor(Color.BLACK)
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleText.text = a.getText(0)
        addView(titleText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        rightButton.text = a.getText(1)
        rightButton.setPadding(pad, pad / 2, pad, pad / 2)
        // Hidden when no hint was given.
        rightButton.visibility = if (rightButton.text.isNullOrEmpty()) GONE else VISIBLE
        addView(rightButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        a.recycle()
        // Keeps a minimum height set in the layout and falls back to 48dp when none was set.
        if (minimumHeight == 0) minimumHeight = UiHelper.dp2px(48f)
    }

    fun setTitle(title: CharSequence?) {
        titleText.text = title
    }

    fun setRightText(text: CharSequence?) {
        rightButton.text = text
        // Setting text always shows the button, even for null or empty text.
        rightButton.visibility = VISIBLE
    }

    fun setRightTextColor(color: Int) = rightButton.setTextColor(color)

    fun setRightBgDrawable(drawable: Drawable?) {
        rightButton.background = drawable
    }

    fun setRightIconRes(resId: Int) {
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
        // The icon goes at the end of the text, sized to its intrinsic bounds.
        rightButton.visibility = VISIBLE
    }

    fun setRightHidden(hidden: Boolean) {
        rightButton.visibility = if (hidden) GONE else VISIBLE
    }

    fun setLeftHidden(hidden: Boolean) {
        leftButton.visibility = if (hidden) GONE else VISIBLE
    }

    /**
     * A Void callback always receives null. A null callback still installs a click listener, which
     * then does nothing.
     */
    fun setRightClick(callback: ResultCallback<Void>?) = rightButton.setOnClickListener { callback?.onResult(null) }
}
