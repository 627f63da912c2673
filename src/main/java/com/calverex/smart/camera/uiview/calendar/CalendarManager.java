package com.calverex.smart.camera.uiview.calendar;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * A month calendar in a dialog for picking a day with recordings: a month title with previous and
 * next, a today button and the month grid ({@link Calendar}), whose usable days (by month "yyyyMM")
 * are drawn in the given colour. Adding the usable days opens it; days are given as "yyyyMMdd".
 */
public class CalendarManager {

    public interface OnCalenderOperateListener {
        void onPreMonthClick(int year, int month);

        void onNextMonthClick(int year, int month);

        void cancel();

        void onTodayClick();
    }

    private final Dialog dialog;
    private final Calendar calendar;
    private final TextView monthTitle;
    private final int eventDaysColor;
    private OnCalenderOperateListener operateListener;
    private boolean query;

    public CalendarManager(Context context, int eventDaysColor) {
        this.eventDaysColor = eventDaysColor;
        dialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = new TextView(context);
        previous.setText("<");
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        TextView next = new TextView(context);
        next.setText(">");
        TextView today = new TextView(context);
        today.setText(context.getString(android.R.string.ok));
        header.addView(previous);
        header.addView(monthTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(next);
        header.addView(today);
        calendar = new Calendar(context);
        calendar.setBackgroundColor(android.graphics.Color.WHITE);
        content.addView(header);
        content.addView(calendar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        dialog.setOnCancelListener(d -> {
            if (operateListener != null) {
                operateListener.cancel();
            }
        });
        previous.setOnClickListener(v -> {
            calendar.preMonth();
            showMonth();
            if (operateListener != null) {
                operateListener.onPreMonthClick(calendar.getYear(), calendar.getMonth());
            }
        });
        next.setOnClickListener(v -> {
            calendar.nextMonth();
            showMonth();
            if (operateListener != null) {
                operateListener.onNextMonthClick(calendar.getYear(), calendar.getMonth());
            }
        });
        today.setOnClickListener(v -> {
            resetSelectCurrentDay();
            if (operateListener != null) {
                operateListener.onTodayClick();
            }
            dismiss();
        });
        showMonth();
    }

    private void showMonth() {
        monthTitle.setText(MessageCenterCalendarView.getYearMonthString(calendar.getYear(), calendar.getMonth()));
    }

    public void setTimeZone(TimeZone timeZone) {
        calendar.setTimeZone(timeZone);
        showMonth();
    }

    public void resetSelectCurrentDay() {
        calendar.resetSelectCurrentDay();
        calendar.resetYearAndMonth(calendar.getNowYear(), calendar.getNowMonth());
        showMonth();
    }

    public void setOnChooseListener(Calendar.OnChooseListener listener) {
        calendar.setOnChooseListener(listener);
    }

    public void setOnCalenderShiftListener(OnCalenderOperateListener listener) {
        this.operateListener = listener;
    }

    /** Selects the day (month from 1) and turns the grid to its month. */
    public void setCurrentSelectedDay(int year, int month, int day) {
        calendar.setSelectedYear(year);
        calendar.setSelectedMonth(month);
        calendar.setSelectedDay(day);
        calendar.resetYearAndMonth(year, month);
        calendar.invalidate();
        showMonth();
    }

    public String getChooseDayString() {
        return MessageCenterCalendarView.getDayString(calendar.getSelectedYear(), calendar.getSelectedMonth(), calendar.getSelectedDay());
    }

    public String getTodayString() {
        return MessageCenterCalendarView.getDayString(calendar.getNowYear(), calendar.getNowMonth(), calendar.getNowDay());
    }

    /** Whether the days are still being asked for; while they are the calendar stays closed. */
    public void setQuery(boolean query) {
        this.query = query;
    }

    /** Marks the usable days of each month ("yyyyMM" to its days) and opens the calendar. */
    public void addUsableDays(Map<String, List<String>> usableDays) {
        for (Map.Entry<String, List<String>> entry : usableDays.entrySet()) {
            calendar.addUsableDays(entry.getKey(), entry.getValue());
        }
        calendar.invalidate();
        if (!query) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
