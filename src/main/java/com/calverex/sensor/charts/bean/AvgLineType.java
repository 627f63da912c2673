package com.calverex.sensor.charts.bean;

/** Where the average line's label goes: its own place, or moved off the max or min label. */
public enum AvgLineType {
    normal,
    nearMax,
    nearMin
}
