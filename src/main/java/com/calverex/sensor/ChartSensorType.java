package com.calverex.sensor;

/** Which sensor a chart shows: temperature or humidity. */
public enum ChartSensorType {
    tem,
    hum
}
