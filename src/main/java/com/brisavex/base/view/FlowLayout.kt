/*
 * Lays children out left to right and wraps to a new row when the next child would pass the right
 * padding edge. onMeasure and onLayout run the same wrapping walk, so they must stay in step or
 * children will land outside the measured height.
 */
package com.brisavex.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.brisavex.base.library.UiHelper

/**
 * 自动换行的标签容器，子 View 间距 5dp
 */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private val gap = UiHelper.dp2px(5f)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width always comes from the parent spec; only the height is derived from the rows.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The x > 0 check keeps a child wider than the row on a row of its own instead of
            // wrapping forever. For example, with a 10px gap and 300px of space, 100px children
            // end at x 110 and 220, and the third wraps because 220 + 100 > 300.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += lineHeight + gap
                lineHeight = 0
            }
            x += child.measuredWidth + gap
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        // resolveSize lets an EXACTLY or AT_MOST height spec cap the summed row heights.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(y + lineHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // This is the same test as in onMeasure, with x offset by paddingLeft on both sides of
            // the comparison.
            if (x > paddingLeft && x + child.measuredWidth > maxWidth) {
                x = paddingLeft
                y += lineHeight + gap
                lineHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
