package com.calverex.smart.message.base.widget.calendar.bean;

import java.util.Calendar;
import java.util.Date;

/**
 * A day of the message calendar, at the time it was made from. Days are ordered by year, month and
 * day; the time within the day does not count.
 */
public class CalendarDay implements Comparable<CalendarDay> {

    private final Calendar calendar = Calendar.getInstance();

    public CalendarDay(long timeInMillis) {
        calendar.setTimeInMillis(timeInMillis);
    }

    public CalendarDay(Calendar calendar) {
        this(calendar.getTimeInMillis());
    }

    public Date getDate() {
        return calendar.getTime();
    }

    @Override
    public int compareTo(CalendarDay other) {
        int byYear = Integer.compare(calendar.get(Calendar.YEAR), other.calendar.get(Calendar.YEAR));
        if (byYear != 0) return byYear;
        return Integer.compare(calendar.get(Calendar.DAY_OF_YEAR), other.calendar.get(Calendar.DAY_OF_YEAR));
    }
}
