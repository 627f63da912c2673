package com.calverex.smart.android.ble.bean;

import com.calverex.smart.android.ble.api.ScanDeviceBean;

import java.util.ArrayList;
import java.util.List;

/** Pairs a batch of beacon devices found in a scan into one home within a time limit. */
public class BatchBeaconActivatorBean {
    private final long homeId;
    private final long timeout;
    private final List<ScanDeviceBean> scanDeviceList;

    private BatchBeaconActivatorBean(Builder builder) {
        homeId = builder.homeId;
        timeout = builder.timeout;
        scanDeviceList = builder.scanDeviceList;
    }

    public long getHomeId() { return homeId; }
    public long getTimeout() { return timeout; }
    public List<ScanDeviceBean> getScanDeviceList() { return scanDeviceList; }

    public static class Builder {
        private long homeId;
        private long timeout;
        private List<ScanDeviceBean> scanDeviceList = new ArrayList<>();

        public Builder setHomeId(long homeId) {
            this.homeId = homeId;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setScanDeviceList(List<ScanDeviceBean> scanDeviceList) {
            this.scanDeviceList = scanDeviceList;
            return this;
        }

        public BatchBeaconActivatorBean build() {
            return new BatchBeaconActivatorBean(this);
        }
    }
}
