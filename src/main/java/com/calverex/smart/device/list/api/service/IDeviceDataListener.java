package com.calverex.smart.device.list.api.service;

import androidx.annotation.WorkerThread;

import com.calverex.smart.device.list.api.data.OnDeviceDataReadyCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A device data listener told per device: when the home's device data is ready, onReady is called
 * once for each device; onResponse carries a device's protocol answers.
 */
public interface IDeviceDataListener extends OnDeviceDataReadyCallback {

    @WorkerThread
    void onReady(String deviceId);

    void onResponse(int protocol, Object data);

    @Override
    default void onDeviceReady(@NotNull List<? extends DeviceBean> deviceList, @NotNull List<? extends GroupBean> groupList) {
        for (DeviceBean device : deviceList) {
            onReady(device == null ? null : device.getDevId());
        }
    }
}
