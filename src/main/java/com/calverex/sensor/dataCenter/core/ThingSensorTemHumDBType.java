package com.calverex.sensor.dataCenter.core;

/** Which sensor table data belongs to: temperature, humidity, or both. */
public enum ThingSensorTemHumDBType {
    TEM,
    HUM,
    ALL
}
