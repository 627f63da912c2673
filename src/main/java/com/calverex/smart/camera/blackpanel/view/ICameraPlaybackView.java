package com.calverex.smart.camera.blackpanel.view;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;

import java.util.List;

/** The old panel's storage card playback as its presenter drives it. */
public interface ICameraPlaybackView {
    /** A state over the video (connecting, no recordings, ended...); 0 clears it. */
    void showPlayStatus(int textRes);

    /** This month's days, those with recordings marked. */
    void showDays(List<PlayBackDateBean> days);

    /** The playing day's pieces, and the piece that plays. */
    void showDayPieces(List<TimePieceBean> pieces, TimePieceBean playing);

    /** The camera has no memory card (true): there is nothing to play back. */
    void setPlaybackNoSdcardVisibility(boolean visibility);

    /** The play and full screen buttons work (true) while a recording plays or is paused. */
    void allControllerBtnEnableState(boolean enable);

    void showLoading();

    void hideLoading();

    void showToast(int resId);
}
