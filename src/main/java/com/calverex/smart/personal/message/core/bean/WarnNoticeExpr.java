package com.calverex.smart.personal.message.core.bean;

/** The alarms of one device that are to reach the user through the alarm service (their config ids, comma-separated). */
public class WarnNoticeExpr {
    private final String gid;
    private final String serverType;
    private final String deviceId;
    private final String configIds;

    public WarnNoticeExpr(String gid, String serverType, String deviceId, String configIds) {
        this.gid = gid;
        this.serverType = serverType;
        this.deviceId = deviceId;
        this.configIds = configIds;
    }

    public String getGid() {
        return gid;
    }

    public String getServerType() {
        return serverType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getConfigIds() {
        return configIds;
    }
}
