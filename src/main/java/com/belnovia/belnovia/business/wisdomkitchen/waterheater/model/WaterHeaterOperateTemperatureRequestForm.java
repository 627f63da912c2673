/*
 * Request body for WaterHeaterApi.writeTemperature, carrying the target device id, an operation
 * name and an integer temperature. The HTTP layer serializes it through its getters or fields;
 * unset strings stay null, and the temperature defaults to 0.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 操作 温度
 */
public class WaterHeaterOperateTemperatureRequestForm implements INoProguard {

    private String deviceId;
    private String operationName;
    /**
     * Primitive int, so an unset value is sent as 0 rather than omitted.
     */
    private int temperature;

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

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
