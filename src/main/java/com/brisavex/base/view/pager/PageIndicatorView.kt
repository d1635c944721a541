/*
 * Adds one dot view per adapter page and repaints all dots whenever the pager selects a page.
 */
package com.brisavex.base.view.pager

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * 页码圆点指示器，当前页为白色
 */
class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun setViewPager(pager: ViewPager) {
        removeAllViews()
        // Dots are 6dp with 3dp margins on each side, so their centers are 12dp apart.
        val size = (6 * resources.displayMetrics.density).toInt()
        // No adapter gives zero dots.
        repeat(pager.adapter?.count ?: 0) {
            addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        select(pager.currentItem)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // The current dot is opaque white and the rest are white at 0x66 alpha. A position
                // with no matching dot leaves all of them dim.
                setColor(if (i == position) 0xFFFFFFFF.toInt() else 0x66FFFFFF)
            }
        }
    }
}
