package com.calverex.smart.device.info;

import java.util.Map;

/**
 * What the cloud reports of one device for its info page: its addresses (LAN and public IP, MAC),
 * the Wi-Fi strength it last reported, and its meta values (ICCID, RSRP, Zigbee channel, whether
 * it can be restarted from the app).
 */
public class DeviceInfoBean {
    private String lanIp;
    private String ip;
    private String mac;
    private Integer devStrength;
    private Map<String, Object> meta;

    public String getLanIp() {
        return lanIp;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getDevStrength() {
        return devStrength;
    }

    public void setDevStrength(Integer devStrength) {
        this.devStrength = devStrength;
    }

    public Map<String, Object> getMeta() {
        return meta;
    }

    public void setMeta(Map<String, Object> meta) {
        this.meta = meta;
    }
}
