package com.calverex.device.base.info.api.custom.callback;

/** Hears the new picture a custom edit service gave a device or group. */
public interface IUpdateDevImageCallBack {
    /** url: the new picture's address; empty when none was set. */
    void updateDevImage(String url);
}
