/*
 * Draws a ring that shrinks to nothing over a fixed 30-second countdown. startCountDown runs a
 * linear animator from 1 to 0; each update stores the fraction in remaining and redraws the view.
 * onDraw turns that fraction into the arc's sweep, starting from startAngle measured from the top.
 * Each start first cancels any running countdown, so only one animator writes remaining at a time.
 */
package com.brisavex.user.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 倒计时圆环：从起始角度开始，剩余时间越少圆弧越短（人脸检测 30 秒超时）
 */
class CountTimeProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
        color = Color.parseColor("#FF546E")
    }
    private val rect = RectF()
    private var startAngle = 0f
    /**
     * Fraction of the ring still shown, from 1 down to 0. It starts at 1, so a full ring is drawn
     * before any countdown runs.
     */
    private var remaining = 1f
    private var animator: ValueAnimator? = null
    private val countDownTime = 30_000L

    fun setStartAngle(angle: Float) {
        startAngle = angle
        invalidate()
    }

    fun startCountDown() {
        // Cancelling first keeps an earlier animator from updating remaining alongside the new
        // one.
        cancelCountDown()
        animator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = countDownTime
            interpolator = LinearInterpolator()
            addUpdateListener {
                remaining = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun cancelCountDown() {
        // Cancel leaves remaining at its last value, so the arc stays at that length and does not
        // reset.
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        // Insetting the rectangle by half the stroke keeps the whole stroke inside the view's
        // bounds.
        val half = paint.strokeWidth / 2
        rect.set(half, half, width - half, height - half)
        // Canvas angle 0 points right, so subtracting 90 makes a startAngle of 0 mean the top.
        // Halfway through, with remaining at 0.5, the sweep is 180 degrees, drawn clockwise.
        canvas.drawArc(rect, startAngle - 90, 360 * remaining, false, paint)
    }
}
