/*
 * Text view that can paint a fixed bitmap centered over its text. The showStroke flag, set from
 * XML or from code, enlarges the minimum size to fit the bitmap and decides whether onDraw paints
 * it.
 */
package com.brisavex.base.view.text

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.brisavex.base.R
import com.brisavex.base.library.UiHelper

/**
 * 描边TextView
 */
class StrokeTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val strokeBitmap = UiHelper.instance.decodeBitmapResource(R.mipmap.dash_tab_selected)
    /**
     * Renames the JVM setter so it does not clash with setShowStroke(Boolean) below, which also
     * invalidates the view.
     */
    @set:JvmName("showStrokeValue")
    var showStroke = false
        set(value) {
            field = value
            if (value) {
                // The minimum size only grows to fit the bitmap, so turning the flag off leaves
                // the view enlarged.
                if (minWidth < strokeBitmap.width) setMinWidth(strokeBitmap.width)
                if (minHeight < strokeBitmap.height) setMinHeight(strokeBitmap.height)
            }
        }
    fun setShowStroke(show: Boolean) { showStroke = show; invalidate() }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, 0, 0).apply {
            showStroke = getBoolean(R.styleable.StrokeTextView_stv_showStroke, false)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after super so it sits on top of the text, and centered on both axes: a 200px-wide
        // view with a 120px-wide bitmap draws it at x = 40.
        if (showStroke) canvas.drawBitmap(strokeBitmap, (width - strokeBitmap.width) / 2f, (height - strokeBitmap.height) / 2f, null)
    }

}
