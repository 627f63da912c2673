/*
 * Describes one pairing failure: the pairing mode, a device id, an error code and message, and
 * whether a retry is allowed. Unlike most beans in this package, it does not implement
 * Serializable.
 */
package com.calverex.smart.activator.core.kit.bean;

import androidx.annotation.NonNull;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;

/**
 * 配网失败信息
 */

public class ThingDeviceActiveErrorBean {
    private ThingDeviceActiveModeEnum mode;

    private String id;

    private String errCode;

    private String errMsg;

    private boolean isCanRetry;

    @NonNull
    @Override
    public String toString() {
        // Prints id before mode, which is not the order the fields are declared in.
        return "ThingDeviceActiveErrorBean{" +
                "id='" + id + '\'' +
                ", mode=" + mode +
                ", errCode='" + errCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", isCanRetry=" + isCanRetry +
                '}';
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getId() {
        return id;
    }

    public ThingDeviceActiveModeEnum getMode() {
        return mode;
    }

    /**
     * This getter and getCanRetry read the same field, so they always return the same value.
     */
    public boolean isCanRetry() {
        return isCanRetry;
    }

    public boolean getCanRetry() {
        return isCanRetry;
    }

    /**
     * The field is named isCanRetry but the parameter is canRetry, so no this. qualifier is
     * needed.
     */
    public void setCanRetry(boolean canRetry) {
        isCanRetry = canRetry;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMode(ThingDeviceActiveModeEnum mode) {
        this.mode = mode;
    }
}
