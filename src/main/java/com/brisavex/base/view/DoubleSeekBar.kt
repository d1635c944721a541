/*
 * Draws a horizontal two-thumb range slider. XML attributes supply the thumb icons, the value
 * range, the track thickness and the colours, and the values start at the range ends. Each layout
 * pass records the size, sets the thumbs' travel bounds and places the thumbs from the stored
 * values. While a thumb is held, touch moves shift its x, convert that x back to a value, notify
 * the listener and redraw. onDraw paints the full track, then the highlighted span between the
 * thumbs, then the thumb bitmaps.
 */
package com.brisavex.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.brisavex.base.R
import com.brisavex.base.library.UiHelper
import kotlin.math.max

class DoubleSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val leftIcon: Bitmap
    private val rightIcon: Bitmap
    private var minValue: Int
    private var maxValue: Int
    private val lineHeight: Int
    /**
     * leftX and rightX are the left edges of the thumb bitmaps in px, not their centres; onDraw
     * draws each icon at these x values.
     */
    private var leftX = 0f
    private var leftBound = 0f
    private var rightX = 0f
    private var rightBound = 0f

    /**
     * 左按钮值
     */
    var leftValue: Int

    /**
     * 右按钮值
     */
    var rightValue: Int
    private val touchNone = 0
    private val touchLeft = 1
    private val touchRight = 2
    private var touchState = touchNone
    private val defaultPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highLightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var leftY = 0f
    private var rightY = 0f
    private val leftIconHalfWidth: Float
    private val rightIconHalfWidth: Float
    private var viewWidth = 0
    private var viewHeight = 0
    private var valueChangedListener: ((left: Int, right: Int) -> Unit)? = null
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DoubleSeekBar, 0, 0)
        val leftIconDrawable = array.getDrawable(R.styleable.DoubleSeekBar_dsb_leftIcon)
        leftIcon = leftIconDrawable?.toBitmap() ?: UiHelper.decodeBitmapResource(
            R.mipmap.ic_sliding_white
        )
        val rightIconDrawable = array.getDrawable(R.styleable.DoubleSeekBar_dsb_rightIcon)
        rightIcon = rightIconDrawable?.toBitmap() ?: UiHelper.decodeBitmapResource(
            R.mipmap.ic_sliding_white
        )
        minValue = array.getInt(R.styleable.DoubleSeekBar_dsb_minValue, 0)
        maxValue = array.getInt(R.styleable.DoubleSeekBar_dsb_maxValue, 100)
        lineHeight = array.getDimensionPixelOffset(
            R.styleable.DoubleSeekBar_dsb_lineHeight,
            UiHelper.dp2px(8f)
        )
        defaultPaint.color = array.getColor(R.styleable.DoubleSeekBar_dsb_defaultColor, Color.DKGRAY)
        highLightPaint.color = array.getColor(
            R.styleable.DoubleSeekBar_dsb_highLightColor,
            Color.GRAY
        )
        leftValue = minValue
        rightValue = maxValue
        leftIconHalfWidth = leftIcon.width / 2f
        rightIconHalfWidth = rightIcon.width / 2f
        array.recycle()
    }

    private fun drawBar(canvas: Canvas) {
        defaultPaint.isAntiAlias = true
        // Cap centres are inset by half a thumb plus half the track thickness: a 40 px icon with
        // lineHeight 8 puts the left cap at 20 + 4 = 24 px.
        val leftX = leftIconHalfWidth + lineHeight / 2f
        val rightX = viewWidth - rightIconHalfWidth - lineHeight / 2f
        val centerY = (viewHeight / 2).toFloat()
        canvas.drawCircle(leftX, centerY, lineHeight / 2f, defaultPaint)
        canvas.drawCircle(rightX, centerY, lineHeight / 2f, defaultPaint)
        canvas.drawRect(
            RectF(leftX, centerY - lineHeight / 2f, rightX, centerY + lineHeight / 2f),
            defaultPaint
        )
        val leftTouchX = this.leftX + leftIconHalfWidth
        val rightTouchX = this.rightX + rightIconHalfWidth
        canvas.drawRect(
            RectF(leftTouchX, centerY - lineHeight / 2f, rightTouchX, centerY + lineHeight / 2f),
            highLightPaint
        )
    }

    private fun onTouchDown(event: MotionEvent): Boolean {
        val x = event.x
        // hasSpace holds when the gap between thumb edges exceeds two left-icon widths plus one
        // right-icon width; only then are the hit zones widened toward each other.
        val hasSpace = rightX - leftX > leftIconHalfWidth * 4 + rightIconHalfWidth * 2
        val leftOffset = if (hasSpace) leftIconHalfWidth * 2 else 0f
        val valueOffset = if (hasSpace) rightIconHalfWidth * 2 else 0f
        // The left thumb is checked first, so a touch where the zones overlap goes to it. With 40
        // px icons, leftX 0 and rightX 300, hasSpace holds, giving zones of -40..80 for the left
        // thumb and 260..380 for the right.
        if (x <= leftX + leftIconHalfWidth * 2 + leftOffset && leftX - leftIconHalfWidth * 2 <= x) {
            touchState = touchLeft
            return true
        } else if (x <= rightX + rightIconHalfWidth * 4 && rightX - valueOffset <= x) {
            touchState = touchRight
            return true
        }
        touchState = touchNone
        return false
    }

    private fun onTouchMove(event: MotionEvent): Boolean {
        val x = event.x
        if (touchState == touchLeft) {
            // Moves outside the allowed span are ignored rather than clamped, so the thumb stays
            // at its last accepted x; the left thumb also stays more than one icon width from the
            // right thumb.
            if (x < rightX - leftIcon.width && x > leftBound) {
                leftX = x
            }
        } else if (touchState == touchRight) {
            if (x > leftX + leftIcon.width && x < rightBound) {
                rightX = x
            }
        }
        val minProgress = minValue
        val maxProgress = maxValue
        // Length the thumb edges can travel: a width of 400 with 40 px icons gives rightBound 360
        // and average 360 − 0 − 40 = 320 px.
        val average = rightBound - leftBound - leftIconHalfWidth * 2
        // Only the dragged thumb's value is recomputed, so the other keeps the value it was set to.
        val int = ((maxProgress - minProgress) * (leftX - leftBound) / average).toInt()
        // On that track, leftX 160 gives 0 + 100 × 160 / 320 = 50 for a 0..100 range.
        if (touchState == touchLeft) leftValue = minProgress + int
        // rightX 200 gives 100 − 100 × 160 / 320 = 50; the conversion to Int truncates toward
        // zero.
        if (touchState == touchRight) rightValue = maxProgress - ((maxProgress - minProgress) * (rightBound - rightX) / average).toInt()
        valueChangedListener?.invoke(leftValue, rightValue)
        postInvalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBar(canvas)
        canvas.drawBitmap(leftIcon, leftX, (viewHeight - leftIcon.height) / 2f, bitmapPaint)
        canvas.drawBitmap(rightIcon, rightX, (viewHeight - rightIcon.height) / 2f, bitmapPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewWidth = width
        viewHeight = height
        // Every layout pass places both thumbs from leftValue and rightValue, which are not
        // changed here.
        leftBound = 0f
        // Both thumbs are first put at the track ends, and placeThumbs then moves them to match
        // the stored values.
        leftX = leftBound
        leftY = viewHeight / 2 - lineHeight / 2f - leftIcon.height / 2
        rightBound = viewWidth - rightIconHalfWidth * 2
        rightX = rightBound
        rightY = viewHeight / 2 - lineHeight / 2f - rightIcon.height / 2
        placeThumbs()
    }

    /**
     * Reverses the mapping in onTouchMove. On the 320 px track, values 25 and 75 in 0..100 give
     * leftX 0 + 25 × 320 / 100 = 80 and rightX 360 − 80 = 280; a zero span leaves both thumbs at
     * their bounds.
     */
    private fun placeThumbs() {
        val span = maxValue - minValue
        val average = rightBound - leftBound - leftIconHalfWidth * 2
        leftX = leftBound + (if (span == 0) 0f else (leftValue - minValue) * average / span)
        rightX = rightBound - (if (span == 0) 0f else (maxValue - rightValue) * average / span)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is taken from the spec; height is the tallest of the track and the two icons plus
        // vertical padding, so 40 px icons and an 8 px track give 40 px.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            max(lineHeight, max(leftIcon.height, rightIcon.height)) + paddingTop + paddingBottom
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // A down event away from both thumbs is not consumed here and falls through to the
            // superclass.
            MotionEvent.ACTION_DOWN -> if (onTouchDown(event)) {
                postInvalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> if (onTouchMove(event)) {
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Lifting clears the held thumb, so later moves change no value until the next
                // down picks a thumb.
                touchState = touchNone
                postInvalidate()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Clamped at zero; the thumbs move to reflect the new value only on the next layout or
     * setValues call.
     */
    fun setMaxValue(maxValue: Int) {
        this.maxValue = max(0, maxValue)
    }

    fun setMinValue(minValue: Int) {
        this.minValue = max(0, minValue)
    }

    fun setOnValueChanged(onValueChanged: (left: Int, right: Int) -> Unit) {
        valueChangedListener = onValueChanged
    }

    /**
     * Stores the values, moves the thumbs to match them and redraws.
     */
    fun setRange(left: Int, right: Int) = setValues(left, right)

    fun setValues(left: Int, right: Int) {
        leftValue = left
        rightValue = right
        placeThumbs()
        invalidate()
    }
}
