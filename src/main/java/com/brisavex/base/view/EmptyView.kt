/*
 * A centered text view used as an empty-list placeholder.
 */
package com.brisavex.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 列表无内容时的占位：居中的提示文字，布局里可用 android:text 换掉默认文字
 */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        // This runs after the layout's text is applied, so a text set there is kept and only a
        // missing one gets the default.
        if (text.isNullOrEmpty()) text = "暂无数据"
    }
}
