/*
 * Backs the screen where one doorbell voice is chosen from the model's list, and lets the user
 * preview a voice by downloading and playing it. The constructor fills the view from the model at
 * once, and shows a device-default toast when the model's check id is negative. chooseAudio shows
 * loading and hands the id to the model. The model's handler messages come back through
 * handleMessage, where code 102 shows a success toast and closes the activity. Playback decrypts
 * the file when the bean has a key, then uses a new AudioPlayer whose listener drives the view's
 * animation.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.audiomanager.encryption.FileEncryptionUtil;
import com.calverex.smart.camera.audiomanager.network.DownloadHelper;
import com.calverex.smart.camera.audiomanager.player.AudioPlayer;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.DoorbellVoiceSetActivity;
import com.calverex.smart.ipc.panelmore.model.DoorbellVoiceSetModel;
import com.calverex.smart.utils.ToastUtil;

import java.io.File;

import kotlin.Unit;

/**
 * DoorbellVoiceSetActivity event procession
 */
public class DoorbellVoiceSetPresenter extends BasePresenter {

    private static final String TAG = "DoorbellVoiceSetPresenter";
    private DoorbellVoiceSetActivity mView;
    private DoorbellVoiceSetModel model;
    private Context context;

    private AudioPlayer mAudioPlayer;
    private DownloadHelper mDownloadHelper;

    public DoorbellVoiceSetPresenter(Context context, DoorbellVoiceSetActivity view, String devId) {
        super(context);
        this.mView = view;
        this.context = context;
        // The model gets mHandler so its results come back through handleMessage.
        model = new DoorbellVoiceSetModel(context, devId, mHandler);
        // Shows the model's current list right away, before any refresh has been requested.
        updateList();

        if (model.getCheckId() < 0) {
            ToastUtil.shortToast(context, R.string.doorbell_voice_play_device_default);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every handled code hides loading and redraws the list with the current check id; 102
        // then shows a success toast and finishes the activity, and 103 shows a failure toast.
        switch (msg.what) {
            case 101:
                mView.hideLoading();
                updateList();
                break;
            case 102:
                mView.hideLoading();
                updateList();
                ToastUtil.shortToast(mView, R.string.success);
                mView.finishActivity();
                break;
            case 103:
                mView.hideLoading();
                updateList();
                ToastUtil.shortToast(mView, R.string.fail);
                break;
            default:
                break;
        }

        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    public void refreshData() {
        model.refreshData();
    }

    private void updateList() {
        // Passes the check id along with the list, so the view receives the current choice
        // together with the entries.
        mView.updateData(model.getAudioBeanList(), model.getCheckId());
    }

    public long getCheckId() {
        return model.getCheckId();
    }

    public void chooseAudio(long voiceType) {
        // Loading stays visible until a model message reaches handleMessage.
        mView.showLoading();
        model.chooseAudioId(voiceType);
    }

    public boolean isPlaying() {
        return mAudioPlayer != null && mAudioPlayer.isPlaying();
    }

    public void downloadAndPlay(AudioBean audio) {
        mView.showLoading();
        // Created on the first download and reused afterwards.
        if (mDownloadHelper == null) {
            mDownloadHelper = new DownloadHelper(context);
        }

        mDownloadHelper.download(
                audio.getUrl(),
                DoorbellVoiceSetPresenter::onDownloadProgress,
                path -> onDownloadSuccess(audio, path),
                this::onDownloadFailure
        );
    }

    private void playAudio(AudioBean audioBean, String filePath) {
        File file;
        // An empty key plays the downloaded file directly; otherwise the decrypted file is played.
        if (TextUtils.isEmpty(audioBean.getEncryption().getKey())) {
            file = new File(filePath);
        } else {
            file = FileEncryptionUtil.decryptFile(context, new File(filePath), audioBean.getEncryption().getKey());
        }
        // A null or missing file leads to a toast instead of playback.
        if (file != null && file.exists()) {
            L.d(TAG, "playAudio: filePath: " + file.getAbsolutePath());
            // Stops a player that is still playing before the field is replaced.
            stopPlay();

            mAudioPlayer = new AudioPlayer(context);
            // The view's animation follows the play state: the bean while playing, null when
            // stopped.
            mAudioPlayer.setPlayStateChangeListener(new AudioPlayer.PlayStateChangeListener() {
                @Override
                public void onPlayStateChange(boolean isPlay) {
                    L.d(TAG, "onPlayStateChange: isPlay: " + isPlay);
                    if (isPlay) {
                        mView.setAnimAudio(audioBean);
                    } else {
                        mView.setAnimAudio(null);
                    }
                }

                @Override
                public void onProgressChange(float progress) {

                }

                @Override
                public void onAudioFocusLoss() {
                    // Losing audio focus stops playback.
                    stopPlay();
                }
            });
            mAudioPlayer.startPlaying(file.getAbsolutePath());
        } else {
            ToastUtil.showToast(context, R.string.ipc_cloud_download_failed);
        }
    }

    public void stopPlay() {
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            // The listener is removed before stopping, so only the next lines clear the view's
            // animation.
            mAudioPlayer.setPlayStateChangeListener(null);
            mAudioPlayer.stopPlaying();
            mView.setAnimAudio(null);
        }
    }

    /**
     * Hides loading, then plays the downloaded file; returns null where the Kotlin callback
     * expects Unit.
     */
    private Unit onDownloadSuccess(AudioBean audioBean, String path) {
        mView.hideLoading();
        playAudio(audioBean, path);
        return null;
    }

    /**
     * Progress updates are ignored.
     */
    public static Unit onDownloadProgress(Float progress) {
        return null;
    }

    private Unit onDownloadFailure(String path, Integer code) {
        mView.hideLoading();
        ToastUtil.showToast(context, R.string.ipc_cloud_download_failed);
        return null;
    }
}
