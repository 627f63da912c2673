package com.calverex.smart.camera.middleware.p2p;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.bean.IPCRecordConfig;
import com.calverex.smart.android.camera.sdk.bean.IPCSnapshotConfig;
import com.calverex.smart.camera.camerasdk.bean.CameraStatusBean;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnCameraStatusUpdateCallback;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

import java.util.concurrent.Executor;

/**
 * A camera reached over its P2P session: connecting, the live picture (drawn on the view given to
 * generateCameraView), and its listeners. T is the kind of view the camera draws on.
 */
public interface IThingSmartCameraP2P<T> {
    /** Hands the camera the view (an IRegistorIOTCListener) that draws its picture. */
    void generateCameraView(T view);

    void registerP2PCameraListener(OnP2PCameraListener listener);

    void removeOnP2PCameraListener(OnP2PCameraListener listener);

    void connect(String devId, OperationDelegateCallBack callBack);

    void disconnect(OperationDelegateCallBack callBack);

    /** Drops the session at once, whatever it is doing. */
    default void disconnectDirect(OperationDelegateCallBack callBack) {
        disconnect(callBack);
    }

    boolean isConnecting();

    /** The index (LocalAlbumData JSON) of the files in the camera's album albumName. */
    void queryAlbumFileIndex(String albumName, OperationDelegateCallBack callBack);

    /**
     * Downloads the album's files named in filesJson ({"files":[...]}) to path, their thumbnails
     * only when thumbnail is true; finish hears of each file.
     */
    void startDownloadAlbumFile(String albumName, String path, String filesJson, boolean thumbnail,
                                OperationDelegateCallBack callBack, ProgressCallBack progressCallBack,
                                com.calverex.smart.camera.camerasdk.thingplayer.callback.FileDownLoadProgressCallBack fileProgressCallBack,
                                com.calverex.smart.camera.camerasdk.thingplayer.callback.FileDownloadFinishCallBack finishCallBack);

    void cancelDownloadAlbumFile(OperationDelegateCallBack callBack);

    /** Deletes the album's files named in filesJson; finish hears when they are gone. */
    void deleteAlbumFile(String albumName, String filesJson, OperationDelegateCallBack callBack, OperationDelegateCallBack finish);

    void startPreview(int clarity, OperationDelegateCallBack callBack);

    void stopPreview(OperationDelegateCallBack callBack);

    void destroyP2P();

    /** Ends what the camera object does for its screen (streams, talk) before destroyP2P. */
    void destroyCameraBusiness();

    /** Marks the camera with the tag of the screen model that owns it. */
    void setCameraTag(int tag);

    /** Mutes (1) or unmutes (0) the camera's sound in the live picture. */
    void setMute(int mute, OperationDelegateCallBack callBack);

    /** Mutes (1) or unmutes (0) the sound of the stream of playMode (null: the live picture). */
    void setMute(ICameraP2P.PLAYMODE playMode, int mute, OperationDelegateCallBack callBack);

    /** 1 when the live picture's sound is muted, else 0. */
    int getMute();

    /** 1 when the sound of the stream of playMode is muted, else 0. */
    int getMute(ICameraP2P.PLAYMODE playMode);

    /** Sets the voice changer applied to what the phone says through the camera (0: none). */
    void setAudioEffect(int effect);

    /** Opens the talk-back: the phone's microphone goes to the camera's speaker. */
    void startAudioTalk(OperationDelegateCallBack callBack);

    void stopAudioTalk(OperationDelegateCallBack callBack);

    /** Turns the talk-back's acoustic echo cancelling on or off. */
    void enableAudioAEC(Boolean enable, OperationDelegateCallBack callBack);

    /** Turns the talk-back's automatic gain control on or off. */
    void enableAudioAGC(Boolean enable, OperationDelegateCallBack callBack);

    /** Turns the talk-back's noise suppression on or off. */
    void enableAudioNS(Boolean enable, OperationDelegateCallBack callBack);

    /** Where the session stands now. */
    CameraStatusBean getCameraStatus();

    /** Hears every change of getCameraStatus. */
    void setCameraStatusUpdateCallback(OnCameraStatusUpdateCallback callback);

    /** The executor the camera's work runs on. */
    Executor getExecutor();

    /** Makes the camera's work run on executor. */
    void setSync(Executor executor);

    boolean isRecording();

    boolean isTalking();

    /** The picture quality the camera sends now; the callback gets it. */
    void getVideoClarity(OperationDelegateCallBack callBack);

    /** Starts sending the phone camera's picture to the camera (a two-way video call). */
    void startVideoTalk(OperationDelegateCallBack callBack);

    void stopVideoTalk(OperationDelegateCallBack callBack);

    void pauseVideoTalk(OperationDelegateCallBack callBack);

    void resumeVideoTalk(OperationDelegateCallBack callBack);

    /** Opens the phone's camera for a video talk; false when it can't be opened. */
    boolean startVideoCapture();

    void stopVideoCapture();

    /** Turns to the phone's other camera; false when it can't. */
    boolean switchCamera();

    /** Starts the live picture at the camera's current clarity. */
    void startPreview(OperationDelegateCallBack callBack);

    void setVideoClarity(int mode, OperationDelegateCallBack callBack);

    /** Plays the phone's sound through its loudspeaker (true) or earpiece. */
    void setLoudSpeakerStatus(boolean enable);

    void snapshotWithConfig(Context context, IPCSnapshotConfig config, OperationDelegateCallBack callBack);

    /** Saves the picture of the given stream, turned by rotateMode, into the folder path. */
    default void snapshot(String path, Context context, ICameraP2P.PLAYMODE playMode, int rotateMode, OperationDelegateCallBack callBack) {
        IPCSnapshotConfig config = new IPCSnapshotConfig();
        config.setDictionary(path);
        config.setMode(playMode == null ? 0 : playMode.ordinal());
        config.setRotateMode(rotateMode);
        snapshotWithConfig(context, config, callBack);
    }

    void startRecordLocalMp4(String folderPath, Context context, int rotateMode, OperationDelegateCallBack callBack);

    void stopRecordLocalMp4(IPCRecordConfig config, OperationDelegateCallBack callBack);

    /** Ends the recording under way with no settings of its own. */
    default void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        stopRecordLocalMp4(null, callBack);
    }

    /** The days (MonthDays JSON) of a month with recordings on the card. */
    void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack);

    /** The recorded pieces (RecordInfoBean JSON) of a day on the card. */
    void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack);

    /** Plays the card's recording from startTime to stopTime (s) beginning at playTime; finish hears its end. */
    void startPlayBack(int startTime, int stopTime, int playTime, OperationDelegateCallBack callBack, OperationDelegateCallBack finish);

    void setPlayBackSpeed(int speed, OperationDelegateCallBack callBack);

    /** Saves the card's recording between the two times to folderPath/fileName. */
    void startPlayBackDownload(int startTime, int stopTime, String folderPath, String fileName, OperationDelegateCallBack callBack,
                               ProgressCallBack progressCallBack, OperationDelegateCallBack finish);

    /** Deletes a day's ("yyyyMMdd") recordings from the card. */
    void deletePlaybackDataByDay(String day, OperationDelegateCallBack callBack, OperationDelegateCallBack finish);

    /** The month ("yyyyMM") of the last queryRecordDaysByMonth. */
    String getMonthKey();

    /** The day ("yyyyMMdd") of the last queryRecordTimeSliceByDay. */
    String getDayKey();

    void pausePlayBack(OperationDelegateCallBack callBack);

    void resumePlayBack(OperationDelegateCallBack callBack);

    void stopPlayBack(OperationDelegateCallBack callBack);

    /** Stops a startPlayBackDownload under way. */
    void stopPlayBackDownload(OperationDelegateCallBack callBack);

    /** Playback asks wake-ups of a sleeping camera to be left alone (true). */
    void setIgnoreAwaking(boolean ignore);
}
