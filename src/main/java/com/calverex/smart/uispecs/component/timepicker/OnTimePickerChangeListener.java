package com.calverex.smart.uispecs.component.timepicker;

/** Hears the picked period, both ends as 24-hour "HH:mm" texts. */
public interface OnTimePickerChangeListener {
    void onChange(String startTime, String endTime);
}
