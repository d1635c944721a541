/*
 * Spins a 270 degree pink arc with a repeating ValueAnimator that updates the start angle and
 * redraws. startAnimation makes the view visible and creates at most one animator, and
 * stopAnimation drops it. The window attach and detach hooks start and stop the animator along
 * with the view.
 */
package com.brisavex.base.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 加载中指示器：旋转的圆弧。显示在窗口上时自动转动，[hide] 停止并隐藏。
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // The stroke is 3dp, converted with the screen density.
        strokeWidth = 3 * resources.displayMetrics.density
        color = 0xFFFF5C8A.toInt()
    }
    private val arcRect = RectF()
    private var startAngle = 0f
    private var animator: ValueAnimator? = null

    fun startAnimation() {
        visibility = VISIBLE
        // An existing animator means the arc is already spinning, so repeat calls only reset
        // visibility.
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            // The animator runs from 0 to 360 degrees over 1000 ms, linear and endless: one full
            // turn per second.
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                startAngle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    fun hide() {
        stopAnimation()
        visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == VISIBLE) startAnimation()
    }

    /**
     * Cancelling here keeps the endless animator from running and redrawing after the view leaves
     * the window.
     */
    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth
        // Insetting by the stroke width keeps the round-capped arc inside the view bounds.
        arcRect.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(arcRect, startAngle, 270f, false, paint)
    }
}
