package com.calverex.smart.device.restart.bean;

/**
 * The "data" part of a device's dev_reboot reply: request id, reboot type and result code.
 */
public class DeviceRestartBaseResponse {
    private String rId;
    private String rebootType;
    private int retCode;

    public String getRId() {
        return rId;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }

    public String getRebootType() {
        return rebootType;
    }

    public void setRebootType(String rebootType) {
        this.rebootType = rebootType;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
