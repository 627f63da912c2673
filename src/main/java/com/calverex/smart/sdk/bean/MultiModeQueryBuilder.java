package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.ble.api.ScanDeviceBean;

/** Asks a multi-mode device found in a scan about its pairing state (and the Wi-Fi it hears). */
public class MultiModeQueryBuilder {
    private final long homeId;
    private final long timeout;
    private final ScanDeviceBean scanDeviceBean;

    private MultiModeQueryBuilder(Builder builder) {
        homeId = builder.homeId;
        timeout = builder.timeout;
        scanDeviceBean = builder.scanDeviceBean;
    }

    public long getHomeId() { return homeId; }
    public long getTimeout() { return timeout; }
    public ScanDeviceBean getScanDeviceBean() { return scanDeviceBean; }

    public static class Builder {
        private long homeId;
        private long timeout;
        private ScanDeviceBean scanDeviceBean;

        public Builder setHomeId(long homeId) { this.homeId = homeId; return this; }
        public Builder setTimeout(long timeout) { this.timeout = timeout; return this; }
        public Builder setScanDeviceBean(ScanDeviceBean scanDeviceBean) { this.scanDeviceBean = scanDeviceBean; return this; }

        public MultiModeQueryBuilder build() {
            return new MultiModeQueryBuilder(this);
        }
    }
}
