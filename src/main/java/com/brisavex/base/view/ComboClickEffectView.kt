/*
 * Shows a tappable combo effect with a rotating ring and a countdown. Each tap pulses the inflated
 * root, counts the tap and adds an expanding, fading ripple that alternates between two colours.
 * Each tap also restarts a 3-second countdown whose text runs down from 60, then notifies the
 * listener. When the countdown finishes, the view hides itself. The visible flag controls when the
 * rotation and timer start and stop: they start on attach while visible or when shown, and stop on
 * detach or when hidden. RippleRemoveListener removes each ripple once its animator ends or is
 * cancelled.
 */
package com.brisavex.base.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.brisavex.base.R
import com.brisavex.base.library.UiHelper
import databinding.ComboClickEffectBinding

/**
 * 连点效果
 */
class ComboClickEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Inflated without a parent; init then adds its root with 20 dp margins on every side.
     */
    private val binding = ComboClickEffectBinding.inflate(LayoutInflater.from(context))
    private val rotateAnimation =
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    /**
     * Shrinks to 80% around an absolute pivot of 40 dp by 40 dp, not around the view's centre.
     */
    private val scaleAnimation = ScaleAnimation(
        1f, 0.8f, 1f, 0.8f, UiHelper.dp2px(40f).toFloat(),
        UiHelper.dp2px(40f)
            .toFloat()
    )
    private var clickCount = 0
    private var comboClickListener: OnComboClickListener? = null
    private var visible = false
    /**
     * Ticks every 50 ms for 3000 ms, about 60 ticks, which matches countdown starting at 60.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(3000, 50) {
        override fun onTick(millisUntilFinished: Long) {
            countdown--
            binding.countdownText.text = countdown.toString() + ""
        }

        override fun onFinish() {
            // Goes through the overridden setVisibility, which stops the rotation and timer and
            // clears visible.
            this@ComboClickEffectView.visibility = GONE
        }
    }

    private var countdown = 60
    private val margin = UiHelper.dp2px(20f)

    init {
        val smallEffect = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            setMargins(margin, margin, margin, margin)
        }

        addView(binding.root, smallEffect)
        clipChildren = false
        binding.root.elevation = 1f
        binding.root.setOnClickListener { _: View? ->
            binding.root.clearAnimation()
            // Clearing first makes the pulse restart from full size when taps come faster than its
            // 120 ms round trip (60 ms out, 60 ms back).
            binding.root.startAnimation(scaleAnimation)
            clickCount++
            addRipple()
            restartCountdown()
            comboClickListener?.onComboClick(this)
        }

        rotateAnimation.fillAfter = true
        rotateAnimation.duration = 3000
        rotateAnimation.repeatCount = Int.MAX_VALUE

        scaleAnimation.fillAfter = true
        scaleAnimation.duration = 60
        scaleAnimation.repeatCount = 1
        scaleAnimation.repeatMode = Animation.REVERSE
    }

    private fun addRipple() {
        // The first tap (count 1) gives yellow, the second purple, and so on.
        val res = if (clickCount % 2 == 1) {
            R.mipmap.img_combo_click_ripper_yellow
        } else {
            R.mipmap.img_combo_click_ripper_purple
        }

        // 占满视图
        val layoutParams = LayoutParams(-1, -1).apply {
            setMargins(margin, margin, margin, margin)
        }

        val imageView = ImageView(context)
        imageView.layoutParams = layoutParams
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setImageResource(res)

        addView(imageView)

        val valueAnimator = ValueAnimator.ofFloat(0f, 1.0f)
        valueAnimator.duration = 1000
        valueAnimator.addUpdateListener { animatorUpdate: ValueAnimator ->
            if (visible) {
                // The animated value runs from 0 to 1, so the ripple scales from 1x to 2x and
                // fades from opaque to clear; at 0.5 it is 1.5x at half alpha.
                val scale = animatorUpdate.animatedValue as Float + 1
                imageView.scaleX = scale
                imageView.scaleY = scale
                imageView.alpha = 1 - animatorUpdate.animatedValue as Float
            } else {
                // Once the view is hidden, the next frame cancels the animator, and
                // RippleRemoveListener then removes the ripple.
                valueAnimator.cancel()
            }
        }
        valueAnimator.addListener(
            RippleRemoveListener(
                imageView,
                this
            )
        )
        valueAnimator.start()
    }

    private fun release() {
        stopAnimation()
    }

    /**
     * Acts only while visible, so a second stop call does nothing.
     */
    private fun stopAnimation() {
        if (!visible) {
            return
        }
        binding.rotateView.clearAnimation()
        countDownTimer.cancel()
    }

    /**
     * Acts only while hidden, so repeated show calls don't restart the rotation.
     */
    private fun startAnimation2() {
        if (visible) {
            return
        }
        binding.rotateView.startAnimation(rotateAnimation)
        restartCountdown()
    }

    private fun restartCountdown() {
        countDownTimer.cancel()
        countdown = 60
        countDownTimer.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // visible is set after startAnimation2 because that method returns early once visible is
        // true.
        if (visibility == VISIBLE) {
            startAnimation2()
            visible = true
        }
    }

    override fun onDetachedFromWindow() {
        // release runs before visible is cleared, because stopAnimation returns early when visible
        // is false.
        release()
        visible = false
        super.onDetachedFromWindow()
    }

    /**
     * 连点点击事件回调
     */
    interface OnComboClickListener {
        fun onComboClick(view: View?)
    }

    fun setOnComboClickListener(listener: OnComboClickListener) {
        comboClickListener = listener
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // stopAnimation and startAnimation2 run before the assignment, so they still see the
        // previous visible value.
        visible = if (visibility == INVISIBLE || visibility == GONE) {
            stopAnimation()
            false
        } else {
            startAnimation2()
            true
        }
    }
}
