package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

/** Hears a batch of multi-mode devices paired side by side: each start, each paired device, each error. */
public interface IMultiModeParallelListener {
    void onStartConfig(String uuid);

    void onSuccess(DeviceBean deviceBean);

    void onError(String uuid, String errorCode, String errorMsg);
}
