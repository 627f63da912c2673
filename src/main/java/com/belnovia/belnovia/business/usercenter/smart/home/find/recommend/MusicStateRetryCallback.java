/*
 * Re-queries the device's control state whenever a reply arrives, and hands the result to
 * MusicControlStateCallback. A failed request only shows the service-error toast.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.ResponseCallback;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

class MusicStateRetryCallback implements ResponseCallback {
    public final SmartMusicPlayingActivity activity;

    public MusicStateRetryCallback(SmartMusicPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NotNull Response<String> response) {
        // No status check is made, so an error response still triggers the follow-up state query.
        IFlyHome.INSTANCE.getMusicControlState(activity.deviceInfo.getDeviceId(), new MusicControlStateCallback(activity));
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        activity.showToast("服务异常,请稍后再试");
    }
}
