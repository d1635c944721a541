/*
 * Hosts an inflated coin-dropping layout inside this frame; the binding is inflated without a
 * parent and is attached once in the init block.
 */
package com.brisavex.base.view.animation

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.AwardCoinDroppingBinding

class AwardCoinDroppingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with no parent, so its root's layout params come from addView below.
     */
    private val binding = AwardCoinDroppingBinding.inflate(LayoutInflater.from(context))
    private val animators = arrayListOf<ValueAnimator>()

    init {
        addView(binding.root)
    }
}
