package com.calverex.smart.message.base.widget.calendar.bean;

/**
 * A range of days picked on the calendar: its first and last day.
 */
public class SelectedDays<K> {

    private K first;
    private K last;

    public SelectedDays(K first, K last) {
        this.first = first;
        this.last = last;
    }

    public K getFirst() {
        return first;
    }

    public K getLast() {
        return last;
    }
}
