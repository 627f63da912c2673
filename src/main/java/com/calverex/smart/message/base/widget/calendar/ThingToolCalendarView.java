package com.calverex.smart.message.base.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * A month calendar to pick a day or a span of days (up to today): the first tap picks a day, a
 * later tap on a later day ends the span, any other tap starts again. onDaySelect hands the pick
 * to the listener.
 */
public class ThingToolCalendarView extends FrameLayout {
    private final CalendarView mCalendarView;
    private OnCalendarSelectedListener mListener;
    private Date mStartDay;
    private Date mEndDay;

    public ThingToolCalendarView(Context context) {
        this(context, null);
    }

    public ThingToolCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCalendarView = new CalendarView(context);
        mCalendarView.setMaxDate(System.currentTimeMillis());
        mCalendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> onDayTapped(year, month, dayOfMonth));
        addView(mCalendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnDaySelectedListener(OnCalendarSelectedListener listener) {
        mListener = listener;
    }

    private void onDayTapped(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        Date day = calendar.getTime();
        if (mStartDay != null && mEndDay == null && day.after(mStartDay)) {
            mEndDay = day;
        } else {
            mStartDay = day;
            mEndDay = null;
        }
    }

    /** Hands the day or span picked to the listener; nothing when no day was picked. */
    public void onDaySelect() {
        if (mListener == null || mStartDay == null) {
            return;
        }
        if (mEndDay == null) {
            mListener.onDaySelected(mStartDay);
        } else {
            mListener.onDaysSelected(mStartDay, mEndDay);
        }
    }

    /** Forgets the pick and shows today's month again. */
    public void resetDate() {
        mStartDay = null;
        mEndDay = null;
        mCalendarView.setDate(System.currentTimeMillis(), false, true);
        if (mListener != null) {
            mListener.onCancel();
        }
    }
}
