package com.calverex.smart.android.ble.bean;

/** Asks a Bluetooth device found in a scan for the Wi-Fi networks it hears: which device, how many, how long to wait. */
public class QueryWifiSetting {
    private final String uuid;
    private final int size;
    private final long timeout;

    private QueryWifiSetting(Builder builder) {
        uuid = builder.uuid;
        size = builder.size;
        timeout = builder.timeout;
    }

    public String getUuid() { return uuid; }
    public int getSize() { return size; }
    public long getTimeout() { return timeout; }

    public static class Builder {
        private String uuid;
        private int size;
        private long timeout;

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public QueryWifiSetting build() {
            return new QueryWifiSetting(this);
        }
    }
}
