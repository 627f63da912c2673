/*
 * A public-field holder for a device uuid, its passcode and an int status, with a toString that
 * prints all three.
 */
package com.calverex.smart.sdk.bean;

public class ThingMatterPairInfoBean {

    /**
     * 需要匹配的设备Uuid
     */
    public String uuid;

    /**
     * 匹配码
     */
    public String passcode;

    public int status;

    @Override
    public String toString() {
        return "ThingMatterPairInfoBean{" +
                "uuid='" + uuid + '\'' +
                ", passcode='" + passcode + '\'' +
                ", status=" + status +
                '}';
    }
}
