/*
 * Pulses the image by scaling it between 100% and 110% around its center until stopped. The last
 * two methods are aliases.
 */
package com.brisavex.base.view.animation

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatImageView

/**
 * 选中时呼吸缩放的图片（性别选择用）
 */
class PulseImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    fun startAnim() {
        startAnimation(ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 600
            repeatCount = Animation.INFINITE
            // REVERSE with 600 ms makes each grow-and-shrink cycle last 1.2 s.
            repeatMode = Animation.REVERSE
        })
    }

    /**
     * Clearing the animation returns the image to its normal size.
     */
    fun stopAnim() = clearAnimation()
    fun playAnimation() = startAnim()
    fun stopAnimation() = stopAnim()
}
