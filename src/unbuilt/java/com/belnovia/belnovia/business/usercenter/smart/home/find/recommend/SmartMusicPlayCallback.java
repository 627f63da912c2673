/*
 * Handles the reply to a play request by passing the response to a MusicPlayingResultHandler built
 * with the fragment's activity, together with a SmartMusicMultiListener created with the value 1.
 * Any exception thrown while handling is printed and logged and is not passed on to the caller.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import com.iflytek.home.sdk.callback.ResponseCallback;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.usercenter.smart.home.music.MusicPlayingResultHandler;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 播放回调
 */
class SmartMusicPlayCallback implements ResponseCallback {
    /**
     * Supplies the activity that the result handler is built with.
     */
    public final SmartMusicListDialogFragment fragment;

    public SmartMusicPlayCallback(SmartMusicListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(@NotNull Response<String> response) {
        try {

            // The activity is looked up when the reply arrives, not when the callback is created.
            MusicPlayingResultHandler musicPlayingResultHandler =
                    new MusicPlayingResultHandler(fragment.getActivity(), null);

            musicPlayingResultHandler.handleResult(response,
                    new SmartMusicMultiListener(this, 1));
        } catch (Exception e) {
            // The stack trace goes to standard error and the message goes to the app logger.
            e.printStackTrace();
            Logger.d(e.getMessage());
        }
    }

    @Override
    public final void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {

    }
}
