/*
 * On any delivered reply, this clears the loading indicator and puts the pause image on the play
 * button. On failure it toasts and clears the loading indicator, and the image stays as it was.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import com.iflytek.home.sdk.callback.ResponseCallback;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.databinding.ActivitySmartMusicPlayingBinding;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

class PauseIconCallback implements ResponseCallback {
    public final SmartMusicPlayingActivity activity;

    public PauseIconCallback(SmartMusicPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NotNull Response<String> response) {
        // Only the button image changes here. The activity's playing flag is not updated.
        activity.hideCommonLoading();
        ((ActivitySmartMusicPlayingBinding) activity.binding).play.setImageResource(R.drawable.ic_smart_music_song_playing_puse);
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        activity.showToast("服务异常,请稍后再试");
        activity.hideCommonLoading();
    }
}
