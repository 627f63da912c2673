/*
 * Represents one calendar day as year, month and day strings, with a selection status that starts
 * unselected. getMonthAndDay zero-pads month and day to two digits, and getYMDString prefixes the
 * year to build a dash-joined date. Every field has a setter, so formatting always uses the
 * current values.
 */
package com.calverex.smart.ipc.panel.api.playback.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

public class PlayBackDateBean {
    private String day;
    private String month;
    /**
     * Each new day starts unselected, and only setStatus changes it.
     */
    private STATUS status = STATUS.UN_SELECT;
    private String year;

    @Keep
    public enum STATUS {
        SELECT,
        UN_SELECT
    }

    public PlayBackDateBean(String year, String month, String day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Returns month and day, each padded to two digits, joined by the given separator.
     */
    public String getMonthAndDay(@NonNull String dividingLine) {
        // If either part is missing, the method returns null rather than a partial string.
        if (this.month == null || this.day == null) {
            return null;
        }
        String strMonth = "" + this.month;
        // One zero is added only when the length is under two. Month "3" and day "7" with
        // separator "/" give "03/07". "12" stays as it is, and an empty string becomes "0".
        if (this.month.length() < 2) {
            strMonth = "0" + strMonth;
        }
        String strDay = this.day;
        if (strDay.length() < 2) {
            strDay = "0" + strDay;
        }
        return strMonth + dividingLine + strDay;
    }

    public String getYMDString() {
        // Unlike getMonthAndDay, this returns an empty string when any part is null. The check
        // also guarantees that the getMonthAndDay call below never returns null. Month "4" and day
        // "12" give the year followed by "-04-12".
        if (this.year == null || this.month == null || this.day == null) {
            return "";
        }
        return this.year + "-" + getMonthAndDay("-");
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PlayBackTimeBean{year='");
        builder.append(this.year).append('\'').append(", month='");
        builder.append(this.month).append('\'').append(", day='");
        return builder.append(this.day).append('\'').append('}').toString();
    }

    public String getDay() {
        return this.day;
    }

    public String getMonth() {
        return this.month;
    }

    public STATUS getStatus() {
        return this.status;
    }

    public String getYear() {
        return this.year;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
