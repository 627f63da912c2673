package com.belnovia.belnovia.business.wisdomkitchen.waterheater.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 修改热水器工作状态(开关机等)。
 */
public class WaterHeaterOperateRequestForm implements INoProguard {

    private String deviceId;

    /**
     * 动作名称
     */
    private String actionName;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
}
