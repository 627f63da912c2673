package com.calverex.smart.home.sdk.bean;

/** A device a paired gateway found for "lightning" pairing: its id, product and kind. */
public class LightningSearchBean {
    private String uuid;
    private String pid;
    private String productId;
    private int deviceType;
    private String mac;
    private String gwId;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    /** The product id; falls back to pid, under which gateways also report it. */
    public String getProductId() { return productId != null ? productId : pid; }
    public void setProductId(String productId) { this.productId = productId; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getGwId() { return gwId; }
    public void setGwId(String gwId) { this.gwId = gwId; }
}
