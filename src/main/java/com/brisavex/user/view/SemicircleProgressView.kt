/*
 * Draws a progress half ring across the top of the view. A faint white track spans 180 degrees,
 * and a colored arc over it covers the progress/max share of that track. setProgress normalizes
 * its inputs and redraws.
 */
package com.brisavex.user.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 资料完善度：半圆形进度条
 */
class SemicircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 6 * resources.displayMetrics.density
    }
    private val arcRect = RectF()
    private var progress = 0
    private var max = 100

    fun setProgress(progress: Int, max: Int) {
        // A max of zero or below falls back to 100, which also keeps the division in onDraw from
        // being by zero. Progress is then clamped, so (150, 100) draws as full and -5 as empty.
        this.max = if (max > 0) max else 100
        this.progress = progress.coerceIn(0, this.max)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = paint.strokeWidth / 2
        // Width is used for both sides, so the circle is as wide as the view whatever its height,
        // and only its upper half is drawn.
        arcRect.set(half, half, width - half, width - half)
        // The track is drawn first so the progress arc paints over it, which is why the shared
        // paint's color is set twice on each draw.
        paint.color = 0x33FFFFFF
        canvas.drawArc(arcRect, 180f, 180f, false, paint)
        paint.color = 0xFFFF546E.toInt()
        // The arc starts at the left (180 degrees) and sweeps clockwise over the top. For example,
        // 45 of 60 gives 180 × 45 / 60 = 135 degrees.
        canvas.drawArc(arcRect, 180f, 180f * progress / max, false, paint)
    }
}
