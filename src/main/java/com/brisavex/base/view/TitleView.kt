package com.brisavex.base.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.base.R
import com.brisavex.base.library.ResultCallback

/**
 * 标题栏：左侧返回、居中标题、右侧按钮（文字或图标）
 */
class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val leftButton = ImageView(context)
    private val titleText = TextView(context)
    val rightButton = TextView(context)
    private val rightIcon = ImageView(context)

    init {
        val dp = resources.displayMetrics.density
        minimumHeight = (48 * dp).toInt()
        leftButton.setImageResource(R.mipmap.ic_back_black)
        leftButton.setPadding((12 * dp).toInt(), 0, (12 * dp).toInt(), 0)
        // 返回键关闭所在页面
        leftButton.setOnClickListener { (context as? Activity)?.onBackPressed() }
        addView(leftButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleText.setTextColor(0xFF000000.toInt())
        addView(titleText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        rightButton.setPadding((12 * dp).toInt(), (4 * dp).toInt(), (12 * dp).toInt(), (4 * dp).toInt())
        rightButton.setTextColor(0xFF000000.toInt())
        rightButton.visibility = GONE
        addView(rightButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL)
            .apply { marginEnd = (12 * dp).toInt() })
        rightIcon.setPadding((12 * dp).toInt(), 0, (12 * dp).toInt(), 0)
        rightIcon.visibility = GONE
        addView(rightIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        titleText.text = a.getString(R.styleable.TitleView_tv_title)
        a.getString(R.styleable.TitleView_tv_right_text)?.let { setRightText(it) }
        setLeftHidden(a.getBoolean(R.styleable.TitleView_tv_left_hidden, false))
        a.recycle()
    }

    fun setTitle(title: String?) {
        titleText.text = title
    }

    fun setLeftHidden(hidden: Boolean) {
        leftButton.visibility = if (hidden) GONE else VISIBLE
    }

    /** 隐藏或显示右侧按钮（文字或图标中设置过的那个） */
    fun setRightHidden(hidden: Boolean) {
        val target = if (rightIcon.drawable != null) rightIcon else rightButton
        target.visibility = if (hidden) GONE else VISIBLE
    }

    fun setRightText(text: String?) {
        rightButton.text = text
        rightButton.visibility = VISIBLE
    }

    fun setRightTextColor(color: Int) {
        rightButton.setTextColor(color)
    }

    fun setRightBgDrawable(drawable: Drawable?) {
        rightButton.background = drawable
    }

    fun setRightIconRes(resId: Int) {
        rightIcon.setImageResource(resId)
        rightIcon.visibility = VISIBLE
    }

    /** 右侧按钮点击，文字和图标都响应 */
    fun setRightClick(callback: ResultCallback<Void>?) {
        val listener = OnClickListener { callback?.onResult(null) }
        rightButton.setOnClickListener(listener)
        rightIcon.setOnClickListener(listener)
    }
}
