package com.calverex.group_usecase_api.bean;

import java.io.Serializable;

/** A device that could not be added to or removed from a group, as the failure list shows it. */
public class MeshGroupFailBean implements Serializable {
    private String devName;
    private String failReason;
    private String iconUrl;
    private String devId;

    public MeshGroupFailBean(String devName, String failReason, String iconUrl, String devId) {
        this.devName = devName;
        this.failReason = failReason;
        this.iconUrl = iconUrl;
        this.devId = devId;
    }

    public String getDevName() {
        return devName;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDevId() {
        return devId;
    }
}
