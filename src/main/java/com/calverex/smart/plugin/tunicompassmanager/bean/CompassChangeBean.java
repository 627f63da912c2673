package com.calverex.smart.plugin.tunicompassmanager.bean;

/** The heading in degrees from north and how accurate the sensor says it is. */
public class CompassChangeBean {
    public float direction;
    public String accuracy;
}
