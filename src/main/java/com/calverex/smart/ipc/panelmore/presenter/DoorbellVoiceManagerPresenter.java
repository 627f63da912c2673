/*
 * Drives the doorbell voice list screen, linking the activity and the model for list changes,
 * recording and download-then-play. The model is given this presenter's handler, and handleMessage
 * turns its message codes into loading, list-refresh and toast updates on the view. Playback
 * downloads a voice by URL and decrypts it when the bean carries a key. It then stops any playing
 * audio and starts a new AudioPlayer. Recording is capped by a delayed runnable posted on the same
 * handler, so startRecord, stopRecord and cancelRecord each clear that runnable before they change
 * recorder state.
 */
package com.calverex.smart.ipc.panelmore.presenter;

import android.Manifest;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.audiomanager.encryption.FileEncryptionUtil;
import com.calverex.smart.camera.audiomanager.network.DownloadHelper;
import com.calverex.smart.camera.audiomanager.player.AudioPlayer;
import com.calverex.smart.camera.audiomanager.recorder.AudioRecorder;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.DoorbellVoiceManagerActivity;
import com.calverex.smart.ipc.panelmore.model.DoorbellVoiceManagerModel;
import com.calverex.smart.utils.FileUtil;

import java.io.File;
import java.util.List;

import kotlin.Unit;

/**
 * DoorbellVoiceManagerActivity event procession
 */
public class DoorbellVoiceManagerPresenter extends BasePresenter {

    private static final String TAG = "DoorbellVoiceManagerPresenter";
    private DoorbellVoiceManagerActivity mView;
    private DoorbellVoiceManagerModel model;
    private Context context;

    private AudioPlayer mAudioPlayer;
    private DownloadHelper mDownloadHelper;

    /**
     * Recording limit in milliseconds (7000), used as the delay before delayToStopRecord runs.
     */
    public static final int MAX_RECORD_TIME = 7 * 1000;
    public static final int MAX_RECORD_LIST = 8;
    public static final int MIN_RECORD_LIST = 1;

    /**
     * True only after startRecording reported success; stopRecord and cancelRecord reset it to
     * false.
     */
    private boolean isInRecord;
    /**
     * Created lazily in startRecord and set to null when recording stops or is cancelled, so the
     * next recording gets a fresh recorder.
     */
    private AudioRecorder mAudioRecorder;

    public DoorbellVoiceManagerPresenter(Context context, DoorbellVoiceManagerActivity view, String devId) {
        super(context);
        this.mView = view;
        this.context = context;
        // The model posts its results to mHandler, which routes them to handleMessage below.
        model = new DoorbellVoiceManagerModel(context, devId, mHandler);
    }

    /**
     * Posted by startRecord with a MAX_RECORD_TIME delay; when it fires it asks the view to stop,
     * so the view rather than this presenter ends a timed-out recording.
     */
    private Runnable delayToStopRecord = () -> stopRecordOnTimeout();

    @Override
    public boolean handleMessage(Message msg) {
        // Every handled code except 104 hides loading and reads the model's list into the view
        // again; 102, 103 and 105 also show a toast.
        switch (msg.what) {
            case 101:
                mView.hideLoading();
                updateList();
                break;
            case 102:
                mView.hideLoading();
                updateList();
                CameraToastUtil.showToast(context, R.string.ipc_cloud_delete_success);
                break;
            case 103:
                mView.hideLoading();
                updateList();
                CameraToastUtil.showToast(context, R.string.ipc_cloud_delete_failure);
                break;
            case 104:
                // Code 104 only asks the model to reload and leaves the view untouched.
                model.refreshData();
                break;
            case 105:
                mView.hideLoading();
                updateList();
                CameraToastUtil.showToast(context, R.string.fail);
                break;
            default:
                break;
        }

        // Every code, handled or not, also reaches the base handler.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the model after the base presenter's own cleanup.
        model.onDestroy();
    }

    public void refreshData() {
        model.refreshData();
    }

    public void updateList() {
        mView.updateData(model.getAudioBeanList());
    }

    public void updateAudioBean(AudioBean askAudio, String name) {
        model.updateAudioBean(askAudio, name);
    }

    public void deleteAudio(AudioBean askAudio) {
        model.deleteAudio(askAudio);
    }

    public List<AudioBean> getRecordList() {
        return model.getAudioBeanList();
    }

    public int getRecordListSize() {
        List<AudioBean> audioBeanList = model.getAudioBeanList();
        // A null list from the model counts as size 0.
        return audioBeanList == null ? 0 : audioBeanList.size();
    }

    public long getCheckId() {
        return model.getCheckId();
    }

    public void addAudioBean(String voiceName, String voicePath) {
        model.addAudioBean(voiceName, voicePath);
    }

    public boolean isPlaying() {
        return mAudioPlayer != null && mAudioPlayer.isPlaying();
    }

    /**
     * Loading is shown before the asynchronous download; both the success and the failure callback
     * hide it again.
     */
    public void downloadAndPlay(AudioBean audio) {
        mView.showLoading();
        // One DownloadHelper is created on first use and reused for later downloads.
        if (mDownloadHelper == null) {
            mDownloadHelper = new DownloadHelper(context);
        }

        // The callbacks are Kotlin function types, hence the Unit-returning handlers at the end of
        // the class; the success lambda captures the bean so playAudio can read its encryption
        // key.
        mDownloadHelper.download(
                audio.getUrl(),
                DoorbellVoiceManagerPresenter::onDownloadProgress,
                path -> onDownloadSuccess(audio, path),
                this::onDownloadFailure
        );
    }

    private void playAudio(AudioBean audioBean, String filePath) {
        File file;
        // With an empty key the downloaded file is played as it is; otherwise the file returned by
        // FileEncryptionUtil is played instead.
        if (TextUtils.isEmpty(audioBean.getEncryption().getKey())) {
            file = new File(filePath);
        } else {
            file = FileEncryptionUtil.decryptFile(context, new File(filePath), audioBean.getEncryption().getKey());
        }
        // A null result from decryption or a missing file ends in the download-failed toast
        // instead of playback.
        if (file != null && file.exists()) {
            L.d(TAG, "playAudio: filePath: " + file.getAbsolutePath());
            // Stops the previous player before the field is overwritten; a previous player that is
            // not playing is replaced without being stopped.
            stopPlay();

            mAudioPlayer = new AudioPlayer(context);
            // Keeps the view's animation in step with playback: the playing bean while audio runs,
            // null otherwise.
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
                    // Losing audio focus stops playback and clears the animation.
                    stopPlay();
                }
            });
            mAudioPlayer.startPlaying(file.getAbsolutePath());
        } else {
            CameraToastUtil.showToast(context, R.string.ipc_cloud_download_failed);
        }
    }

    public void stopPlay() {
        L.d(TAG, "stopPlay: 1");
        // Does nothing when there is no player or it is no longer playing.
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            L.d(TAG, "stopPlay: 2");
            // The listener is detached before stopping, so stopping cannot call onPlayStateChange;
            // the animation is cleared directly on the next lines.
            mAudioPlayer.setPlayStateChangeListener(null);
            mAudioPlayer.stopPlaying();
            mView.setAnimAudio(null);
        }
    }

    /**
     * Stops the recorder as stopRecord does but deletes the resulting file; returns true only when
     * the recorder gave back a non-empty path.
     */
    public boolean cancelRecord() {
        L.d(TAG, "cancelRecord: ");
        // Removing the timeout first keeps it from asking the view to stop a recording that is
        // already gone.
        mHandler.removeCallbacks(delayToStopRecord);
        isInRecord = false;
        String path = null;
        if (mAudioRecorder != null) {
            path = mAudioRecorder.stopRecording();
            mAudioRecorder = null;
        }
        if (!TextUtils.isEmpty(path)) {
            FileUtil.delete(new File(path));
            return true;
        }
        return false;
    }

    private void stopRecordOnTimeout() {
        mView.stopRecord();
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    public void startRecord(AudioRecorder.OnAudioRecordListener listener) {
        // Clears any pending timeout so a restart gets a full MAX_RECORD_TIME window.
        mHandler.removeCallbacks(delayToStopRecord);
        if (mAudioRecorder == null) {
            mAudioRecorder = new AudioRecorder(context);
            mAudioRecorder.setOnAudioRecordListener(listener);
        }
        isInRecord = mAudioRecorder.startRecording(context);
        if (isInRecord) {
            // The timeout is armed only when recording really started; a start at 0 ms asks the
            // view to stop at 7000 ms unless stopRecord or cancelRecord runs first.
            mHandler.postDelayed(delayToStopRecord, MAX_RECORD_TIME);
        }
    }

    public boolean isInRecord() {
        return isInRecord;
    }

    /**
     * Returns the recorder's file path, or null when no recorder existed.
     */
    public String stopRecord() {
        L.d(TAG, "stopRecord: ");
        mHandler.removeCallbacks(delayToStopRecord);
        isInRecord = false;
        String path = null;
        if (mAudioRecorder != null) {
            path = mAudioRecorder.stopRecording();
            mAudioRecorder = null;
        }
        return path;
    }

    /**
     * Returns null where the Kotlin callback expects Unit.
     */
    private Unit onDownloadSuccess(AudioBean audioBean, String path) {
        mView.hideLoading();
        playAudio(audioBean, path);
        return null;
    }

    /**
     * Download progress is ignored.
     */
    public static Unit onDownloadProgress(Float progress) {
        return null;
    }

    private Unit onDownloadFailure(String path, Integer code) {
        // Any failure code leads to the same toast after loading is hidden.
        mView.hideLoading();
        CameraToastUtil.showToast(context, R.string.ipc_cloud_download_failed);
        return null;
    }
}
