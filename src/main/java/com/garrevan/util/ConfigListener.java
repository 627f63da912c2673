package com.garrevan.util;

/**
 * 监听配网结果
 *
 */
public interface ConfigListener {
    /**
     * 配网成功，返回设备信息
     */
    void onSuccess(AddDeviceMessage addDeviceMessage);
    /**
     * 配网失败
     */
    void onFail();
}
