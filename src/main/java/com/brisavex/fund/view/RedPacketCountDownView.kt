/*
 * Floating red-packet widget that the user can drag and that snaps to a side edge on release. It
 * runs in two modes. startCountdown animates the progress bar up to 60 at one second per step.
 * updateProgress shows externally supplied task progress and sets hasRedPacket. The done and
 * hasRedPacket flags, set by these entry points and by the countdown tick, decide what a tap on
 * the photo does.
 */
package com.brisavex.fund.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.dialog.RuleDialog
import app.fund.dialog.LoadingDialog
import com.brisavex.base.library.UiHelper
import com.brisavex.base.model.AppConfig
import com.brisavex.fund.R
import fund.binding.RedPacketCountdownBinding

/**
 * 红包计时浮层
 */
class RedPacketCountDownView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttrStyle: Int = 0
) : FrameLayout(context, attributeSet, defAttrStyle) {

    /**
     * Kept as a Lazy, so the binding is inflated and attached to this view on first access, which
     * happens in init.
     */
    private val bindingLazy = lazy { RedPacketCountdownBinding.inflate(
        LayoutInflater.from(context), this, true) }
    private val binding: RedPacketCountdownBinding by bindingLazy

    init {
        bindTouchListeners(binding.ivPhoto)
        // 60 steps match the end value used by startCountdown and onCountdownTick.
        binding.progressBar.max = 60
    }

    // 按下时手指在屏幕上的坐标
    private var touchDownX = 0f
    private var touchDownY = 0f

    // 悬浮UI初始在布局的坐标
    private var startX = 0f
    private var startY = 0f

    // 手指按在屏幕的坐标
    private var rawX = 0f
    private var rawY = 0f

    // 目标位置坐标
    private var targetX = -1f
    private var targetY = -1f

    /**
     * Set on ACTION_UP, before the click callback runs, so a drag that ends on the photo is not
     * also taken as a tap.
     */
    private var dragged = false

    private var hasRedPacket = false

    private var countdownAnimator: ObjectAnimator? = null

    // [init] 默认false 未初始化  true 已初始化
    private var init: Boolean = false

    fun isInit(): Boolean = init

    fun setInit(init: Boolean) {
        this.init = init
    }

    // 默认false倒计时未结束  true 倒计时结束，可以点击领取红包
    private var done: Boolean = false

    fun setDone(done: Boolean) {
        this.done = done
    }

    /**
     * 绑定触摸滑动、点击操作
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListeners(view: View) {

        view.setOnTouchListener { v, event ->
            onDragTouch(v, event)
        }

        view.setOnClickListener { v ->
            onCountDownClick(v)
        }
    }

    // 拖拽
    private fun onDragTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.rawX
                touchDownY = event.rawY

                startX = x
                startY = y
            }
            MotionEvent.ACTION_MOVE -> {
                rawX = event.rawX
                rawY = event.rawY

                // The view moves by the finger's screen delta since ACTION_DOWN; e.g. start x 100
                // and a finger moved 40 px right give x 140.
                x = startX + rawX - touchDownX
                y = startY + rawY - touchDownY
            }
            MotionEvent.ACTION_UP -> {
                val parentView = parent as View
                val margin = UiHelper.dp2px(12f)

                // 辅助动画，判断返回的目标位置坐标x,y
                targetX = if (x < parentView.width / 2 - width / 2) {
                    margin.toFloat()
                } else {
                    (parentView.width - width - margin).toFloat()
                }
                targetY = y

                // y is kept unless it is above the status bar or below a bound five margins above
                // the parent's bottom edge.
                if (y < UiHelper.getStatusBarHeight()) {
                    targetY = (UiHelper.getStatusBarHeight() + margin).toFloat()
                } else if (y > parentView.height - height - 5 * margin) {
                    targetY = (parentView.height - height - 5 * margin).toFloat()
                }

                // 移动超过阈值视为拖拽
                val dragThreshold = 10f
                dragged = Math.abs(event.rawX - touchDownX) > dragThreshold ||
                        Math.abs(event.rawY - touchDownY) > dragThreshold

                animate()
                    .x(targetX)
                    .y(targetY)
                    .setDuration(250L)
                    .setInterpolator(BounceInterpolator())
                    .start()
            }
        }

        return super.onTouchEvent(event);
    }

    private fun onCountDownClick(view: View) {
        // A release after a drag only repositions the view; the tap is ignored.
        if (dragged) return

        if (!AppConfig.checkThrottle("RedPacketCountDownView_Click", 1000)) {
            return
        }

        // Once done, the view is cancelled and hidden whether or not a red packet is present.
        // Before done, a red packet opens the loading dialog, and otherwise the rule dialog is
        // shown.
        if (done && hasRedPacket) {
            cancelAndHide()
        } else if (done && !hasRedPacket) {
            cancelAndHide()
        } else if (hasRedPacket) {
            LoadingDialog(context).showCount(88)
        } else {
            RuleDialog(context).showRule("红包领取规则",
                UiHelper.getStringRes(R.string.rule_red_packet_countdown))
        }
    }

    private fun onCountdownTick(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // The animated value is shown as seconds, e.g. 7 becomes "00:07".
        binding.timeText.text = String.format("00:%02d", value)
        // Reaching 60 marks the countdown done, so the next accepted tap hides the view.
        if (value >= 60) {
            // end
            done = true
            binding.timeText.text = "领红包"
        }
    }

    fun cancelAndHide() {
        countdownAnimator?.cancel()
        visibility = GONE
    }

    // 显示红包任务进度
    fun updateProgress(time: String, progress: Float) {
        setInit(true)
        hasRedPacket = true
        // progress is a fraction, and 1 or more counts as finished; e.g. 0.5 with max 60 sets the
        // bar to 30.
        if (progress >= 1f) {
            // 已完成
            setDone(true)
            binding.timeText.setText("领红包")
            binding.progressBar.setProgress(binding.progressBar.max)
        } else {
            setDone(false)
            binding.timeText.setText(time)
            binding.progressBar.setProgress((binding.progressBar.max * progress).toInt())
        }
    }

    // 启动倒计时，默认从未开始
    fun startCountdown(startProgress: Int = 0) {
        setInit(true)
        setDone(false)
        hasRedPacket = false

        // Animates the progress bar's own progress property; each frame also updates the time text
        // through onCountdownTick.
        countdownAnimator = ObjectAnimator.ofInt(binding.progressBar, "progress", startProgress, 60).apply {
            interpolator = LinearInterpolator()
            // One second per remaining step, e.g. startProgress 15 gives 45000 ms.
            duration = (60 - startProgress) * 1000L
            addUpdateListener { animation ->
                onCountdownTick(animation)
            }
            start()
        }
    }

}
