/*
 * Text view that swaps its whole background among up to four drawables read from XML, chosen by a
 * level number. An optional corner radius installs an outline provider that rounds the outline to
 * the view's current size. Construction applies level 0 only when the first drawable exists, so
 * any other background is otherwise kept.
 */
package com.brisavex.base.view.text

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatTextView
import com.brisavex.base.R

/**
 *  @Description: 多背景文字
 */
class MultiBgTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private  var firstBg: Drawable? = null
    private  var secondBg: Drawable? = null
    private  var thirdBg: Drawable? = null
    private  var fourthBg: Drawable? = null
    private var cornerRadius = 0f

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.MultiBgTextView)
        firstBg = typeArray.getDrawable(R.styleable.MultiBgTextView_text_bg_first)
        secondBg = typeArray.getDrawable(R.styleable.MultiBgTextView_text_bg_second)
        thirdBg = typeArray.getDrawable(R.styleable.MultiBgTextView_text_bg_third)
        fourthBg = typeArray.getDrawable(R.styleable.MultiBgTextView_text_bg_fourth)

        cornerRadius = typeArray.getDimension(R.styleable.MultiBgTextView_text_corner, 0f)
        typeArray.recycle()

        if (cornerRadius > 0) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Width and height are read when the outline is requested, so the rounded rect
                    // follows later size changes.
                    outline.setRoundRect(0, 0, width, height, cornerRadius)
                }
            }
        }

        if (firstBg != null) setBgLevel(0)
    }

    /**
     * Levels 0 to 2 pick the first three drawables, and any other value, negative ones included,
     * picks the fourth. A drawable missing from XML clears the background.
     */
    fun setBgLevel(level:Int){
        background=when(level){
            0->firstBg
            1->secondBg
            2->thirdBg
            else -> fourthBg
        }

    }

    companion object
}
