package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

/**
 * The gateway a sub-device (found by its MAC) is bound to. An empty devId means the sub-device
 * is not bound to any gateway yet.
 */
public class GatewayBriefBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
