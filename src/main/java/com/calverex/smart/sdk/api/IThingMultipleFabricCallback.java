package com.calverex.smart.sdk.api;

/** Answers of a Matter device asked to open its commissioning window for another fabric. */
public interface IThingMultipleFabricCallback {
    void onError(String errorCode, String errorMessage);

    void onSuccess(IThingMatterMultipleFabricDevice.SetupCodePayload setupCodePayload);

    void onNetworkInfo(String wifiName);
}
