package com.calverex.smart.android.device.bean;

/**
 * One device of the cloud's answer to "which devices can join this group": its id and product,
 * whether it is in the group now (checked), and the online state of the device and of its gateway.
 */
public class GroupDeviceRespBean {
    private String devId;
    private String productId;
    private boolean checked;
    private boolean devOnline;
    private boolean gwOnline;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDevOnline() {
        return devOnline;
    }

    public void setDevOnline(boolean devOnline) {
        this.devOnline = devOnline;
    }

    public boolean isGwOnline() {
        return gwOnline;
    }

    public void setGwOnline(boolean gwOnline) {
        this.gwOnline = gwOnline;
    }
}
