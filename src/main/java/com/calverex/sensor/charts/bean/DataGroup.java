package com.calverex.sensor.charts.bean;

/** The time span a chart groups its data by (JS timeType 0..3 are hour, day, month, year). */
public enum DataGroup {
    none,
    hour,
    day,
    week,
    month,
    year
}
