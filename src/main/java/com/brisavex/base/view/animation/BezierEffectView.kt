/*
 * Plays a one-shot floating effect for a single image inside this frame. showEffect sets the
 * picture and defers startAnimation with post, after the view is laid out and has its real size.
 * The image rises from the bottom centre to a random point on the top edge along a curve through a
 * random control point. While it rises it scales up and back down and fades out. When the
 * animation set ends, the view hides itself and may detach from its parent.
 */
package com.brisavex.base.view.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.anim.BezierEvaluator
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.removeFromParent
import kotlin.random.Random

class BezierEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val imageView = ImageView(context)

    /**
     * Both checks must pass; otherwise startAnimation returns without touching the image.
     */
    private fun canShowEffect(): Boolean {
        return isAttachedToWindow && UiHelper.isActivityAlive(context)
    }

    init {
        // Gravity keeps the image at bottom centre before the animator begins moving it by x and
        // y.
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
            it.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        })
    }

    fun showEffect(res: Int, removeOnRepeat: Boolean) {
        visibility = VISIBLE
        imageView.setImageResource(res)
        // Deferring until after layout is what makes width and height nonzero when random
        // positions are computed.
        post {
            startAnimation(this, removeOnRepeat)
        }
    }

    /**
     * 执行特效动画
     */
    private fun startAnimation(view: BezierEffectView, removeOnRepeat: Boolean) {
        if (!view.canShowEffect()) return
        val alpha =
            ObjectAnimator.ofFloat(view.imageView, "alpha", 1f, 1f, 0.5f, 0f)
        val scaleX =
            ObjectAnimator.ofFloat(view.imageView, "scaleX", 1f, 1.5f, 1f, 0f)
        val scaleY =
            ObjectAnimator.ofFloat(view.imageView, "scaleY", 1f, 1.5f, 1f, 0f)
        // The bound is the frame width minus the image width, so the control point's x keeps the
        // image's left edge inside the frame; the frame must be wider than the image.
        val randomX = Random.nextInt(view.width - view.imageView.width)
        // Restricts the control point's y to the middle half; for a height of 400 it falls in 100
        // to 299.
        val randomY = Random.nextInt(view.height / 4, view.height * 3 / 4)
        val controllerP1 = PointF(randomX.toFloat(), randomY.toFloat())
        val bezierEvaluator = BezierEvaluator(controllerP1)
        // The start point puts the image's top-left so that the image is centred horizontally and
        // rests on the bottom edge.
        val startP = PointF(
            view.width / 2f - view.imageView.width / 2f, (view.height - view.imageView.height).toFloat()
        )
        val randomEndX = Random.nextInt(view.width - view.imageView.width)
        // Y 0 means the image finishes flush with the top edge at a random x.
        val endP = PointF(randomEndX.toFloat(), 0f)
        val animator = ValueAnimator.ofObject(bezierEvaluator, startP, endP)
        animator.addUpdateListener { animation ->
            val point = animation.animatedValue as PointF
            view.imageView.x = point.x
            view.imageView.y = point.y
        }
        val animatorSet = AnimatorSet()
        // Duration set on the set overrides each child's, so all four animations run 1500 ms
        // together.
        animatorSet.duration = 1500
        animatorSet.playTogether(alpha, scaleX, scaleY, animator)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // An AnimatorSet never repeats, so the cleanup runs when it ends
            override fun onAnimationEnd(animation: Animator) {
                // The view became visible in showEffect and goes back to GONE here.
                visibility = GONE
                if (removeOnRepeat) {
                    // Only when the caller asked for it is the whole effect view detached, making
                    // it single-use.
                    view.removeFromParent()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

        })
    }
}
