package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.ble.api.ScanDeviceBean;

/** One single-Bluetooth device to pair into a home: the device as the scan saw it and the time limit. */
public class BleActivatorBean {
    public long homeId;
    public String address;
    public int deviceType;
    public String productId;
    public String uuid;
    public boolean isShare;
    /** Milliseconds the pairing may take. */
    public long timeout;
    private final ScanDeviceBean scanDeviceBean;

    public BleActivatorBean(ScanDeviceBean scanDeviceBean) {
        this.scanDeviceBean = scanDeviceBean;
        if (scanDeviceBean != null) {
            address = scanDeviceBean.getAddress();
            deviceType = scanDeviceBean.getDeviceType();
            productId = scanDeviceBean.getProductId();
            uuid = scanDeviceBean.getUuid();
        }
    }

    public ScanDeviceBean getScanDeviceBean() {
        return scanDeviceBean;
    }
}
