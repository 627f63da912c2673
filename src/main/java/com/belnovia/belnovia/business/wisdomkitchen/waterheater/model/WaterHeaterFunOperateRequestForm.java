package com.belnovia.belnovia.business.wisdomkitchen.waterheater.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 修改热水器某个功能的状态：operationName 为功能，actionName 为动作。
 */
public class WaterHeaterFunOperateRequestForm implements INoProguard {

    private String deviceId;

    /**
     * 功能名称
     */
    private String operationName;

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

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
}
