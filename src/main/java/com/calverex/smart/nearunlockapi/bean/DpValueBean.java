/*
 * Holds one identifier and value pair as two strings, with getters, setters and a toString for
 * logging; nothing checks or converts either value, so both may be null.
 */
package com.calverex.smart.nearunlockapi.bean;

public class DpValueBean {

    private String dpId;
    private String dpValue;

    @Override
    public String toString() {
        return "DpValueBean{" +
                "dpId='" + dpId + '\'' +
                ", dpValue='" + dpValue + '\'' +
                '}';
    }

    public String getDpId() {
        return dpId;
    }

    public String getDpValue() {
        return dpValue;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setDpValue(String dpValue) {
        this.dpValue = dpValue;
    }
}
