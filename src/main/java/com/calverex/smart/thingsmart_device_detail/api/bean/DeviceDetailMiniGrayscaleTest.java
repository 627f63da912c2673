package com.calverex.smart.thingsmart_device_detail.api.bean;

import java.util.List;

/**
 * The grayscale rule for opening a device's detail page as a mini app (JSON from the remote
 * config): uid buckets from min on, a whitelist of uids and an Android blacklist of devices.
 */
public class DeviceDetailMiniGrayscaleTest {
    private int min;
    private int max;
    private String uniqueCode;
    private List<String> whiteList;
    private BlackList blackList;

    public int getMin() { return min; }
    public void setMin(int min) { this.min = min; }
    public int getMax() { return max; }
    public void setMax(int max) { this.max = max; }
    public String getUniqueCode() { return uniqueCode; }
    public void setUniqueCode(String uniqueCode) { this.uniqueCode = uniqueCode; }
    public List<String> getWhiteList() { return whiteList; }
    public void setWhiteList(List<String> whiteList) { this.whiteList = whiteList; }
    public BlackList getBlackList() { return blackList; }
    public void setBlackList(BlackList blackList) { this.blackList = blackList; }

    public static class BlackList {
        private Rules android;

        public Rules getAndroid() { return android; }
        public void setAndroid(Rules android) { this.android = android; }
    }

    /** Device values that, all matching, keep the native page. */
    public static class Rules {
        private List<String> brand;
        private List<String> type;
        private List<String> model;
        private List<String> systemVersion;
        private List<String> appVersion;

        public List<String> getBrand() { return brand; }
        public void setBrand(List<String> brand) { this.brand = brand; }
        public List<String> getType() { return type; }
        public void setType(List<String> type) { this.type = type; }
        public List<String> getModel() { return model; }
        public void setModel(List<String> model) { this.model = model; }
        public List<String> getSystemVersion() { return systemVersion; }
        public void setSystemVersion(List<String> systemVersion) { this.systemVersion = systemVersion; }
        public List<String> getAppVersion() { return appVersion; }
        public void setAppVersion(List<String> appVersion) { this.appVersion = appVersion; }
    }
}
