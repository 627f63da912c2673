package com.calverex.smart.sdk.bean;

/** Resumes a paused pairing: which device, how it resumes, and the Wi-Fi the user gave. */
public class ResumeActivatorBean {
    private final int resumeType;
    private final String uuid;
    private final String ssid;
    private final String password;

    private ResumeActivatorBean(Builder builder) {
        resumeType = builder.resumeType;
        uuid = builder.uuid;
        ssid = builder.ssid;
        password = builder.password;
    }

    public int getResumeType() { return resumeType; }
    public String getUuid() { return uuid; }
    public String getSsid() { return ssid; }
    public String getPassword() { return password; }

    public static class Builder {
        private int resumeType;
        private String uuid;
        private String ssid;
        private String password;

        public Builder setResumeType(int resumeType) { this.resumeType = resumeType; return this; }
        public Builder setUuid(String uuid) { this.uuid = uuid; return this; }
        public Builder setSsid(String ssid) { this.ssid = ssid; return this; }
        public Builder setPassword(String password) { this.password = password; return this; }

        public ResumeActivatorBean build() {
            return new ResumeActivatorBean(this);
        }
    }
}
