/*
 * A mutable wrapper that pairs a discovered device's setup payload with its device type, icon URL
 * string, product name and a boolean flag. Every field has a getter and a setter with no checks,
 * and nothing is derived from the payload.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.io.Serializable;

/**
 * Discovery 的简单封装
 */
public class ThingMatterDiscovery implements Serializable {

    private SetupPayload payload;

    /**
     * Public, unlike the other fields, so it can be set either directly or through setDeviceType;
     * both write the same field.
     */
    public MatterDeviceTypeEnum deviceType;

    private String iconUrlStr;

    private String productName;

    /**
     * Named isThingMatter, so the accessors follow the JavaBean boolean style as isThingMatter()
     * and setThingMatter().
     */
    private boolean  isThingMatter;

    public String getIconUrlStr() {
        return iconUrlStr;
    }

    public void setIconUrlStr(String iconUrlStr) {
        this.iconUrlStr = iconUrlStr;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public SetupPayload getPayload() {
        return payload;
    }

    public MatterDeviceTypeEnum getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(MatterDeviceTypeEnum deviceType) {
        this.deviceType = deviceType;
    }

    public void setPayload(SetupPayload payload) {
        this.payload = payload;
    }

    public boolean isThingMatter() {
        return isThingMatter;
    }

    public void setThingMatter(boolean thingMatter) {
        isThingMatter = thingMatter;
    }

    @Override
    public String toString() {
        // Prints every field, including the payload through its own toString.
        return "ThingMatterDiscovery{" +
                "payload=" + payload +
                ", deviceType=" + deviceType +
                ", iconUrlStr='" + iconUrlStr + '\'' +
                ", productName='" + productName + '\'' +
                ", isThingMatter=" + isThingMatter +
                '}';
    }
}
