package com.calverex.sensor.charts.bean;

/** Where the warn limits lie against the visible curve's range. */
public enum WarnType {
    WarnHighLowNoIn,
    WarnHighLowIn,
    WarnLowIn,
    WarnHighIn,
    WarnAllHigh,
    WarnAllLow
}
