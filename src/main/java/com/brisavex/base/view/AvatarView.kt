/*
 * Draws a colored oval ring behind the avatar image, blue through showMale and pink through
 * showFemale. Both calls go through showRing.
 */
package com.brisavex.base.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.brisavex.base.library.UiHelper

/**
 * 头像，外圈描边颜色区分性别：男蓝、女粉
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun showMale() = showRing(0xFF4896FF.toInt())

    fun showFemale() = showRing(0xFFFF5C8A.toInt())

    private fun showRing(color: Int) {
        // The padding equals the 1.5dp stroke width, so the image is inset and the ring around it
        // stays visible.
        val ring = UiHelper.dp2px(1.5f)
        setPadding(ring, ring, ring, ring)
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(ring, color)
        }
    }
}
