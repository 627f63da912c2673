/*
 * Holds one data point of a device (id, code, name, value) and whether it was chosen. The value is
 * left out when fastjson serializes the bean, but toString still prints every field.
 */
package com.calverex.smart.home.adv.api.bean.datadashboard;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DeviceChooseDpBean implements Serializable {
    private String dpId;
    private String dpCode;
    private boolean isChoosed;
    private String dpName;

    /**
     * Skipped by fastjson serialization, but not marked transient, so Java serialization still
     * writes it.
     */
    @JSONField(serialize = false)
    private String dpValue;

    @Override
    public String toString() {
        return "DeviceChooseDpBean{" +
                "dpId='" + dpId + '\'' +
                ", dpName='" + dpName + '\'' +
                ", dpCode='" + dpCode + '\'' +
                ", dpValue='" + dpValue + '\'' +
                ",isChoosed='" + isChoosed + '\'' +
                '}';
    }

    public String getDpCode() {
        return dpCode;
    }

    public String getDpId() {
        return dpId;
    }

    public String getDpName() {
        return dpName;
    }

    public String getDpValue() {
        return dpValue;
    }

    /**
     * The getter name follows the isChoosed field and setChoosed, and fastjson may rely on these
     * names when it maps the property.
     */
    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public void setDpCode(String dpCode) {
        this.dpCode = dpCode;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setDpName(String dpName) {
        this.dpName = dpName;
    }

    public void setDpValue(String dpValue) {
        this.dpValue = dpValue;
    }
}
