/*
 * Draws one line of text along a path that runs flat and then bends into one quadratic hump, using
 * a fixed white bold paint. The text comes from the animText attribute or from setText, which also
 * measures its width. onDraw rebuilds the path on every frame from baselineY, pathWidth and the
 * two wave sizes. Any animator held in the field is cancelled on detach and when the view becomes
 * GONE.
 */
package com.brisavex.base.view.text

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.brisavex.base.R
import com.brisavex.base.library.UiHelper

class CurveAnimTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint()
    private val path: Path = Path()
    private val textSize: Float = UiHelper.instance.sp2px(18f).toFloat()
    private val waveWidth: Float = UiHelper.instance.dp2px(100f).toFloat()
    private val waveAmplitude: Float = UiHelper.instance.dp2px(15f).toFloat()

    private var text = ""
    private var animator: ValueAnimator? = null

    /**
     * Starts at half the text size in pixels: if 18sp converts to 54px, the baseline sits at 27px.
     */
    private var baselineY = textSize / 2f    //基线Y值
    private var textWidth = 0f   //文字宽度
    private var pathWidth = 0f   //Path画布宽度

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true     //抗锯齿画笔
        paint.color = Color.WHITE    //画笔颜色
        paint.textSize = textSize    //文本字号
        paint.isLinearText = true    //文本线形
        paint.isFakeBoldText = true  //图形加粗
        paint.typeface = UiHelper.instance.futureTypeface   //字体

        //使用软件层绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        val array = context.obtainStyledAttributes(attrs, R.styleable.CurveAnimTextView)
        val text = array.getString(R.styleable.CurveAnimTextView_animText)
        this.text = text ?: ""
        array.recycle()
        // Goes through setText so that textWidth is measured with the paint configured above.
        setText(this.text)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Blank or whitespace-only text draws nothing.
        if (text.isBlank()) return
        try {
            path.apply {
                reset()
                moveTo(0f, baselineY + waveAmplitude)
                lineTo(pathWidth, baselineY + waveAmplitude)
                // The range 0 until 1 runs once, with i = 0. So startX = pathWidth + waveWidth and
                // the control point's Y is baselineY, because i % 2 is 0. The curve then ends at
                // pathWidth + 2 * waveWidth, back on baselineY + waveAmplitude, which makes one
                // hump rising waveAmplitude above the flat segment.
                for (i in 0 until 1) {
                    val startX = pathWidth + waveWidth * (1 + 2 * i)
                    quadTo(startX, baselineY + 2 * waveAmplitude * (i % 2), startX + waveWidth, baselineY + waveAmplitude)
                }
            }
            // A vertical offset of half the text size shifts the glyphs off the path line, and any
            // exception while building or drawing is only logged.
            canvas.drawTextOnPath(text, path, 0f, textSize / 2f, paint)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setText(text: String) {
        this.text = text
        textWidth = paint.measureText(text)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == GONE) animator?.cancel()
    }

}
