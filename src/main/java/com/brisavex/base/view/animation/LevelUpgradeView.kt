/*
 * Plays a level-up animation for a gift-drop event, stepping from a start level to a target level
 * one level at a time. bind reads fromLevel and toLevel from the extras, resets the step counter
 * and the bars' visibility, then posts playUpgrade. playUpgrade runs a progress fill, a bar growth
 * and a padding expansion in sequence, and replays that same set after each step until levelDiff
 * steps are shown. Every animator callback first checks that the activity is alive and the view
 * attached, and stops the view otherwise.
 */
package com.brisavex.base.view.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.brisavex.base.components.GiftDropState
import com.brisavex.base.components.GiftParamsCallback
import com.brisavex.base.components.anim.BasePlayerView
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.toInt
import databinding.LevelUpgradeViewBinding

class LevelUpgradeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePlayerView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view.
     */
    private val binding: LevelUpgradeViewBinding =
        LevelUpgradeViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Number of level steps to play, set in bind as toLevel minus fromLevel.
     */
    private var levelDiff = 0
    /**
     * Steps finished so far; the shown level is the start level plus this count.
     */
    private var currentLevel = 0

    /**
     * 判断当前页面和控件是否仍可继续更新动画。
     */
    private fun canPlayUpgrade(): Boolean {
        return UiHelper.isActivityAlive(context) && isAttachedToWindow
    }

    private fun playUpgrade(startLevel: Int) {
        if (!canPlayUpgrade()) {
            stop()
            return
        }
        // Base duration in milliseconds: the progress and padding stages take all of it and the
        // bar stage half.
        val accelerationTime = 500L

        val spacing = UiHelper.dp2px(5f)
        val fillUpHeight = binding.barLeft.height
        val progressWidth = binding.fillLeft.width

        // Padding limits come from measured sizes with integer division: a container 400 high, a
        // layout 100 high and spacing 15 give maxHeight 200 - 50 - 15 = 135; widths 1000 and 200
        // then give maxWidth 500 - 100 - 67 - 15 = 318.
        val maxHeight = binding.container.height / 2 - binding.layout.height / 2 - spacing
        val maxWidth = binding.container.width / 2 - binding.layout.width / 2 - maxHeight / 2 - spacing

        binding.container.setPadding(maxWidth, 0, maxWidth, 0)
        val progressAnimator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100)
            .apply { duration = accelerationTime }

        // Grows both bars from zero to barLeft's measured height and widens the fills in
        // proportion: height 40, fill width 200 and value 10 give 10 * 200 / 40 = 50; a zero
        // height keeps the current width instead of dividing by zero.
        val fillUpAnimator = ValueAnimator.ofInt(0, fillUpHeight).apply {
            duration = accelerationTime / 2
            addUpdateListener { animation ->
                if (!canPlayUpgrade()) {
                    // Listeners are dropped before cancel so the cancel does not call back into
                    // them.
                    removeAllUpdateListeners()
                    removeAllListeners()
                    cancel()
                    stop()
                    return@addUpdateListener
                }
                val animatedValue = animation.animatedValue as Int
                (binding.barLeft.layoutParams as RelativeLayout.LayoutParams).apply {
                    height = animatedValue
                    binding.barLeft.layoutParams = this
                }
                (binding.barRight.layoutParams as RelativeLayout.LayoutParams).apply {
                    height = animatedValue
                    binding.barRight.layoutParams = this
                }
                (binding.fillLeft.layoutParams as RelativeLayout.LayoutParams).apply {
                    width = if (fillUpHeight == 0) width else animatedValue * progressWidth / fillUpHeight
                    binding.fillLeft.layoutParams = this
                }
                (binding.fillRight.layoutParams as RelativeLayout.LayoutParams).apply {
                    width = if (fillUpHeight == 0) width else animatedValue * progressWidth / fillUpHeight
                    binding.fillRight.layoutParams = this
                }
            }
        }


        val progressUpAnimator = ValueAnimator.ofInt(0, maxHeight).apply {
            duration = accelerationTime
            addUpdateListener { animation ->
                if (!canPlayUpgrade()) {
                    removeAllUpdateListeners()
                    removeAllListeners()
                    cancel()
                    stop()
                    return@addUpdateListener
                }
                val animatedValue = animation.animatedValue as Int
                // Horizontal padding is half the vertical, so a value of 135 gives 67, 135, 67,
                // 135.
                binding.layout.setPadding(animatedValue/2, animatedValue, animatedValue/2, animatedValue)
            }
        }
        progressUpAnimator.interpolator = AccelerateDecelerateInterpolator()


        val animatorSet = AnimatorSet().apply {
            playSequentially(progressAnimator, fillUpAnimator, progressUpAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!canPlayUpgrade()) {
                        removeAllListeners()
                        cancel()
                        stop()
                        return
                    }
                    currentLevel++

                    binding.currentLevelText.text =
                        String.format("LV%s", startLevel + currentLevel)
                    // start() restarts this AnimatorSet, replaying all three stages with the sizes
                    // measured on the first call; after the last step the padding is cleared, the
                    // bars and fills are hidden and the view stops 1.5 seconds later.
                    if (currentLevel < levelDiff) {
                        start()
                    } else {
                        binding.layout.setPadding(0, 0, 0, 0)
                        binding.barLeft.visibility = View.GONE
                        binding.barRight.visibility = View.GONE
                        binding.fillLeft.visibility = View.GONE
                        binding.fillRight.visibility = View.GONE
                        binding.root.postDelayed({
                            stop()
                        }, 1500)
                    }
                }
            })
        }

        animatorSet.start()
    }

    override fun bind(params: GiftDropState, callback: GiftParamsCallback?) {
        super.bind(params, callback)
        val fromLevel =  params.extras?.get("fromLevel").toInt()
        val toLevel =  params.extras?.get("toLevel").toInt()
        levelDiff = toLevel - fromLevel
        currentLevel = 0
        // The bars and fills are shown again because the final step of an earlier run hides them.
        binding.barLeft.visibility = View.VISIBLE
        binding.barRight.visibility = View.VISIBLE
        binding.fillLeft.visibility = View.VISIBLE
        binding.fillRight.visibility = View.VISIBLE
        binding.levelRangeText.text = String.format("LV%s - LV%s", fromLevel, toLevel)
        binding.currentLevelText.text = String.format("LV%s", fromLevel)
        // Deferred with post so playUpgrade reads widths and heights after the view has been laid
        // out.
        binding.barLeft.post {
            playUpgrade(fromLevel)
        }
    }
}
