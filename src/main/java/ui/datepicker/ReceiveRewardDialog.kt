/*
 * Shows the sign-in reward dialog. showStages resets the state, shows the flipper's first page,
 * inflates the seven-cell award row from vArea1 and styles each cell. After a delay, it moves the
 * receive marker over the last cell. Tapping ensure calls signIn. On success, the balance is
 * refreshed, the caller is notified with null and the dialog closes. On any other outcome the
 * dialog stays open.
 */
package ui.datepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.dialog.BaseDialog
import app.user.api.UserApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserSessionManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.user.R
import user.binding.AwardBinding
import user.binding.SignDialogBinding

class ReceiveRewardDialog(context: Context) : BaseDialog(context) {
    private lateinit var binding: SignDialogBinding

    /**
     * Set only inside showStages, so it must not be read before that call.
     */
    private lateinit var bindingFirst: AwardBinding

    override fun createView(inflater: LayoutInflater): View {
        binding = SignDialogBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun bindView(view: View?) {
    }

    fun showStages(callBack: ResultCallback<Void>) {
        super.resetState()
        binding.viewFlipper.displayedChild = 0;
        binding.ivReceive.visibility = View.VISIBLE
        binding.ivReceive.setImageResource(R.mipmap.user_ic_can_receive)

        // The seven award cells are held in day order, so array index 0 is day 1 and index 6 is
        // day 7.
        bindingFirst = AwardBinding.bind(binding.vArea1.inflate())
        var flDayArray = arrayOf(bindingFirst.flAward1, bindingFirst.flAward2, bindingFirst.flAward3, bindingFirst.flAward4,
                bindingFirst.flAward5, bindingFirst.flAward6, bindingFirst.flAward7)
        // day runs from 1 to 7. Day 7 gets the outlined background, black text in child 0, and
        // child 2 shown with "3". Days 1 to 6 get the red-tinted background, red text and child 3
        // shown.
        for (index in 0 until flDayArray.size) {
            val day = index + 1
            if (7 == day) {
                flDayArray[index].background = UiHelper.getDrawable(R.drawable.user_round_line_f4f5f8_10)
                (flDayArray[index].getChildAt(0) as TextView).setTextColor(UiHelper.getColor(R.color.black))

                flDayArray[index].getChildAt(2).visibility = View.VISIBLE
                (flDayArray[index].getChildAt(2) as TextView).text = "3"
            } else if (7 < day) {
                flDayArray[index].background = UiHelper.getDrawable(R.drawable.round_gray_f4f5f8_10)
                (flDayArray[index].getChildAt(0) as TextView).setTextColor(UiHelper.getColor(R.color.transparent_4D))

                flDayArray[index].getChildAt(2).visibility = View.VISIBLE
                (flDayArray[index].getChildAt(2) as TextView).text = "3"
            } else {
                flDayArray[index].background = UiHelper.getDrawable(R.drawable.user_round_33ff546e_10)
                (flDayArray[index].getChildAt(0) as TextView).setTextColor(UiHelper.getColor(R.color.red_ff546e))
                flDayArray[index].getChildAt(3).visibility = View.VISIBLE
            }
        }

        // The 200 ms delay gives layout time to run. Before layout, getLocationInWindow and the
        // view widths read zero. Index 6 is the day-7 cell.
        CommUtil.postOnMainThread(200) {
            alignMarker(flDayArray, 6, this)
        }

        // The milestone labels are fixed texts, not derived from any result.
        bindingFirst.tvNumber14.text = "14"
        bindingFirst.tvNumber21.text = "21"
        bindingFirst.tvNumber28.text = "28"
        binding.tvEnsure.setOnClickListener {
            // Only a successful result is handled here, so a failed sign-in leaves the dialog
            // showing and the callback uncalled.
            UserApi.getInstance().signIn(object : BaseResultObserver<BaseResult>() {
                override fun onSuccess2(result: BaseResult) {
                    UserSessionManager.refreshBalance()
                    callBack.onResult(null)
                    dismissDialog()
                }
            })
        }
    }

    private fun alignMarker(viewArray: Array<FrameLayout>, viewIndex: Int, dialog: ReceiveRewardDialog) {
        // 根据目标格子在窗口中的位置调整 ivReceive 的边距，使其对齐到该格子上方
        val location = intArrayOf(0, 0)
        viewArray[viewIndex].getLocationInWindow(location)
        val layoutParams = dialog.binding.ivReceive.layoutParams as FrameLayout.LayoutParams
        // The marker's top sits 18dp above the cell's window y. For example, at 3x density a cell
        // top at 900 gives 900 - 54 = 846.
        layoutParams.topMargin = location[1] - UiHelper.dp2px(18f)
        val mediumMargin = UiHelper.dp2px(8f)
        // For example, at 3x density a cell at x=500 that is 90px wide, with a 60px marker, gives
        // 500 - 24 - 30 + 45 = 491.
        layoutParams.marginStart = location[0] - mediumMargin - dialog.binding.ivReceive.width / 2 + viewArray[viewIndex].width / 2
        dialog.binding.ivReceive.layoutParams = layoutParams
    }
}
