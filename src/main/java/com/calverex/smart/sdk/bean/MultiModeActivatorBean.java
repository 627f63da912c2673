package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.ble.api.ScanDeviceBean;

import java.util.Map;

/**
 * One Bluetooth + Wi-Fi (multi-mode) device to pair: the device as the scan saw it, the Wi-Fi it
 * should join, the pairing token and home, and the time limits (the Bluetooth phase and the whole).
 */
public class MultiModeActivatorBean {
    public String devId;
    public int deviceType;
    public String uuid;
    public String address;
    public String mac;
    public String productId;
    public int flag;
    public String ssid;
    public String pwd;
    public String token;
    public long homeId;
    /** Milliseconds the Bluetooth phase may take. */
    public long phase1Timeout;
    /** Milliseconds the whole pairing may take. */
    public long timeout;
    /** True when the device is paired over Bluetooth first and joins Wi-Fi afterwards. */
    public boolean bleActive;
    public Map<String, Object> extendsData;
    private ScanDeviceBean scanDeviceBean;

    public MultiModeActivatorBean() {
    }

    public MultiModeActivatorBean(ScanDeviceBean scanDeviceBean) {
        this.scanDeviceBean = scanDeviceBean;
        if (scanDeviceBean != null) {
            deviceType = scanDeviceBean.getDeviceType();
            uuid = scanDeviceBean.getUuid();
            address = scanDeviceBean.getAddress();
            mac = scanDeviceBean.getMac();
            productId = scanDeviceBean.getProductId();
            flag = scanDeviceBean.getFlag();
        }
    }

    public ScanDeviceBean getScanDeviceBean() {
        return scanDeviceBean;
    }

    public void setScanDeviceBean(ScanDeviceBean scanDeviceBean) {
        this.scanDeviceBean = scanDeviceBean;
    }

    public Map<String, Object> getExtendsData() {
        return extendsData;
    }

    public void setExtendsData(Map<String, Object> extendsData) {
        this.extendsData = extendsData;
    }
}
