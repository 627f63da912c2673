/*
 * Holds two string-to-string maps for a home setup, one of device limits and one of user settings,
 * set and read through plain accessors with no checks or copying.
 */
package com.calverex.smart.personal.core.bean;

import java.util.Map;

public class DiyHomeDataBean {
    private Map<String,String> homeDeviceLimit;
    private Map<String,String> userConfig;

    @Override
    public String toString() {
        // Prints userConfig before homeDeviceLimit, the reverse of the field order; a null map
        // prints as "null".
        return "DiyHomeDataBean{" +
            "userConfig=" + userConfig +
            ", homeDeviceLimit=" + homeDeviceLimit +
            '}';
    }

    public Map<String, String> getHomeDeviceLimit() {
        return homeDeviceLimit;
    }

    public Map<String, String> getUserConfig() {
        return userConfig;
    }

    public void setHomeDeviceLimit(Map<String, String> homeDeviceLimit) {
        this.homeDeviceLimit = homeDeviceLimit;
    }

    public void setUserConfig(Map<String, String> userConfig) {
        this.userConfig = userConfig;
    }
}
