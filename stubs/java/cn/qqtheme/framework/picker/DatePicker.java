// Stand-in for AndroidPicker's (cn.qqtheme.framework) DatePicker (not served here): shows the platform
// date dialog limited to the given year range and hands the picked date to the listener as
// year, two-digit month and two-digit day.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {

    /** Told the date that was picked: "yyyy", "MM", "dd". */
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private int startYear = 1970;
    private int endYear = 2050;
    private int selectedYear = -1;
    private int selectedMonth = 1;
    private int selectedDay = 1;
    private int textSize;
    private String yearLabel = "年";
    private String monthLabel = "月";
    private String dayLabel = "日";
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** The first and the last year that can be picked. */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** Labels after the year, month and day (the platform dialog shows none). */
    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    /** Preselects a date; month is 1-based. */
    public void setSelectedItem(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        int year = selectedYear;
        int month = selectedMonth;
        int day = selectedDay;
        if (year < startYear || year > endYear) {
            // Nothing (or something out of range) was preselected: start at today, kept in range.
            Calendar today = Calendar.getInstance();
            year = Math.max(startYear, Math.min(endYear, today.get(Calendar.YEAR)));
            month = today.get(Calendar.MONTH) + 1;
            day = today.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int y, int m, int d) {
                if (listener != null) {
                    listener.onDatePicked(String.valueOf(y), twoDigits(m + 1), twoDigits(d));
                }
            }
        }, year, month - 1, day);
        Calendar min = Calendar.getInstance();
        min.clear();
        min.set(startYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.clear();
        max.set(endYear, Calendar.DECEMBER, 31);
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.show();
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
