/*
 * Draws three fading streaks across the layout, driven by one repeating 3-second animator whose
 * progress feeds onDraw. play starts the animator once, and stop cancels it and redraws empty. The
 * other methods are aliases of these two.
 */
package com.brisavex.base.view.sky

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/**
 * 流星背景：play 后几颗流星循环从右上划向左下，stop 停止
 */
class MeteorSkyLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private var progress = 0f
    private var animator: ValueAnimator? = null

    init {
        // FrameLayout skips onDraw by default; without this call the meteors would never be drawn.
        setWillNotDraw(false)
    }

    val isPlaying: Boolean get() = animator != null

    fun play() {
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 3000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        invalidate()
    }

    fun isRunning() = isPlaying
    fun resume() = play()
    fun pause() = stop()
    val isShowing: Boolean get() = isPlaying
    fun show() = play()
    fun hide() = stop()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animator == null) return
        val len = width / 6f
        for (i in 0 until 3) {
            // Phases are offset by a third. At progress 0.5, meteor 1 has p 0.833: x = 0.367 width
            // minus width/6, about 0.2 width, with alpha 42.
            val p = (progress + i / 3f) % 1f
            // At p 0 the head starts at 1.2 times the width, off the right edge.
            val x = width * (1.2f - p) - i * len
            val y = height * p * 0.6f + i * len
            paint.alpha = (255 * (1 - p)).toInt()
            // The tail reaches up and to the right of the head, so the streak points back along
            // its path.
            canvas.drawLine(x, y, x + len, y - len / 2, paint)
        }
    }

    override fun onDetachedFromWindow() {
        // Stopping here ends the endless animator once the view is gone.
        stop()
        super.onDetachedFromWindow()
    }
}
