package com.calverex.smart.camera.devicecontrol.operate;

/** The answer to sending a data point to a camera. */
public interface IPublishDpsCallback {
    void onPublishDpsSuccess();

    void onPublishDpsFail(String code, String message);
}
