package com.calverex.sensor.charts.bean;

/** What a touch on the chart does: a tap, a drag of the chart, or a drag of the marker point. */
public enum TouchType {
    click,
    move,
    point_move
}
