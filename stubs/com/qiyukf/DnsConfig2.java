// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the HTTP DNS settings: the app's id
//   (none is given here).
package com.qiyukf;

public final class DnsConfig2 {
    private static final DnsConfig2 INSTANCE = new DnsConfig2();
    private final AppInfo2 appInfo = new AppInfo2(null);

    private DnsConfig2() {
    }

    public static DnsConfig2 getInstance() {
        return INSTANCE;
    }

    public AppInfo2 getAppInfo() {
        return appInfo;
    }
}
