package com.calverex.sensor.charts;

/** Whether a marked point's value lies below the low limit, above the high limit, or between. */
public enum ThingMarkViewWarnArea {
    NO_WARN,
    WARN_LOW,
    WARN_HIGH
}
