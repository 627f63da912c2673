/*
 * Holds one temperature and humidity reading as boxed Integers. The fastjson annotations map the
 * JSON key "1" to temValue and "2" to humValue, so parsing and serializing use those keys instead
 * of the field names.
 */
package com.calverex.sensor.dataCenter.ble.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BleSdkDataInfoBean {

    @JSONField(name = "1")
    private Integer temValue;
    @JSONField(name = "2")
    private Integer humValue;

    @Override
    public String toString() {
        return "BleSdkDataInfoBean{" +
                "temValue=" + temValue +
                ", humValue=" + humValue +
                '}';
    }

    public Integer getHumValue() { return humValue; }

    public Integer getTemValue() { return temValue; }

    public void setHumValue(Integer humValue) { this.humValue = humValue; }

    public void setTemValue(Integer temValue) { this.temValue = temValue; }
}
