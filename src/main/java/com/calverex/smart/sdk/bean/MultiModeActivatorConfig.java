package com.calverex.smart.sdk.bean;

import java.util.Map;

/** What a batch of multi-mode devices is paired with: the Wi-Fi, the token, the home and the time limit. */
public class MultiModeActivatorConfig {
    private final String ssid;
    private final String pwd;
    private final String token;
    private final long gid;
    private final long timeout;
    private final Map<String, Object> extendsData;

    private MultiModeActivatorConfig(Builder builder) {
        ssid = builder.ssid;
        pwd = builder.pwd;
        token = builder.token;
        gid = builder.gid;
        timeout = builder.timeout;
        extendsData = builder.extendsData;
    }

    public String getSsid() { return ssid; }
    public String getPwd() { return pwd; }
    public String getToken() { return token; }
    public long getGid() { return gid; }
    public long getTimeout() { return timeout; }
    public Map<String, Object> getExtendsData() { return extendsData; }

    public static class Builder {
        private String ssid;
        private String pwd;
        private String token;
        private long gid;
        private long timeout;
        private Map<String, Object> extendsData;

        public Builder setSsid(String ssid) { this.ssid = ssid; return this; }
        public Builder setPwd(String pwd) { this.pwd = pwd; return this; }
        public Builder setToken(String token) { this.token = token; return this; }
        public Builder setGid(long gid) { this.gid = gid; return this; }
        public Builder setTimeout(long timeout) { this.timeout = timeout; return this; }
        public Builder setExtendsData(Map<String, Object> extendsData) { this.extendsData = extendsData; return this; }

        public MultiModeActivatorConfig build() {
            return new MultiModeActivatorConfig(this);
        }
    }
}
