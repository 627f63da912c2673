package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.PauseStateData;

/**
 * Hears one pairing run: each step ("device_find" with the device's id, "device_bind_success" with
 * its bean), each paired device, errors (code "1007": the message lists devices bound elsewhere), and
 * the pauses where the run waits for the user.
 */
public interface IThingSmartActivatorListener {
    void onError(String errorCode, String errorMsg);

    void onActiveSuccess(DeviceBean deviceBean);

    void onStep(String step, Object data);

    default void onActivatorStatePauseCallback(PauseStateData data) {
    }
}
