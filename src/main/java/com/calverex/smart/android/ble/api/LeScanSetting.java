package com.calverex.smart.android.ble.api;

import java.util.ArrayList;
import java.util.List;

/** How long a Bluetooth LE scan runs, which advertisement kinds it looks for, and whether repeats are dropped. */
public class LeScanSetting {
    private final long timeout;
    private final List<ScanType> scanTypeList;
    private final boolean repeatFilter;

    private LeScanSetting(Builder builder) {
        this.timeout = builder.timeout;
        this.scanTypeList = new ArrayList<>(builder.scanTypeList);
        this.repeatFilter = builder.repeatFilter;
    }

    public long getTimeout() {
        return timeout;
    }

    public List<ScanType> getScanTypeList() {
        return scanTypeList;
    }

    public boolean isRepeatFilter() {
        return repeatFilter;
    }

    public static class Builder {
        private long timeout = 60000;
        private final List<ScanType> scanTypeList = new ArrayList<>();
        private boolean repeatFilter = true;

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder addScanType(ScanType scanType) {
            if (scanType != null && !scanTypeList.contains(scanType)) {
                scanTypeList.add(scanType);
            }
            return this;
        }

        public Builder setRepeatFilter(boolean repeatFilter) {
            this.repeatFilter = repeatFilter;
            return this;
        }

        public LeScanSetting build() {
            return new LeScanSetting(this);
        }
    }
}
