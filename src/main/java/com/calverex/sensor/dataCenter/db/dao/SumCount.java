package com.calverex.sensor.dataCenter.db.dao;

/** A sum of values and how many values went into it, as the average queries read them. */
public class SumCount {
    public float sum;
    public long count;
}
