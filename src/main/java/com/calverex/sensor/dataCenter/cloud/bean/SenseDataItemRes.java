/*
 * Holds one sensor reading from a cloud data query: a data point id, its value and unit as text,
 * and the reading's timestamp. fastjson binds each field through the JSON name set on both its
 * getter and its setter.
 */
package com.calverex.sensor.dataCenter.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SenseDataItemRes implements Serializable {
    private int dpId;
    private String value;
    private String unit;
    private long timestamp;

    @JSONField(name = "dpId")
    public int getDpId() {
        return dpId;
    }

    @JSONField(name = "dpId")
    public void setDpId(int dpId) {
        this.dpId = dpId;
    }

    @JSONField(name = "value")
    public String getValue() {
        return value;
    }

    @JSONField(name = "value")
    public void setValue(String value) {
        this.value = value;
    }

    @JSONField(name = "unit")
    public String getUnit() {
        return unit;
    }

    @JSONField(name = "unit")
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The JSON key is "timeStamp" with a capital S, unlike the Java property name, so both
     * accessors need this annotation for the field to bind.
     */
    @JSONField(name = "timeStamp")
    public long getTimestamp() {
        return timestamp;
    }

    @JSONField(name = "timeStamp")
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "SenseDataItemRes{" +
                "dpId=" + dpId +
                ", value='" + value + '\'' +
                ", unit='" + unit + '\'' +
                ", timeStamp=" + timestamp +
                '}';
    }
}
