package com.calverex.smart.camera.uiview.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * A month of days in a grid of weeks (Sunday first; the days of the months before and after fill the
 * first and last week), in a time zone: today, the selected day and the usable days (those with
 * something to show, by month "yyyyMM" and day) are marked. Months count from 1. Tapping a day tells
 * the listener which day it is and whether it belongs to the month shown.
 */
public class Calendar extends View {
    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    public interface OnChooseListener {
        void onSingleChoose(int year, int month, int day, boolean isOtherMonth, int x, int y);
    }

    private TimeZone timeZone = TimeZone.getDefault();
    private int year;
    private int month;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private final Map<String, List<String>> usableDays = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChooseListener onChooseListener;
    private Handler mHandler;

    public Calendar(Context context) {
        this(context, null);
    }

    public Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        year = getNowYear();
        month = getNowMonth();
        resetSelectCurrentDay();
    }

    private java.util.Calendar now() {
        return java.util.Calendar.getInstance(timeZone);
    }

    public int getNowYear() {
        return now().get(java.util.Calendar.YEAR);
    }

    public int getNowMonth() {
        return now().get(java.util.Calendar.MONTH) + 1;
    }

    public int getNowDay() {
        return now().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        year = getNowYear();
        month = getNowMonth();
        invalidate();
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void preMonth() {
        if (--month < 1) {
            month = 12;
            year--;
        }
        invalidate();
    }

    public void nextMonth() {
        if (++month > 12) {
            month = 1;
            year++;
        }
        invalidate();
    }

    public void resetYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public void resetSelectCurrentDay() {
        selectedYear = getNowYear();
        selectedMonth = getNowMonth();
        selectedDay = getNowDay();
        invalidate();
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedYear(int selectedYear) {
        this.selectedYear = selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
        invalidate();
    }

    /** The days ("d" or "dd") of a month ("yyyyMM") that have something to show. */
    public void addUsableDays(String yearMonth, List<String> days) {
        usableDays.put(yearMonth, days == null ? new ArrayList<>() : new ArrayList<>(days));
    }

    public void setmHandler(Handler handler) {
        this.mHandler = handler;
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.onChooseListener = listener;
    }

    private boolean isUsable(int year, int month, int day) {
        List<String> days = usableDays.get(MessageCenterCalendarView.getYearMonthString(year, month));
        if (days == null) {
            return false;
        }
        for (String usable : days) {
            try {
                if (Integer.parseInt(usable.trim()) == day) {
                    return true;
                }
            } catch (NumberFormatException ignored) {
                // not a day
            }
        }
        return false;
    }

    /** The cell's day: {year, month, day, 1 when of another month}. */
    private int[] dayAt(int cell) {
        java.util.Calendar first = java.util.Calendar.getInstance(timeZone);
        first.clear();
        first.set(year, month - 1, 1);
        first.add(java.util.Calendar.DAY_OF_MONTH, cell - (first.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        int cellMonth = first.get(java.util.Calendar.MONTH) + 1;
        return new int[]{first.get(java.util.Calendar.YEAR), cellMonth, first.get(java.util.Calendar.DAY_OF_MONTH), cellMonth == month ? 0 : 1};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * ROWS / COLUMNS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        for (int cell = 0; cell < COLUMNS * ROWS; cell++) {
            int[] day = dayAt(cell);
            float x = (cell % COLUMNS + 0.5f) * cellWidth;
            float y = (cell / COLUMNS + 0.5f) * cellHeight;
            boolean selected = day[0] == selectedYear && day[1] == selectedMonth && day[2] == selectedDay;
            if (selected) {
                paint.setColor(0xFF4B5EEF);
                canvas.drawCircle(x, y, Math.min(cellWidth, cellHeight) * 0.4f, paint);
            }
            paint.setColor(selected ? Color.WHITE : day[3] == 1 ? Color.LTGRAY
                    : isUsable(day[0], day[1], day[2]) ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(day[2]), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = Math.min(COLUMNS - 1, (int) (event.getX() * COLUMNS / getWidth()));
            int row = Math.min(ROWS - 1, (int) (event.getY() * ROWS / getHeight()));
            int[] day = dayAt(row * COLUMNS + column);
            if (onChooseListener != null) {
                onChooseListener.onSingleChoose(day[0], day[1], day[2], day[3] == 1, (int) event.getX(), (int) event.getY());
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
