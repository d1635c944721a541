/*
 * Non-cancellable dialog that tells the user chat is banned and counts down the time left.
 * showBanCountdown fills the title with the ban length in whole hours and starts a one-second
 * CountDownTimer, then shows the dialog. Each tick writes hours, minutes and seconds into six
 * single-digit text views. The timer dismisses the dialog when it runs out, and the close button
 * cancels the timer first.
 */
package chat.dialog

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.dialog.BaseDialog
import com.brisavex.base.app.BaseActivity
import com.brisavex.nim.R

/**
 * 聊天违规被禁用时的倒计时弹窗
 */
class ViolationDialog  constructor(context: Context) : BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.nim_dialog_chat_violation
    }

    override fun bindView(view: View?) {

    }

    /**
     * Back press and outside touches are both disabled, so in this code the dialog closes through
     * the close button or when the timer ends.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    // finishActivityOnClose 为 true 时，关闭弹窗后同时结束所在的 Activity
    fun showBanCountdown(countdownSeconds: Long, totalSeconds: Int,
        finishActivityOnClose: Boolean) {
        // Integer division drops the remainder, so 86400 seconds reads 24 hours and 5400 seconds
        // reads 1 hour.
        rootView.findViewById<TextView>(R.id.tvTitle).text = "您多次发布平台违禁内容，聊天被禁用${totalSeconds/60/60}小时！"
        val countDownTimer = object : CountDownTimer(countdownSeconds*1000, 1000) {
            override fun onFinish() {
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                // This shadows the outer totalSeconds and holds the time remaining, split into
                // two-digit pairs. With 3725 s left the boxes read 0 1, 0 2, 0 5. A zero part
                // shows 0 0, and a value of 10 or more uses its first two characters.
                val totalSeconds = millisUntilFinished / 1000
                val hours = totalSeconds / 3600
                val minutes = (totalSeconds % 3600) / 60
                val seconds = totalSeconds % 60

                if (hours <=0) {
                    rootView.findViewById<TextView>(R.id.tvStartTime1).text = "0"
                    rootView.findViewById<TextView>(R.id.tvStartTime2).text = "0"
                } else {
                    if (hours<10) {
                        rootView.findViewById<TextView>(R.id.tvStartTime1).text = "0"
                        rootView.findViewById<TextView>(R.id.tvStartTime2).text = "${hours}"
                    }else {
                        rootView.findViewById<TextView>(R.id.tvStartTime1).text = "${hours}".get(0).toString()
                        rootView.findViewById<TextView>(R.id.tvStartTime2).text = "${hours}".get(1).toString()
                    }
                }
                if (minutes <=0) {
                    rootView.findViewById<TextView>(R.id.tvStartTime3).text = "0"
                    rootView.findViewById<TextView>(R.id.tvStartTime4).text = "0"
                } else {
                    if (minutes<10) {
                        rootView.findViewById<TextView>(R.id.tvStartTime3).text = "0"
                        rootView.findViewById<TextView>(R.id.tvStartTime4).text = "${minutes}"
                    }else {
                        rootView.findViewById<TextView>(R.id.tvStartTime3).text = "${minutes}".get(0).toString()
                        rootView.findViewById<TextView>(R.id.tvStartTime4).text = "${minutes}".get(1).toString()
                    }
                }
                if (seconds <=0) {
                    rootView.findViewById<TextView>(R.id.tvStartTime5).text = "0"
                    rootView.findViewById<TextView>(R.id.tvStartTime6).text = "0"
                } else {
                    if (seconds<10) {
                        rootView.findViewById<TextView>(R.id.tvStartTime5).text = "0"
                        rootView.findViewById<TextView>(R.id.tvStartTime6).text = "${seconds}"
                    }else {
                        rootView.findViewById<TextView>(R.id.tvStartTime5).text = "${seconds}".get(0).toString()
                        rootView.findViewById<TextView>(R.id.tvStartTime6).text = "${seconds}".get(1).toString()
                    }
                }
            }
        }
        countDownTimer.start()
        rootView.findViewById<ImageButton>(R.id.btnClose).setOnClickListener {
            // The timer is stopped so no further ticks or onFinish update the dialog after it is
            // closed by hand.
            countDownTimer.cancel()
            dismiss()

            if(finishActivityOnClose) {
                (ownerActivity as? BaseActivity)?.finish()
            }
        }
        super.show()
    }

}
