package com.calverex.smart.android.blemesh.api;

import com.calverex.smart.sdk.bean.DeviceBean;

/** Hears a mesh pairing: each device that joined or failed (by MAC), then the end of the run. */
public interface IThingBlueMeshActivatorListener {
    void onSuccess(String mac, DeviceBean deviceBean);

    void onError(String mac, String errorCode, String errorMsg);

    void onFinish();
}
