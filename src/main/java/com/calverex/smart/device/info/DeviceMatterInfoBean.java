package com.calverex.smart.device.info;

/** A Matter device's pairing codes as the cloud keeps them: the manual code and the QR code. */
public class DeviceMatterInfoBean {
    private String manualCode;
    private String qrCode;

    public String getManualCode() {
        return manualCode;
    }

    public void setManualCode(String manualCode) {
        this.manualCode = manualCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
