/*
 * Handles the user-info reply: it parses the user id and, if the music service is bound,
 * subscribes the service to that user's device-state notifications. Network failures and parse
 * errors are ignored, and in those cases no subscription is made.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.ui;

import com.google.gson.Gson;
import com.iflytek.home.sdk.callback.ResponseCallback;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.usercenter.smart.home.model.SmartUserInfoBean;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

class UserInfoCallback implements ResponseCallback {

    private final SmartHomeActivity activity;

    UserInfoCallback(SmartHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
    }

    @Override
    public void onResponse(@NotNull Response<String> response) {
        try {
            SmartUserInfoBean userInfoBean = new Gson().fromJson(response.body(), SmartUserInfoBean.class);

            // If the service has not connected yet, the subscription is skipped, and nothing here
            // retries it.
            if (activity.musicService != null) {
                //开始订阅用户的设备状态变更通知
                activity.musicService.subscribeUserDeviceState(userInfoBean.getUserId());
                Logger.d("subscribeUserDeviceState : "+userInfoBean.getUserId());
            }
        } catch (Exception e) {
        }
    }
}
