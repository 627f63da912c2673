// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): whether the IM SDK writes its logs.
package com.qiyukf;

public final class LogSettings {
    private static volatile boolean needLog = true;

    private LogSettings() {
    }

    public static void setNeedLog(boolean value) {
        needLog = value;
    }
}
