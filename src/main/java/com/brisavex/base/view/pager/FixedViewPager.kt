/*
 * Restricts a ViewPager's swiping to one direction or none, as chosen by direction. Both touch
 * entry points first call isSwipeAllowed, which saves the x of ACTION_DOWN in startX and compares
 * each later ACTION_MOVE with it. Only events that pass reach ViewPager, and any exception it
 * throws is swallowed as false.
 */
package com.brisavex.base.view.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

open class FixedViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var startX = 0f
    var direction = SwipeDirection.All

    enum class SwipeDirection {
        All, Left, Right, None
    }

    private fun isSwipeAllowed(event: MotionEvent): Boolean {
        if (this.direction == SwipeDirection.All) return true
        if (direction == SwipeDirection.None)
            return false

        // Down is always allowed and records the starting x for later moves.
        if (event.action == MotionEvent.ACTION_DOWN) {
            startX = event.x
            return true
        }

        // With Left, a down at x=100 and a move to x=80 gives -20, which is allowed; a move to 120
        // is refused.
        if (event.action == MotionEvent.ACTION_MOVE) {
            val eventX = event.x
            // Disallow scroll if we swipe the other direction than allowed
            return (direction == SwipeDirection.Left && eventX - startX < 0)
                    || (direction == SwipeDirection.Right && eventX - startX > 0)
        }
        // Other actions, such as up, pass through.
        return true
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            this.isSwipeAllowed(event) && super.onInterceptTouchEvent(event)
        } catch (ignore: Exception) {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            this.isSwipeAllowed(event) && super.onTouchEvent(event)
        } catch (ignore: Exception) {
            false
        }
    }
}
