/*
 * Holds the fields that describe one discovered device, written and read one by one through plain
 * setters and getters that do no validation.
 */
package com.calverex.sdk.matter.discover.bean;

import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

public class DiscoveryBean {

    /**
     * Public field with no accessors: it is read and written directly and left out of toString.
     */
    public boolean isBLEGateway;
    private int msv;
    private boolean isThingMatter;
    private MatterDeviceTypeEnum deviceType;
    private DiscoveryResult.DiscoveryType discoveryType;
    private int discoveryDiscriminator;
    /**
     * Untyped slot, so callers must cast it back to whatever type they stored.
     */
    private Object parseObject;

    /**
     * Sets msv to 0, the same value an int field gets by default.
     */
    public DiscoveryBean() {
        msv = 0;
    }

    @Override
    public String toString() {
        // The output leaves out msv and isBLEGateway.
        return "DiscoveryBean{" +
                "isThingMatter=" + isThingMatter +
                ", deviceType=" + deviceType +
                ", discoveryType=" + discoveryType +
                ", discoveryDiscriminator=" + discoveryDiscriminator +
                ", parseObject=" + parseObject +
                '}';
    }

    public MatterDeviceTypeEnum getDeviceType() {
        return deviceType;
    }

    public int getDiscoveryDiscriminator() {
        return discoveryDiscriminator;
    }

    public DiscoveryResult.DiscoveryType getDiscoveryType() {
        return discoveryType;
    }

    public int getMsv() {
        return msv;
    }

    public Object getParseObject() {
        return parseObject;
    }

    public boolean isThingMatter() {
        return isThingMatter;
    }

    public void setDeviceType(MatterDeviceTypeEnum deviceType) {
        this.deviceType = deviceType;
    }

    public void setDiscoveryDiscriminator(int discoveryDiscriminator) {
        this.discoveryDiscriminator = discoveryDiscriminator;
    }

    public void setDiscoveryType(DiscoveryResult.DiscoveryType discoveryType) {
        this.discoveryType = discoveryType;
    }

    public void setMsv(int msv) {
        this.msv = msv;
    }

    public void setParseObject(Object parseObject) {
        this.parseObject = parseObject;
    }

    public void setThingMatter(boolean thingMatter) {
        isThingMatter = thingMatter;
    }
}
