package com.calverex.smart.message.base.widget.calendar;

import androidx.annotation.Nullable;

import java.util.Date;

/** Hears the day, or the span of days, picked in a calendar view. */
public interface OnCalendarSelectedListener {
    void onDaySelected(@Nullable Date mDay);

    void onDaysSelected(@Nullable Date mStartDay, @Nullable Date mEndDay);

    void onCancel();
}
