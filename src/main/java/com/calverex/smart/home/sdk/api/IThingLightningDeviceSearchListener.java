package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.LightningSearchBean;

/** Hears a search by paired gateways for devices to pair ("lightning"): start, each device found (and whether it is SIG mesh), errors, end. */
public interface IThingLightningDeviceSearchListener {
    void onStart();

    void onSearchDevice(LightningSearchBean lightningSearchBean, boolean isSigMesh);

    void onError(String errorCode, String errorMsg);

    void onFinish();
}
