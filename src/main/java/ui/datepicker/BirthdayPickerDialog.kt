/*
 * Bottom-sheet dialog for picking a birth date on a wheel date picker, showing the matching zodiac
 * sign as the date changes. createContentView inflates the binding that showPicker later
 * configures. showPicker sets up the wheels and wires a date listener that recomputes the sign
 * label through getStar. It also wires a confirm button that hands the picker's current date to
 * the callback and dismisses. The sign label is also filled once before the dialog is shown.
 */
package ui.datepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.dialog.BaseBottomDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.library.UiHelper
import com.brisavex.base.util.DateUtil
import com.brisavex.user.R
import user.binding.BirthdayDialogBinding
import java.util.Date

class BirthdayPickerDialog(context: Context) : BaseBottomDialog(context, 2) {

    private lateinit var binding: BirthdayDialogBinding

    override fun createContentView(context: Context): View {
        binding = BirthdayDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    // Zodiac sign for a "yyyy-MM-dd" date; limitDays holds, per month, the day on which the next sign begins.
    private fun getStar(birth: String): String {
        // Thirteen entries, with the first sign repeated at the end, so index 12 (a December date
        // on or after its limit) wraps to the same sign as index 0.
        val starName = listOf("摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座",
                "摩羯座")
        val limitDays = listOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
        val split = birth.split("-")
        // Fewer than three dash-separated parts yields an empty label instead of indexing past the
        // lists.
        if (split.size < 3) {
            return ""
        }
        val month = split[1].toInt()
        val day = split[2].toInt()
        // Example: 25 January gives limitDays[0] = 20, and 25 is not below 20, so the index is 1;
        // 5 January gives index 0.
        val realStarIndex = if (day < limitDays[month - 1]) month - 1 else month
        return starName[realStarIndex]
    }

    override fun onViewCreated(view: View) {}

    fun showPicker(callback: ResultCallback<Date>) {
        val textColor = UiHelper.getColor(R.color.black)
        val wheelPadding = UiHelper.dp2px(6f)
        binding.datePicker.setYearAndMonth(1990, 1)
        // Years run from 1920 up to the current year minus 18.
        binding.datePicker.setYearFrame(1920, DateUtil.getYear(System.currentTimeMillis()) - 18)
        binding.datePicker.setAtmospheric(true)
        binding.datePicker.setCurved(true)
        binding.datePicker.setCyclic(true)
        binding.datePicker.setSelectedItemTextColor(textColor)
        binding.datePicker.setItemTextSize(UiHelper.sp2px(19f))
        binding.datePicker.wheelMonthPicker.setPadding(wheelPadding, 0, wheelPadding, 0)
        binding.datePicker.wheelDayPicker.setPadding(wheelPadding, 0, wheelPadding, 0)
        binding.datePicker.textViewYear.setTextColor(textColor)
        binding.datePicker.textViewMonth.setTextColor(textColor)
        binding.datePicker.textViewDay.setTextColor(textColor)
        binding.datePicker.setSelectedYear(2000)
        binding.datePicker.setSelectedMonth(1)
        binding.datePicker.setSelectedDay(1)
        binding.datePicker.setOnDateSelectedListener { _, date ->
            date?.let {
                val dateString = DateUtil.date2Str(it, "yyyy-MM-dd")
                binding.tvStar.text = getStar(dateString)
            }
        }
        binding.tvEnsure.setOnClickListener {
            callback.onResult(binding.datePicker.getCurrentDate())
            dismiss()
        }
        // Fills the sign label for the starting date, since the listener above updates it only
        // when a date is selected.
        val dateString = DateUtil.date2Str(binding.datePicker.getCurrentDate(), "yyyy-MM-dd")
        binding.tvStar.text = getStar(dateString)
        super.show()
    }
}
