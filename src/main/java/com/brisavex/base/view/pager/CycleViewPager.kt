/*
 * Wraps a ViewPager2 in a FrameLayout, with a row of indicator dots laid over its bottom edge, and
 * reads its options from XML attributes before initViews builds both children. The adapter must be
 * assigned before setData. setData stores the list size in itemCount, rebuilds the dots, copies
 * the data into the adapter and attaches it to the pager. setIndicatorDots tracks the selected dot
 * through currentPosition, reduced modulo itemCount. Touch handling removes the Handler-posted
 * AutoPlayRunnable on touch down and keeps an enclosing ViewPager or ViewPager2 from intercepting
 * gestures, and the lifecycle callbacks call the same start and stop methods.
 */
package com.brisavex.base.view.pager

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.adapter.BaseListAdapter
import com.brisavex.base.R

/**
 * 无限循环ViewPager
 * @param autoPlay 是否自动播放
 * @param isLoop 是否无限循环
 * @param itemDuration 自动播放间隔时间
 * @param showIndicator 是否显示指示器
 * @param indicatorDrawable 指示器Drawable
 * @param indicatorPadding 指示器Padding
 * @param indicatorItemSpace 每个指示器间距
 */
class CycleViewPager<T> @JvmOverloads constructor(
    private val context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle),
    LifecycleObserver {

    private lateinit var viewPager: ViewPager2
    var adapter: BaseListAdapter<T>? = null
    var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Raw page position last passed to setIndicatorDots; it is reduced modulo itemCount to find
     * the dot to deselect.
     */
    private var currentPosition = 0
    /**
     * Size of the list given to setData. It differs from adapter.itemCount once onPageScrolled has
     * appended copies.
     */
    private var itemCount = 0
    /**
     * Result of getParentViewPager; while nothing is found it stays null, so the search runs again
     * on the next call.
     */
    private var cachedParentPager: ViewGroup? = null
    private var itemDuration = 3000L
    private var selectedIndex = -1
    /**
     * Threshold below which onPageScrolled pads the adapter with copies of existing items.
     */
    private var defaultCount = 3
    private lateinit var indicatorLayout: LinearLayout
    /**
     * These dp defaults are converted with the system density at construction, then replaced by
     * the XML values in init when those are set.
     */
    private var indicatorItemSpace = dpToPx(10)
    private var indicatorPadding = dpToPx(10)
    private var indicatorDrawable = R.drawable.flag_indicator_line
    private val handler = Handler()
    private val autoPlayRunnable = AutoPlayRunnable()

    private fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel; 10dp at density 1.5 gives 15.0
        // + 0.5 = 15.5, which truncates to 15.
        return (dp * Resources.getSystem().displayMetrics.density + .5f).toInt()
    }

    /**
     * Moves one page forward and reposts itself after itemDuration, so it keeps running until
     * stopAutoPlay removes it from the handler.
     */
    private inner class AutoPlayRunnable : Runnable {
        override fun run() {
            var currentItem = viewPager.currentItem
            // In loop mode the index only grows; nothing here wraps it back to 0.
            if (isLoop) {
                viewPager.setCurrentItem(++currentItem)
            } else {
                // Without looping, the last page jumps to 0 with no animation; for example, with
                // itemCount 4 and page 3 it calls setCurrentItem(0, false).
                if (currentItem == (itemCount - 1)) {
                    viewPager.setCurrentItem(0, false)
                } else {
                    viewPager.setCurrentItem(++currentItem)
                }
            }

            handler.postDelayed(this, itemDuration)
        }
    }

    /**
     * When invoked, forwards scroll state to onPageChangeCallback, pads short lists and moves the
     * indicator dots.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            onPageChangeCallback?.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Needs a set adapter with at least one item; realIndex maps the pager position into
            // the adapter's current list.
            val realIndex = position % adapter!!.itemCount
            when {
                //如果不足3条，左侧复制一份列表放到队列右侧
                itemCount in 1..2 && adapter!!.itemCount < defaultCount -> {
                    if (position >= itemCount) {
                        val index = position % itemCount
                        adapter!!.mDataList[index]?.let { adapter!!.addItem(it) }
                    } else if (position <= itemCount) {
                        adapter!!.mDataList[realIndex]?.let { adapter!!.addItem(it) }
                    }
                }

            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            //检查是否越界
            val realIndex = position % adapter!!.itemCount
            adapter!!.mDataList[realIndex]
            // The indicator follows the selected page in both looping and non-looping modes.
            setIndicatorDots(position)
        }
    }

    private var autoPlay = false
    private var isLoop = false
    private var showIndicator = false
    private var indicatorBackground: Drawable? = null

    private val pageTransformer = CompositePageTransformer()

    /**
     * The attributes must be read before initViews, because initViews uses indicatorBackground and
     * indicatorPadding when it builds the indicator row.
     */
    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.CycleViewPager).apply {
            autoPlay = getBoolean(R.styleable.CycleViewPager_autoPlay, false)
            isLoop = getBoolean(R.styleable.CycleViewPager_isLoop, false)
            // The duration is read as an integer in milliseconds and widened to Long, with 3000 as
            // the default.
            itemDuration = getInteger(R.styleable.CycleViewPager_itemDuration, itemDuration.toInt()).toLong()
            showIndicator = getBoolean(R.styleable.CycleViewPager_showIndicator, false)
            indicatorDrawable = getResourceId(R.styleable.CycleViewPager_indicatorDrawable, indicatorDrawable)
            indicatorPadding = getDimensionPixelSize(R.styleable.CycleViewPager_indicatorPadding, indicatorPadding)
            indicatorItemSpace = getDimensionPixelSize(R.styleable.CycleViewPager_indicatorItemSpace, indicatorItemSpace)
            indicatorBackground = getDrawable(R.styleable.CycleViewPager_indicatorBackground)
        }.recycle()
        initViews()
        viewPager.setPageTransformer(pageTransformer)
    }

    /**
     * Walks up the parent chain to the nearest ViewPager or ViewPager2 and caches the result.
     */
    private fun getParentViewPager(): ViewGroup? {
        if (cachedParentPager == null) {
            var parent: View? = parent as? View
            while (parent != null && parent !is ViewPager && parent !is ViewPager2) {
                parent = parent.parent as? View
            }
            cachedParentPager = parent as? ViewPager ?: parent as? ViewPager2
        }
        return cachedParentPager
    }

    /**
     * Deselects the previous dot and selects the new one; with itemCount 3, previous position 4
     * and selection 5, dot 1 is cleared and dot 2 is set. It relies on refreshIndicators having
     * created itemCount dots.
     */
    private fun setIndicatorDots(selection: Int) {
        if (showIndicator && itemCount > 1) {
            val realSelection = selection % itemCount
            val realPosition = currentPosition % itemCount
            indicatorLayout.getChildAt(realPosition).isSelected = false;
            indicatorLayout.getChildAt(realSelection).isSelected = true
            currentPosition = selection
        }
    }

    /**
     * Rebuilds one ImageView per item with the first one selected, and hides the row when
     * indicators are off or there are fewer than two items.
     */
    private fun refreshIndicators() {
        indicatorLayout.removeAllViews()
        if ((!showIndicator || itemCount <= 1)) {
            indicatorLayout.visibility = GONE
            return
        }
        for (i in 0 until itemCount) {
            val dot = ImageView(context)
            dot.setImageResource(indicatorDrawable)
            dot.isSelected = i == 0
            val params = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // The margin goes only before the second and later dots, so the row has no leading
            // gap.
            if (i > 0) {
                params.marginStart = indicatorItemSpace
            }
            dot.layoutParams = params
            indicatorLayout.addView(dot)
        }
        indicatorLayout.visibility = VISIBLE
    }

    /**
     * The pager fills the frame; the indicator row is added after it, so FrameLayout draws it on
     * top, aligned to the bottom.
     */
    private fun initViews() {
        viewPager = ViewPager2(context)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(viewPager, params)

        //初始化指示器布局
        indicatorLayout = LinearLayout(context)
        indicatorLayout.gravity = Gravity.CENTER
        indicatorLayout.orientation = LinearLayout.HORIZONTAL
        if (indicatorBackground != null) {
            indicatorLayout.background = indicatorBackground
        } else {
            // Falls back to a gradient resource when no indicatorBackground attribute was given.
            indicatorLayout.setBackgroundResource(R.drawable.gradient_black_to_trans)
        }
        indicatorLayout.setPadding(
            indicatorPadding, indicatorPadding,
            indicatorPadding, indicatorPadding
        )
        val indicatorParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        indicatorParams.gravity = Gravity.BOTTOM
        addView(indicatorLayout, indicatorParams)
    }

    fun getView(): ViewPager2 {
        return viewPager
    }

    /**
     * Every event still reaches super; only the auto-play state reacts to down, up, cancel and
     * outside.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> stopAutoPlay()
            MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> startAutoPlay()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // On each intercept check, asks the enclosing pager not to intercept, so drags inside this
        // view stay here.
        getParentViewPager()?.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(event)
    }

    /**
     * Called by the Lifecycle once this view is registered as an observer of a LifecycleOwner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        startAutoPlay()
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        stopAutoPlay()
    }

    fun setData(data: List<T?>?) {
        stopAutoPlay()
        // A null list counts as zero items.
        itemCount = data?.size ?: 0
        // The dots are rebuilt before the adapter null check, so they change even when the
        // exception is then thrown.
        refreshIndicators()
        val listAdapter = adapter ?: throw NullPointerException("You must set adapter for CycleViewPager")
        // Clearing and then adding replaces the adapter's contents, and reassigning the pager's
        // adapter makes it rebind from the new list.
        listAdapter.mDataList.clear()
        data?.let { listAdapter.mDataList.addAll(it) }
        viewPager.adapter = listAdapter
    }

    private fun startAutoPlay() {
    }

    private fun stopAutoPlay() {
        handler.removeCallbacks(autoPlayRunnable)
    }

}
