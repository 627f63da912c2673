/*
 * Takes the reply to a control-state request for the activity's device and passes it on. If
 * handling throws or the request fails, the user gets the service-error toast and the screen
 * closes.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import com.iflytek.home.sdk.callback.ResponseCallback;
import com.belnovia.belnovia.business.usercenter.smart.home.music.MusicPlayingResultHandler;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the device control-state reply. The reply is parsed by MusicPlayingResultHandler for
 * this activity's device, and the result goes to SmartMusicMultiListener.
 */
class MusicControlStateCallback implements ResponseCallback {
    public final SmartMusicPlayingActivity activity;

    public MusicControlStateCallback(SmartMusicPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NotNull Response<String> response) {
        try {
            // A new handler is built for each reply. It is bound to the activity and to whatever
            // deviceInfo holds at that moment.
            MusicPlayingResultHandler resultHandler = new MusicPlayingResultHandler(activity, activity.deviceInfo);
            resultHandler.deliverToListener(response, new SmartMusicMultiListener(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("服务异常,请稍后再试");
            activity.finish();
        }
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        activity.showToast("服务异常,请稍后再试");
        activity.finish();
    }
}
