/*
 * Handles the reply to the music-control-state request for the selected device. The JSON body is
 * parsed into the activity's musicSongPlaying, and musicPlaying and the title bar's banner image
 * both follow the player's playing flag. A failed call shows a toast and closes the activity,
 * while a parse error only shows the toast.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.ui;

import android.view.View;

import com.google.gson.Gson;
import com.iflytek.home.sdk.callback.ResponseCallback;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicSongPlayingBean;
import com.belnovia.belnovia.databinding.ActivitySmartHomeBinding;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

class MusicStateCallback implements ResponseCallback {
    private final SmartHomeActivity activity;

    MusicStateCallback(SmartHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        // The toast reads "service error, please try again later". A network failure closes the
        // whole screen, unlike a parse exception below, which leaves it open.
        activity.showToast("服务异常,请稍后再试");
        activity.finish();
    }

    @Override
    public void onResponse(@NotNull Response<String> response) {
        try {
            // A null body, a null bean or a missing player all take the else branch, so the banner
            // becomes GONE and musicPlaying becomes false.
            activity.musicSongPlaying = new Gson().fromJson(response.body(), SmartMusicSongPlayingBean.class);
            //判断是否进行播放
            if (activity.musicSongPlaying != null && activity.musicSongPlaying.getMusicPlayer() != null
                    && activity.musicSongPlaying.getMusicPlayer().isPlaying()) {
                activity.musicPlaying = true;
                ((ActivitySmartHomeBinding) activity.binding).bannerImage.setVisibility(View.VISIBLE);
            } else {
                ((ActivitySmartHomeBinding) activity.binding).bannerImage.setVisibility(View.GONE);
                activity.musicPlaying = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("服务异常,请稍后再试");
        }
    }
}
