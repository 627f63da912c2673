package com.calverex.smart.sdk.bean;

/** A Zigbee sub-device joined by its install code (from its QR code): the code, its MAC and maker info. */
public class SubDevInstallBean {
    public String installcode;
    public String mac;
    public String manufaturer_info;
}
