/*
 * Callback contract through which a presenter drives a message-center video screen: playback
 * start, finish, errors, progress and play state, voice, download and share dialogs with their
 * progress, message deletion results, cloud service status and banner, toasts and closing the
 * activity.
 */
package com.calverex.smart.ipc.messagecenter.view;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;

import java.util.Map;

public interface ICameraVideoPlayView {
    void cloudBanner(CameraCloudBannerBean cameraCloudBannerBean);

    void cloudServiceStatus(CloudStatusBean cloudStatusBean);

    void deleteMessageFail();

    void deleteMessageSuccess(String message);

    void finishActivity();

    void finishPlay();

    void hideDownloadDialog();

    void hideShareDialog();

    void playError();

    void playVoice(boolean enable);

    void showDownloadDialog();

    void showDownloadProgress(int progress);

    void showShareDialog();

    void showShareProgress(int progress);

    void showToast(int resId);

    void startPlay();

    void updatePlayProgress(Map<String, Long> map);

    /**
     * Receives the controller's PLAY, PAUSE or RESUME value.
     */
    void updatePlayStateView(VideoPlayerController.VideoPlayState videoPlayState);
}
