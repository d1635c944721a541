/*
 * Removes the ripple ImageView it was given from its ComboClickEffectView when the animator ends
 * or is cancelled, so each ripple added on a tap is detached once it stops playing.
 */
package com.brisavex.base.view

import android.animation.Animator
import android.widget.ImageView

internal class RippleRemoveListener(
    private val rippleView: ImageView?,
    private val container: ComboClickEffectView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        if (rippleView != null) {
            container.removeView(rippleView)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        if (rippleView != null) {
            container.removeView(rippleView)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
