/*
 * Shows a reward popup that pops in a count and then wobbles the picture. Tapping the picture
 * flips the animator to its second child, and tapping the award area dismisses the dialog.
 * createView must run before onViewCreated and showCount, because it assigns the binding they use.
 * The shine rotation started by showCount keeps running until dismissal cancels it.
 */
package app.fund.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import app.dialog.BaseDialog
import com.brisavex.fund.R
import fund.binding.DialogTreasureBoxBinding

class LoadingDialog(context: Context) : BaseDialog(context) {

    /**
     * Assigned in createView. Reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: DialogTreasureBoxBinding

    override fun createView(inflater: LayoutInflater): View {
        binding = DialogTreasureBoxBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        binding.photoImage.setOnClickListener { binding.animator.displayedChild = 1 }
        binding.awardArea.setOnClickListener { dismissDialog() }
        // 关闭时停止旋转
        setOnDismissListener { binding.shineImage.animate().cancel() }
    }

    /**
     * 显示数量
     */
    fun showCount(count: Int) {
        // Runs first so each call starts from the reset state before new values and animations are
        // applied.
        resetState()
        binding.amountText.text = count.toString()
        val scaleAnim = AnimationUtils.loadAnimation(context, R.anim.zoom_enter_out)
        scaleAnim.interpolator = OvershootInterpolator()
        scaleAnim.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationEnd(animation: Animation?) {
                // The wobble is skipped if the dialog is no longer alive when the scale-in ends.
                if (isAlive()) {
                    // Rotates through 0, -30, 30 and back to 0 degrees over 500 ms.
                    ObjectAnimator.ofFloat(binding.photoImage, "rotation", 0f, -30f, 30f, 0f).setDuration(500).start()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
        binding.photoImage.startAnimation(scaleAnim)
        // 216000 degrees over 1,500,000 ms is 600 full turns in 25 minutes, which is one turn
        // every 2.5 seconds at constant speed.
        binding.shineImage.animate().rotation(216000F).setDuration(1500000).setInterpolator(LinearInterpolator()).start()
    }
}
