package com.calverex.smart.device.info.sdk.bean;

import java.util.Map;

/** What the device information page shows about one device; a field stays null when nothing reported it. */
public class DeviceDetailInfo {
    public String devId;
    public String iccid;
    public String netStrength;
    public String lanIp;
    public String ip;
    public String mac;
    public String channel;
    public String timezone;
    public ConnectAbility connectAbility;
    public Integer rsrp;
    public Integer wifiSignal;
    public String vendorName;
    public String matterQRCode;
    public String matterCode;
    public Map<String, Object> meta;
}
