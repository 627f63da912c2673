package com.calverex.smart.device.remove.api.callback;

/** Lets the remover show and hide the page's loading view while it removes a device. */
public interface RemoveLoadingStatusCallback {
    void showLoading();

    void hideLoading();
}
