/*
 * Draws its drawable vertically centred on the text instead of on the baseline: the Drawable
 * constructor sizes bounds to the intrinsic size, and draw translates the canvas so the drawable's
 * middle meets the midpoint between ascent and descent.
 */
package app.drawable.frame

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * 图片居中显示
 */
class CenteredImageSpan : ImageSpan {
    /**
     * 根据drawable id 获取 imageSpan
     */
    constructor(context: Context, @DrawableRes resId: Int) : super(context, resId)

    /**
     * @param d 要显示的图片
     */
    constructor(d: Drawable) : super(d) {
        d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        val cacheDrawable = drawable ?: return
        val fm = paint.fontMetricsInt
        // Example: y 100, ascent -40, descent 10 put the text middle at 85, so a 30 px tall
        // drawable is drawn from 70.
        val transY = (y + fm.descent + y + fm.ascent) / 2 - cacheDrawable.bounds.bottom / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        cacheDrawable.draw(canvas)
        canvas.restore()
    }
}
