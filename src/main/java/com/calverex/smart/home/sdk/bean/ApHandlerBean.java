package com.calverex.smart.home.sdk.bean;

/**
 * An AP-mode exchange with a device's hotspot: the Wi-Fi list to ask for (how many networks, how
 * long to wait) or the Wi-Fi the device should join.
 */
public class ApHandlerBean {
    private final int size;
    private final long timeout;
    private final String ssid;
    private final String password;

    private ApHandlerBean(Builder builder) {
        size = builder.size;
        timeout = builder.timeout;
        ssid = builder.ssid;
        password = builder.password;
    }

    public int getSize() { return size; }
    public long getTimeout() { return timeout; }
    public String getSsid() { return ssid; }
    public String getPassword() { return password; }

    public static class Builder {
        private int size;
        private long timeout;
        private String ssid;
        private String password;

        public Builder setSize(int size) { this.size = size; return this; }
        public Builder setTimeout(long timeout) { this.timeout = timeout; return this; }
        public Builder setSsid(String ssid) { this.ssid = ssid; return this; }
        public Builder setPassword(String password) { this.password = password; return this; }

        public ApHandlerBean build() {
            return new ApHandlerBean(this);
        }
    }
}
