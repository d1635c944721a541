/*
 * Holds the settings and pending items for a barrage container. init reads the row height, item
 * interval, top margin, item limit and recycle flag from XML attributes, and creates cacheData
 * when recycle is set. Items wait in the data stack. Reading randomTopMargin turns itemIndex into
 * a vertical row offset, and the same read also resets scrollDuration from the number of rows.
 */
package com.brisavex.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brisavex.base.R
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.entity.Barrage
import java.util.Stack

/**
 * 弹幕容器
 */
class BarrageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val lineHeight: Int
    private var itemInterval: Int
    private var itemTopMargin: Int
    private val maxItems: Int
    private var background = 0
    private val recycle: Boolean
    private var scrollDuration: Long = 1000

    /**
     * 缓存数据
     */
    var cacheData: MutableList<Barrage>? = null

    private var itemIndex = 0
    val data = Stack<Barrage>()
    var dataCallback: ResultCallback<Void>? = null
    var onItemClickListener: ResultCallback<Barrage>? = null
    private val randomTopMargin: Int
        /**
         * 计算间距
         */
        get() {
            val canvasHeight = height - paddingTop - paddingBottom
            // Counts the rows that fit, allowing a margin between rows but not after the last one:
            // a height of 200 px, lineHeight 90 and itemTopMargin 10 give (200 + 10) / 100 = 2
            // rows.
            val maxLine = (canvasHeight + itemTopMargin) / (lineHeight + itemTopMargin)
            scrollDuration = if (maxLine > 1) {
                // With 2 rows and itemInterval 5000, the divisor is 3.0, so scrollDuration becomes
                // 1666 ms; more rows give a shorter duration.
                val relatedInterValue = 1.5f * maxLine
                (itemInterval / relatedInterValue).toLong()
            } else {
                // When only zero or one row fits, the duration is a fixed 4200 ms.
                4200
            }

            // 第一项为零
            val index = itemIndex % if (maxLine == 0) 1 else maxLine
            // With 2 rows, itemIndex 3 gives index 1 and an offset of 1 × 100 = 100 px; when no
            // row fits, the modulus is 1, so every item gets offset 0.
            return if (index == 0) 0 else index * (lineHeight + itemTopMargin)
        }

    var backgroundDrawable: Int
        get() = background
        set(background) {
            this.background = background
        }

    fun setBackGround(background: Int) {
        this.background = background
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BarrageView)
        lineHeight = array.getDimensionPixelOffset(
            R.styleable.BarrageView_lineHeight,
            UiHelper.dp2px(30f)
        )
        itemInterval = array.getInteger(R.styleable.BarrageView_itemInterval, 5000)
        itemTopMargin = array.getDimensionPixelOffset(
            R.styleable.BarrageView_itemTopMargin,
            UiHelper.dp2px(5f)
        )
        maxItems = array.getInteger(R.styleable.BarrageView_maxItems, 30)
        recycle = array.getBoolean(R.styleable.BarrageView_recycle, false)
        array.recycle()
        if (recycle) {
            cacheData = ArrayList()
        }
    }
}
