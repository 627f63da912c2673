/*
 * Receives the device list and the group list together in one call. The WorkerThread annotation
 * marks it as running off the main thread, so UI updates must be posted elsewhere.
 */
package com.calverex.smart.device.list.api.data;

import androidx.annotation.WorkerThread;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OnDeviceDataReadyCallback {
    @WorkerThread
    void onDeviceReady(@NotNull List<? extends DeviceBean> deviceList, @NotNull List<? extends GroupBean> groupList);
}
