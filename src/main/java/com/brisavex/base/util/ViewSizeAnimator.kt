/*
 * Animates a view's layout width and height linearly with a ValueAnimator running from 0 to 1.
 * Each frame interpolates both sizes, writes them into layoutParams and requests a layout. An
 * optional ResultCallback is wrapped in AnimationResultListener so it hears the start and end.
 */
package com.brisavex.base.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.brisavex.base.library.ResultCallback

object ViewSizeAnimator {

    fun animateViewSize(
        view: View,
        startWidth: Int = 0,
        endWidth: Int = 0,
        startHeight: Int = 0,
        endHeight: Int = 0,
        duration: Long = 500,
        delay: Long = 0,
        listener: ResultCallback<Boolean>? = null,
    ) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            // 设置动画时长
            this.duration = duration
            startDelay = delay
            interpolator = LinearInterpolator()

            addUpdateListener { animation ->
                updateViewSize(startWidth, endWidth, view, startHeight, endHeight, animation)
            }
            // The same callback is passed as both the end and start target, so it receives false
            // when the animation starts and true when it ends.
            listener?.run { addListener(AnimationResultListener(this, this)) }
            start()
        }
    }

    private fun updateViewSize(
        startWidth: Int,
        endWidth: Int,
        view: View,
        startHeight: Int,
        endHeight: Int,
        it: ValueAnimator,
    ) {
        val value = it.animatedValue as Float

        // Equal start and end leave that dimension untouched, so the default zeros keep the view's
        // current size. Example: width 100 to 300 at value 0.25 gives 150.
        if (startWidth != endWidth) {
            view.layoutParams.width = (startWidth + (endWidth - startWidth) * value).toInt()
        }
        if (startHeight != endHeight) {
            view.layoutParams.height = (startHeight + (endHeight - startHeight) * value).toInt()
        }

        // Changing layoutParams fields alone does not re-measure the view; requestLayout makes the
        // new size take effect.
        view.requestLayout()
    }

    /**
     * 可选的动画结果监听器，在动画开始时回调 `onStartCallback`，动画结束时回调 `onEndCallback`。
     */
    internal class AnimationResultListener(
        private val onEndCallback: ResultCallback<Boolean>,
        private val onStartCallback: ResultCallback<Boolean>,
    ) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            onEndCallback.onResult(true)
        }

        override fun onAnimationStart(animation: Animator) {
            onStartCallback.onResult(false)
        }

        /**
         * ValueAnimator still calls onAnimationEnd after a cancel, so a cancelled animation also
         * delivers true.
         */
        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
