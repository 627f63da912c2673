package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail;

import com.iflytek.home.sdk.callback.ResponseCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * On a successful response, this hides the loading, posts "smart_change_device_name" for observers and
 * closes the page. On an error status or failure, the page stays open.
 */
class SmartChangeDeviceNameCallback implements ResponseCallback {
    public final SmartChangeDeviceNameActivity activity;

    public SmartChangeDeviceNameCallback(SmartChangeDeviceNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NotNull Response<String> response) {
        activity.hideCommonLoading();
        if (!response.isSuccessful()) {
            activity.showToast("服务异常,请稍后再试");
            return;
        }
        // The event is posted before finish, so listeners hear of the rename while this page
        // closes.
        LiveEventBus.get("smart_change_device_name").post(new Object());
        activity.finish();
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        activity.hideCommonLoading();
        // The toast text can be null when the throwable has no message.
        activity.showToast(t.getMessage());
    }
}
