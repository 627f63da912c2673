/*
 * Static calendar helpers for month lengths under Gregorian leap rules and for two range tests.
 * One test checks whether a chosen span has marked days inside it; the other checks whether it
 * covers a busy span. The class cannot be instantiated.
 */
package com.calverex.smart.message.base.widget.calendar;

import com.calverex.smart.message.base.widget.calendar.bean.CalendarDay;
import com.calverex.smart.message.base.widget.calendar.bean.SelectedDays;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class CalendarUtils {

    private CalendarUtils(){}

    /**
     * Returns the number of days in a month
     */
    public static int getDaysInMonth(int month, int year) {
        // month is the zero-based Calendar constant, so 1 means February and 12 throws.
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                // Leap years divide by 4 but not 100, or by 400: 2000 gives 29, 1900 gives 28.
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    /**
     * 是不是包含特殊日期，比如事件范围啊，是否有事件啊等
     */
    public static boolean isContainSpecialDays(Date startDate, Date endDate, List<CalendarDay> specialDays){
        if (specialDays==null || specialDays.isEmpty() || startDate==null || endDate==null) {
            return false;
        }
        for (CalendarDay day:specialDays) {
            // Both comparisons are strict, so a special day that falls exactly on startDate or
            // endDate does not count.
            if (day.getDate().after(startDate) && day.getDate().before(endDate)){
                return true;
            }
        }
        return false;
    }

    /**
     * True when the given span, ordered by CalendarDay's compareTo, fully covers some busy span;
     * partial overlap does not count.
     */
    public static boolean isInBusyDaysListRange(CalendarDay startDate, CalendarDay endDate, List<SelectedDays<CalendarDay>> busyList){
        if (busyList==null || busyList.isEmpty() || startDate==null || endDate==null) {
            return false;
        }
        for (int i = 0; i < busyList.size(); i++) {
            SelectedDays<CalendarDay> selectedDays=busyList.get(i);
            CalendarDay busyStartDate = selectedDays.getFirst();
            CalendarDay busyEndDate = selectedDays.getLast();
            if (startDate.compareTo(busyStartDate) <=0 && endDate.compareTo(busyEndDate)>=0){
                return true;
            }
        }
        return false;
    }

}
