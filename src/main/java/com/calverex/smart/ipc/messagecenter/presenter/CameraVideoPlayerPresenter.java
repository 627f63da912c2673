/*
 * Presenter for playing one camera message video. Its public methods forward to a
 * CameraVideoPlayModel, and playback calls usually pair a video action with a voice action.
 * handleMessage turns the model's coded messages on the shared handler into view updates. Most
 * codes treat arg1 0 as success and 1 as failure; progress codes carry an Integer, or a Map for
 * playback. Download and share each have codes that open a dialog, update its progress and close
 * it.
 */
package com.calverex.smart.ipc.messagecenter.presenter;

import android.content.Context;
import android.os.Message;

import com.baidu.a.l;
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.model.CameraVideoPlayModel;
import com.calverex.smart.ipc.messagecenter.model.ICameraVideoPlayModel;
import com.calverex.smart.ipc.messagecenter.videoplayer.VideoPlayerController;
import com.calverex.smart.ipc.messagecenter.view.ICameraVideoPlayView;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class CameraVideoPlayerPresenter extends BasePresenter {

    private static final String TAG = "CameraVideoPlayerPresenter";

    private ICameraVideoPlayView playView;

    private ICameraVideoPlayModel playModel;

    public CameraVideoPlayerPresenter(Context context, String devId, ICameraVideoPlayView view) {
        super(context);
        playView = view;
        // The model is given mHandler, so its results arrive as messages in handleMessage.
        playModel = new CameraVideoPlayModel(context, devId, mHandler);
    }

    public void videoPlay(String devId, int keyId, String path) {
        // Defaults to playing with sound.
        videoPlay(devId, keyId, path, true);
    }

    public void videoPlay(String devId, int keyId, String path, boolean isPlayVoice) {
        playModel.playVideo(devId, keyId, path);
        if (isPlayVoice) {
            playModel.playVideoVoice();
        }
    }

    public void videoPause() {
        // Pausing always stops voice too, so a later videoResume(false) comes back muted.
        playModel.pauseVideo();
        playModel.stopVideoVoice();
    }

    public void videoResume() {
        videoResume(true);
    }

    public void videoResume(boolean isPlayVoice) {
        playModel.resumeVideo();
        if (isPlayVoice) {
            playModel.playVideoVoice();
        }
    }

    public void onPause() {
        // Only an in-progress download is cancelled when the screen pauses; playback and sharing
        // continue.
        if (playModel.isDownloading()) {
            playModel.cancelDownload();
        }
    }

    public void voicePlay() {
        // Voice changes only in PLAYING or PAUSED state; in any other state, such as COMPLETED,
        // the call does nothing.
        if (playModel.getPlayState() == CameraVideoPlayModel.CloudPlayState.STATE_PLAYING || playModel.getPlayState() == CameraVideoPlayModel.CloudPlayState.STATE_PAUSED) {
            playModel.playVideoVoice();
        }
    }

    public void voiceStop() {
        if (playModel.getPlayState() == CameraVideoPlayModel.CloudPlayState.STATE_PLAYING || playModel.getPlayState() == CameraVideoPlayModel.CloudPlayState.STATE_PAUSED) {
            playModel.stopVideoVoice();
        }
    }

    public void videoStop() {
        // Voice is stopped along with the video, so no sound remains after a stop.
        playModel.stopVideo();
        playModel.stopVideoVoice();
    }

    public int getSdkProvider() {
        return 2;
    }

    public boolean isPlaying() {
        return playModel.isPlaying();
    }

    public boolean isVoicePlaying() {
        return playModel.isVoicePlaying();
    }

    public boolean isPlayEnd() {
        // True only in COMPLETED; every other state, stopped included, reports false.
        return playModel.getPlayState() == CameraVideoPlayModel.CloudPlayState.STATE_COMPLETED;
    }

    public void deleteMessage(String msgId) {
        ArrayList msgIds = l.f(msgId);
        playModel.deleteMessage(msgIds);
    }

    public void generateMonitor(IRegistorIOTCListener callback) {
        playModel.generateMonitor(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the base cleanup before the model's.
        playModel.onDestroy();
    }

    public void downloadVideo(@Nullable String fileName, @Nullable String path) {
        playModel.downloadVideo(fileName, path);
    }

    public void cancelDownload() {
        playModel.cancelDownload();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10099:
                if (msg.arg1 == 0) {
                    playView.startPlay();
                }
                break;
            case 10103:
                if (msg.arg1 == 0) {
                    playView.updatePlayStateView(VideoPlayerController.VideoPlayState.RESUME);
                }
                break;
            case 10101:
                // Resumes and shows PLAY whatever arg1 is; when arg1 is 1, the error view is shown
                // after that.
                playModel.resumeVideo();
                playView.updatePlayStateView(VideoPlayerController.VideoPlayState.PLAY);
                if (msg.arg1 == 1) {
                    L.v(TAG, "play video fail");
                    playView.playError();
                }
                break;
            case 10102:
                if (msg.arg1 == 0) {
                    playView.updatePlayStateView(VideoPlayerController.VideoPlayState.PAUSE);
                }
                break;
            case 10104:
                if (msg.arg1 == 0) {
                    // An arg1 other than 0 or 1 leaves the view unchanged.
                    playView.finishPlay();
                } else if (msg.arg1 == 1) {
                    playView.playError();
                }
                break;
            case 10100:
                // obj must be a Map, or the cast fails.
                playView.updatePlayProgress((Map) msg.obj);
                break;
            case 11006:
                // 获取到横幅数据回调
                if (msg.arg1 == 0) {
                    playView.cloudBanner((CameraCloudBannerBean) msg.obj);
                }
                break;
            case 11005:
                if (msg.arg1 == 0) {
                    // finishActivity runs before deleteMessageSuccess, which receives obj as a
                    // String.
                    playView.finishActivity();
                    playView.deleteMessageSuccess((String) msg.obj);
                } else if (msg.arg1 == 1) {
                    playView.deleteMessageFail();
                }
                break;
            case 11007:
                // 获取到云存储状态回调
                if (msg.arg1 == 0) {
                    playView.cloudServiceStatus((CloudStatusBean) msg.obj);
                }
                break;
            case 10110:
                if (msg.arg1 == 0) {
                    playView.playVoice(true);
                }
                break;
            case 10105:
                if (msg.arg1 == 0) {
                    playView.playVoice(false);
                }
                break;
            case 11008:
                if (msg.arg1 == 0) {
                    playView.showShareDialog();
                } else {
                    L.e(TAG, "share video msg err: " + msg.obj);
                    playView.showToast(R.string.fail);
                }
                break;
            case 11009:
                L.d(TAG, "share video msg progress " + msg.obj);
                // obj must be an Integer, or the cast fails.
                playView.showShareProgress((Integer) msg.obj);
                break;
            case 11010:
                // The dialog closes on every 11010 result, and a toast follows only when arg1 is
                // 1.
                playView.hideShareDialog();
                if (msg.arg1 == 1) {
                    playView.showToast(R.string.fail);
                }
                break;
            case 11011:
                playView.hideShareDialog();
                break;
            case 10109:
                // Closes the download dialog unconditionally, with no toast.
                playView.hideDownloadDialog();
                break;
            case 10106:
                if (msg.arg1 == 0) {
                    playView.showDownloadDialog();
                } else {
                    L.e(TAG, "download video msg err: " + msg.obj);
                    playView.showToast(R.string.fail);
                }
                break;
            case 10107:
                L.d(TAG, "download video msg progress " + msg.obj);
                playView.showDownloadProgress((Integer) msg.obj);
                break;
            case 10108:
                // Closes the dialog on every result; only arg1 1 adds the failure toast.
                playView.hideDownloadDialog();
                if (msg.arg1 == 1) {
                    playView.showToast(R.string.fail);
                }
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 查询云存储状态
     * @param devId 设备id
     */
    public void queryCloudServiceStatus(String devId) {
        // The view receives a CloudStatusBean when code 11007 arrives with arg1 0.
        playModel.queryCloudServiceStatus(devId);
    }

    public void getCloudBannerInfo(String devId) {
        // A banner reaches the view only through code 11006 with arg1 0, cast to
        // CameraCloudBannerBean.
        playModel.getCloudBannerInfo(devId);
    }

    public void shareVideo(String fileName, String path) {
        // Code 11008 opens the share dialog on success, 11009 updates its progress, and 11010 or
        // 11011 closes it.
        playModel.shareVideo(fileName, path);
    }

    public void cancelShareVideo() {
        playModel.cancelShareVideo();
    }

}
