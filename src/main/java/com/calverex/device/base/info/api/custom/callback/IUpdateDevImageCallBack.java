package com.calverex.device.base.info.api.custom.callback;

/** Hears a custom device-info page pick a new image for the device, by its URL path. */
public interface IUpdateDevImageCallBack {
    void updateDevImage(String url);
}
