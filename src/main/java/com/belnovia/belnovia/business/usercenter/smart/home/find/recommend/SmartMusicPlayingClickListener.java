/*
 * Click handler for the playing screen's controls, one instance per kind: 0 previous, 1 next, 2
 * play or pause, and any other kind opens the playlist dialog. Kinds 0 to 2 show a loading
 * indicator, then send a music control command for the activity's device through IFlyHome with a
 * callback bound to the activity. The dialog is built once, kept in the activity's listDialog, and
 * given the song to mark before each show.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.view.View;

import com.iflytek.home.sdk.IFlyHome;

public final class SmartMusicPlayingClickListener implements View.OnClickListener {
    public final SmartMusicPlayingActivity activity;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.showCommonLoading();
                IFlyHome.INSTANCE.musicControlPrevious(this.activity.deviceInfo.getDeviceId(), new MusicControlStateCallback(this.activity));
                return;
            case 1:
                this.activity.showCommonLoading();
                IFlyHome.INSTANCE.musicControlNext(this.activity.deviceInfo.getDeviceId(), new MusicControlStateCallback(this.activity));
                return;
            case 2:
                // toggles between stop and resume depending on the current state
                if (this.activity.playing) {
                    // The branch is chosen from activity.playing at click time; this listener
                    // never changes that flag itself.
                    this.activity.showCommonLoading();
                    IFlyHome.INSTANCE.musicControlStop(this.activity.deviceInfo.getDeviceId(), new PlayIconCallback(this.activity));
                } else {
                    this.activity.showCommonLoading();
                    IFlyHome.INSTANCE.musicControlResume(this.activity.deviceInfo.getDeviceId(), new PauseIconCallback(this.activity));
                }
                return;
            default:
                SmartMusicPlayingActivity smartMusicPlayingActivity = this.activity;
                // deviceId is copied only when the dialog is first built; later opens reuse the
                // same fragment and its deviceId.
                if (smartMusicPlayingActivity.listDialog == null) {
                    (smartMusicPlayingActivity.listDialog = new SmartMusicListDialogFragment()).deviceId = smartMusicPlayingActivity.deviceInfo.getDeviceId();
                }
                SmartMusicSongPlayingBean smartMusicSongPlayingBean = smartMusicPlayingActivity.currentSong;
                // The latest song from the observer wins. songPlayingInfo is used until the first
                // update arrives, and playingSong stays null if both are null.
                if (smartMusicSongPlayingBean != null) {
                    smartMusicPlayingActivity.listDialog.playingSong = smartMusicSongPlayingBean;
                } else {
                    smartMusicPlayingActivity.listDialog.playingSong = smartMusicPlayingActivity.songPlayingInfo;
                }
                // The fixed tag identifies this fragment in the activity's FragmentManager.
                smartMusicPlayingActivity.listDialog.show(smartMusicPlayingActivity.getSupportFragmentManager(), "SmartMusicListDialogFragment");
                return;
        }
    }

    public SmartMusicPlayingClickListener(SmartMusicPlayingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
