// Stand-in for AigeStudio's WheelDatePicker (not served by Maven Central): year, month and day wheels with their labels;
// the day wheel follows the month's length and the listener gets the date on each change.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class WheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {
    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }

    private final WheelPicker yearPicker, monthPicker, dayPicker;
    private final WheelPicker[] wheels;
    private final TextView textViewYear, textViewMonth, textViewDay;
    private int yearStart = 1900, yearEnd = 2100, year, month, day;
    private int itemTextSize, visibleItemCount = 7;
    private boolean curved, cyclic;
    private OnDateSelectedListener listener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        yearPicker = wheel(context);
        textViewYear = label(context, "年");
        monthPicker = wheel(context);
        textViewMonth = label(context, "月");
        dayPicker = wheel(context);
        textViewDay = label(context, "日");
        wheels = new WheelPicker[]{yearPicker, monthPicker, dayPicker};
        monthPicker.setData(range(1, 12));
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        setYearFrame(yearStart, yearEnd);
    }

    private WheelPicker wheel(Context context) {
        WheelPicker p = new WheelPicker(context);
        p.setOnItemSelectedListener(this);
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }

    private TextView label(Context context, String text) {
        TextView t = new TextView(context);
        t.setText(text);
        addView(t, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return t;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i);
        return list;
    }

    /** Puts every wheel on the kept year/month/day, fitting the day to the month. */
    private void sync() {
        year = Math.max(yearStart, Math.min(year, yearEnd));
        month = Math.max(1, Math.min(month, 12));
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (dayPicker.getData().size() != days) dayPicker.setData(range(1, days));
        day = Math.max(1, Math.min(day, days));
        yearPicker.setSelectedItemPosition(year - yearStart);
        monthPicker.setSelectedItemPosition(month - 1);
        dayPicker.setSelectedItemPosition(day - 1);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == yearPicker) year = yearStart + position;
        else if (picker == monthPicker) month = position + 1;
        else day = position + 1;
        sync();
        if (listener != null) listener.onDateSelected(this, getCurrentDate());
    }

    public Date getCurrentDate() {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    public void setYearFrame(int start, int end) {
        yearStart = start;
        yearEnd = Math.max(start, end);
        yearPicker.setData(range(yearStart, yearEnd));
        sync();
    }

    public void setYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month;
        sync();
    }

    public void setSelectedYear(int year) {
        this.year = year;
        sync();
    }

    public void setSelectedMonth(int month) {
        this.month = month;
        sync();
    }

    public void setSelectedDay(int day) {
        this.day = day;
        sync();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The argument is ignored here, so the wheels never change, whereas the library passes it to
     * each of the three wheels, which then fade the items that lie away from the center.
     */
    public void setAtmospheric(boolean atmospheric) {}

    public boolean isCurved() {
        return curved;
    }

    /**
     * Only the flag is stored here and the wheels are not told, so they stay flat, whereas the
     * library's setCurved passes the value on to each of the three wheels.
     */
    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        for (WheelPicker p : wheels) p.setCyclic(cyclic);
    }

    public void setSelectedItemTextColor(int color) {
        for (WheelPicker p : wheels) p.setSelectedItemTextColor(color);
    }

    public int getItemTextSize() {
        return itemTextSize;
    }

    public void setItemTextSize(int px) {
        itemTextSize = px;
        for (WheelPicker p : wheels) p.setItemTextSize(px);
        for (TextView t : new TextView[]{textViewYear, textViewMonth, textViewDay}) t.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        for (WheelPicker p : wheels) p.setVisibleItemCount(count);
    }

    public WheelPicker getWheelMonthPicker() {
        return monthPicker;
    }

    public WheelPicker getWheelDayPicker() {
        return dayPicker;
    }

    public TextView getTextViewYear() {
        return textViewYear;
    }

    public TextView getTextViewMonth() {
        return textViewMonth;
    }

    public TextView getTextViewDay() {
        return textViewDay;
    }
}
