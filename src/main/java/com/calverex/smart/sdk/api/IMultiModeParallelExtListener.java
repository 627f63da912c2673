package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

/** Like IMultiModeParallelListener, with the error's details (a ConfigErrorBean when the cloud refused the device). */
public interface IMultiModeParallelExtListener {
    void onStartConfig(String uuid);

    void onSuccess(DeviceBean deviceBean);

    void onError(String uuid, String errorCode, String errorMsg, Object handler);
}
