/*
 * Draws a loading animation centred in its measured area. It shows a translucent rounded frame, a
 * rock bitmap rotated by `progress` under a fixed face bitmap, two outlined ovals, and a small dot
 * that circles a small elliptical path inside each oval. A looping 0→1 animator writes `progress`
 * and redraws, and `onDraw` turns that one value into the rotation and both dot positions.
 * `onMeasure` must run before drawing, because it places every rect and builds the paths and the
 * shared path length. The animator runs only while the view is attached, visible and in a visible
 * window.
 */
package com.brisavex.base.view.animation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.brisavex.base.R
import com.brisavex.base.library.UiHelper

class GujiLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var animator: ValueAnimator? = null

    /**
     * Runs from 0 to 1 every 1500ms and is read only in `onDraw`.
     */
    private var progress = 0f

    /**
     * Taken from the left path only; the right path comes from a rect of the same 11×4dp size, so
     * its length is treated as the same.
     */
    private var pathLength = 0f

    /**
     * Set in `onMeasure`; a value of 0 makes `getMaxWidth` fall back to the display width.
     */
    private var maxWidth: Int = 0

    private var maxHeight: Int = 0

    private val paint: Paint = Paint()

    private val matrix: Matrix = Matrix()

    private var rockBitmap = UiHelper.decodeBitmapResource(R.mipmap.ic_guji_loading_rock)

    private var faceBitmap = UiHelper.decodeBitmapResource(R.mipmap.ic_guji_loading_face)

    private val frameRect = RectF(
        0f,
        0f,
        UiHelper.dp2px(140f).toFloat(),
        UiHelper.dp2px(140f).toFloat()
    )

    /**
     * Sized from the face bitmap. The rock is rotated about this rect's centre, so it is expected
     * to match that size.
     */
    private val bitmapRect = RectF(
        0f,
        0f,
        faceBitmap.width.toFloat(),
        faceBitmap.height.toFloat()
    )

    private val wheelRect = RectF(
        0f,
        0f,
        UiHelper.dp2px(9f).toFloat(),
        UiHelper.dp2px(5f).toFloat()
    )

    private val leftBumpRect = RectF(
        0f,
        0f,
        UiHelper.dp2px(20f).toFloat(),
        UiHelper.dp2px(9f).toFloat()
    )

    private val rightBumpRect = RectF(
        0f,
        0f,
        UiHelper.dp2px(20f).toFloat(),
        UiHelper.dp2px(9f).toFloat()
    )

    private val leftPathRect = RectF(
        0f,
        0f,
        UiHelper.dp2px(11f).toFloat(),
        UiHelper.dp2px(4f).toFloat()
    )

    private val rightPathRect = RectF(
        0f,
        0f,
        UiHelper.dp2px(11f).toFloat(),
        UiHelper.dp2px(4f).toFloat()
    )

    private val leftPath = Path()

    private val rightPath = Path()

    private val leftPathMeasure = PathMeasure()

    private val rightPathMeasure = PathMeasure()

    /**
     * Reused buffer for `getPosTan`, holding x then y, so drawing allocates nothing.
     */
    private val position = FloatArray(2)

    init {
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        initAnimator()
    }

    /**
     * Falls back to the display width when measurement gave 0, and caches it.
     */
    private fun getMaxWidth(): Int {
        if (maxWidth == 0)
            maxWidth = UiHelper.getDisplayWidth()
        return maxWidth
    }

    private fun getMaxHeight(): Int {
        if (maxHeight == 0)
            maxHeight = UiHelper.getDisplayHeight()
        return maxHeight
    }

    private fun initAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f)
        animator?.apply {
            interpolator = LinearInterpolator()
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                // A detached view cancels the animator here instead of drawing.
                if (isAttachedToWindow) {
                    progress = it.animatedValue as Float
                    invalidate()
                } else {
                    stopLoading()
                }
            }
        }
        startLoading()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // A window visibility of 0 is `VISIBLE`.
        updateAnimationState(visibility == View.VISIBLE, windowVisibility == 0)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        updateAnimationState(this.visibility == View.VISIBLE, visibility == 0)
    }

    /**
     * Starts the animator only if it has not started yet. Any hidden or detached state cancels it,
     * and a later start runs from 0.
     */
    private fun updateAnimationState(visible: Boolean, windowVisible: Boolean) {
        if (isAttachedToWindow && visible && windowVisible) {
            animator?.let {
                if (!it.isStarted) {
                    it.start()
                }
            }
        } else {
            stopLoading()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLoading()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        paint.color = UiHelper.getColor(R.color.white_trans_80)
        canvas.drawRoundRect(
            frameRect,
            UiHelper.dp2px(15f).toFloat(),
            UiHelper.dp2px(15f).toFloat(),
            paint
        )
        paint.color = Color.WHITE
        matrix.reset()
        // Rotates about the rect's centre in bitmap space, then moves into place. At progress 0.25
        // the angle is -90°.
        matrix.postRotate(-360 * progress, bitmapRect.width() / 2, bitmapRect.height() / 2)
        matrix.postTranslate(bitmapRect.left, bitmapRect.top)
        canvas.drawBitmap(rockBitmap, matrix, paint)
        canvas.drawBitmap(faceBitmap, bitmapRect.left, bitmapRect.top, paint)
        canvas.drawOval(leftBumpRect, paint)
        canvas.drawOval(rightBumpRect, paint)
        paint.style = Paint.Style.STROKE
        paint.color = Color.BLACK
        paint.strokeWidth = UiHelper.dp2px(1.2f).toFloat()
        canvas.drawOval(leftBumpRect, paint)
        canvas.drawOval(rightBumpRect, paint)
        paint.style = Paint.Style.FILL
        val offsetX = -wheelRect.width() / 2
        val offsetY = -wheelRect.height() / 2
        // Using `1 - progress` runs the dot backward along the arc; at progress 0.25 it is three
        // quarters of the way along the path.
        leftPathMeasure.getPosTan((1 - progress) * pathLength, position, null)
        wheelRect.offsetTo(position[0] + offsetX, position[1] + offsetY)
        canvas.drawOval(wheelRect, paint)
        rightPathMeasure.getPosTan((1 - progress) * pathLength, position, null)
        wheelRect.offsetTo(position[0] + offsetX, position[1] + offsetY)
        canvas.drawOval(wheelRect, paint)
    }

    /**
     * Example at density 3 on a 1080px-wide view: the frame is 420px and `offsetX` is 330. The
     * left oval starts at 330+105−6=429, and the right one at 330+210−13.5−12=514.5, assuming
     * `dp2px` returns 27 for the 9dp wheel.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxWidth = measuredWidth
        maxHeight = measuredHeight
        val offsetX = (getMaxWidth() - frameRect.width()) / 2
        val offsetY = (getMaxHeight() - frameRect.height()) / 2
        frameRect.offsetTo(offsetX, offsetY)
        bitmapRect.offsetTo(
            (getMaxWidth() - bitmapRect.width()) / 2,
            (getMaxHeight() - bitmapRect.height()) / 2
        )
        val bumpSpace = UiHelper.dp2px(4f)
        leftBumpRect.offsetTo(
            offsetX + frameRect.width() / 4 - bumpSpace / 2f,
            offsetY + frameRect.height() / 2 - bumpSpace
        )
        // The path rect is inset by half the dot's size, so the dot's centre runs around this
        // smaller ellipse inside the oval.
        leftPathRect.offsetTo(
            leftBumpRect.left + wheelRect.width() / 2,
            leftBumpRect.top + wheelRect.height() / 2
        )
        leftPath.reset()
        leftPath.moveTo(leftPathRect.left, leftPathRect.top)
        leftPath.addArc(leftPathRect, 0f, 360f)
        leftPathMeasure.setPath(leftPath, true)
        pathLength = leftPathMeasure.length
        rightBumpRect.offsetTo(
            offsetX + frameRect.width() / 2 - wheelRect.width() / 2 - bumpSpace,
            offsetY + frameRect.height() / 2 - bumpSpace
        )
        rightPathRect.offsetTo(
            rightBumpRect.left + wheelRect.width() / 2,
            rightBumpRect.top + wheelRect.height() / 2
        )
        rightPath.reset()
        rightPath.moveTo(rightPathRect.left, rightPathRect.top)
        rightPath.addArc(rightPathRect, 0f, 360f)
        rightPathMeasure.setPath(rightPath, true)
    }

    /**
     * Posted so the check runs later, when attachment and visibility can be read; `initAnimator`
     * calls it during construction.
     */
    fun startLoading() {
        this.post {
            val visible = visibility == VISIBLE
            updateAnimationState(visible, windowVisibility == VISIBLE)
        }
    }

    fun stopLoading() {
        animator?.apply {
            if (isStarted) cancel()
        }
    }
}
