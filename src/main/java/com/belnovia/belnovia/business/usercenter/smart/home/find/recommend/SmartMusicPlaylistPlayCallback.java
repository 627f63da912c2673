package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import com.iflytek.home.sdk.callback.ResponseCallback;
import com.belnovia.belnovia.business.usercenter.smart.home.music.MusicPlayingResultHandler;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Result handler for a song tapped in the playlist dialog. The reply is the song now playing, and
 * the dialog's list moves its playing mark to it.
 */
class SmartMusicPlaylistPlayCallback implements ResponseCallback {
    public final SmartMusicListDialogFragment fragment;

    public SmartMusicPlaylistPlayCallback(SmartMusicListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(@NotNull Response<String> response) {
        // Kind 1 of the listener marks the playing row in this dialog's adapter; an error body is
        // prompted by the handler instead.
        MusicPlayingResultHandler resultHandler = new MusicPlayingResultHandler(fragment.getActivity(), null);
        resultHandler.deliverToListener(response, new SmartMusicMultiListener(this, 1));
    }

    @Override
    public final void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        t.printStackTrace();
    }
}
