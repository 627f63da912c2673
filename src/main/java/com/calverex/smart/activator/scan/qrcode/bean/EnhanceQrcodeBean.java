/*
 * Holds the parameters taken from an enhanced network-connection QR code's action data, filled by
 * JSON parsing in ScanModel. ScanModel reads priority, hotspotName, pid, uuid and pin to build a
 * mini-app link. toString prints every field, including pin and mac, and ScanModel logs that
 * string.
 */
package com.calverex.smart.activator.scan.qrcode.bean;

public class EnhanceQrcodeBean {
    private String uuid;
    private String appId;
    private String pin;
    private String mac;
    /**
     * 链接优先级
     */
    private String priority;
    /**
     * 热点名称
     */
    private String hotspotName;
    /**
     * 产品id
     */
    private String pid;

    @Override
    public String toString() {
        return "EnhanceQrcodeBean{" +
                "uuid='" + uuid + '\'' +
                ", appId='" + appId + '\'' +
                ", pin='" + pin + '\'' +
                ", mac='" + mac + '\'' +
                ", priority='" + priority + '\'' +
                ", hotspotName='" + hotspotName + '\'' +
                ", pid='" + pid + '\'' +
                '}';
    }

    public String getAppId() {
        return appId;
    }

    public String getHotspotName() {
        return hotspotName;
    }

    public String getMac() {
        return mac;
    }

    public String getPid() {
        return pid;
    }

    public String getPin() {
        return pin;
    }

    public String getPriority() {
        return priority;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setHotspotName(String hotspotName) {
        this.hotspotName = hotspotName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
