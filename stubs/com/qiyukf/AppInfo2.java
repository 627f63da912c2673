// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the app as HTTP DNS knows it: its id.
package com.qiyukf;

public class AppInfo2 {
    private final String appId;

    public AppInfo2(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
