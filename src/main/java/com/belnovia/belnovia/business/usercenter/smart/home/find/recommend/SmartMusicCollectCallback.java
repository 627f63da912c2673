/*
 * Reports the outcome of a collect request started from the song-list collect dialog. On success,
 * HTTP error and transport failure alike, it first dismisses the dialog, then shows a toast on the
 * activity and logs to Logger. Both references are fixed at construction and kept for the life of
 * the request.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import com.iflytek.home.sdk.callback.ResponseCallback;
import com.orhanobut.logger.Logger;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

class SmartMusicCollectCallback implements ResponseCallback {
    public final SmartMusicSongListActivity activity;

    public final SmartMusicSongListCollectDialogFragment fragment;

    public SmartMusicCollectCallback(SmartMusicSongListActivity activity,
            SmartMusicSongListCollectDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(@NotNull Response<String> response) {
        // Shows the success toast only for a successful HTTP status; the body is only logged.
        fragment.dismiss();
        // Retrofit's isSuccessful is true only for 2xx codes, so a 404 or 500 still arrives in
        // onResponse and gets the same error text that a transport failure gets.
        if (response.isSuccessful()) {
            activity.showToast("收藏成功");
        } else {
            activity.showToast("服务器异常,请稍后再试");
        }
        Logger.d(response.body());
    }

    @Override
    public final void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        // Network and conversion errors land here, and the dialog is dismissed first so it closes
        // on every outcome.
        fragment.dismiss();
        activity.showToast("服务器异常,请稍后再试");
        Logger.d(t.getMessage());
    }
}
