/*
 * Bottom-sheet dialog for picking a year and month from the last few years, with the day wheel
 * hidden. onViewCreated configures the picker once. showPicker shows the dialog and then wires the
 * confirm button to pass the picker's current date to the callback and dismiss. binding is
 * assigned in createView, so both methods depend on that having run first.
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
import user.binding.MonthDialogBinding
import java.util.Date

class YearMonthPickerDialog(context: Context) : BaseBottomDialog(context, 2) {

    private lateinit var binding: MonthDialogBinding

    override fun createView(inflater: LayoutInflater): View {
        binding = MonthDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        val textColor = UiHelper.getColor(R.color.black)
        val wheelPadding = UiHelper.dp2px(6f)
        // Index 0 holds the year and index 1 the month; the picker opens on that month.
        val currentYearMonth = DateUtil.getCurrentYearMonth()
        val year = currentYearMonth[0]
        val month = currentYearMonth[1]
        binding.datePicker.setYearAndMonth(year, month)
        // With current year Y, the year wheel spans Y-3 through Y, four years in all.
        binding.datePicker.setYearFrame(year - 3, year)
        binding.datePicker.setAtmospheric(true)
        binding.datePicker.setCurved(true)
        binding.datePicker.setCyclic(true)
        binding.datePicker.setSelectedItemTextColor(textColor)
        binding.datePicker.setItemTextSize(UiHelper.sp2px(19f))
        binding.datePicker.wheelMonthPicker.setPadding(wheelPadding, 0, wheelPadding, 0)
        binding.datePicker.textViewYear.setTextColor(textColor)
        binding.datePicker.textViewMonth.setTextColor(textColor)
        // Hiding the day label and wheel leaves only year and month selectable, though
        // getCurrentDate still returns a full Date.
        binding.datePicker.textViewDay.visibility = View.GONE
        binding.datePicker.wheelDayPicker.visibility = View.GONE
    }

    fun showPicker(callback: ResultCallback<Date>) {
        super.show()
        binding.tvEnsure.setOnClickListener {
            callback.onResult(binding.datePicker.getCurrentDate())
            dismiss()
        }
    }
}
