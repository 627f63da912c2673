package com.calverex.smart.health.bean.model;

/**
 * One week of a health report's range: its first and last day as yyyyMMdd.
 */
public class WeekItem {
    public String startTime;
    public String endTime;
}
