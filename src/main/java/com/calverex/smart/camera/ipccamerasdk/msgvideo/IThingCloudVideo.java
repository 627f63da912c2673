package com.calverex.smart.camera.ipccamerasdk.msgvideo;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnP2PCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;

/**
 * A player for the video clips attached to camera messages, fetched from the camera cloud and
 * decrypted with the message's key. Frames go to the registered view, progress to the listener.
 */
public interface IThingCloudVideo {
    /** Opens a player session for devId, caching what it fetches under cachePath. */
    void createCloudDevice(String cachePath, String devId, OperationDelegateCallBack callBack);

    void deinitCloudVideo();

    /** The view the decoded frames are drawn on. */
    void generateCloudCameraView(IRegistorIOTCListener view);

    void registorOnP2PCameraListener(OnP2PCameraListener listener);

    void removeOnDelegateP2PCameraListener();

    /** Plays the clip at url from startTime (seconds); onStart answers the start, onFinish the end of the clip. */
    void playVideo(String url, int startTime, String encryptKey, OperationCallBack onStart, OperationCallBack onFinish);

    void pauseVideo(OperationCallBack callBack);

    void resumeVideo(OperationCallBack callBack);

    void stopVideo(OperationCallBack callBack);

    /** mute 1 silences the clip, 0 lets it be heard. */
    void setCloudVideoMute(int mute, OperationDelegateCallBack callBack);

    void audioClose();

    /**
     * Saves the clip at url, decrypted with encryptKey, as folder/fileName (and its cover as
     * folder/coverName when given): onStart answers the start, progress reports percent,
     * onFinish the end.
     */
    void startVideoMessageDownload(String url, String encryptKey, String folder, String fileName, String coverName,
                                   OperationCallBack onStart, ProgressCallBack progress, OperationCallBack onFinish);

    void cancelCloudDataDownload(OperationCallBack callBack);

    /** Plays the audio clip at url from startTime, decrypted with encryptKey: onStart answers the start, onFinish the end. */
    void playAudio(String url, int startTime, String encryptKey, OperationCallBack onStart, OperationCallBack onFinish);

    void pauseAudio(OperationCallBack callBack);

    void resumeAudio(OperationCallBack callBack);

    void stopAudio(OperationCallBack callBack);

    /**
     * Cuts the MJPEG clip at url, decrypted with encryptKey, into pictures under path; the answer's
     * data is JSON with the pictures' file names and times (jpegInfo).
     */
    void startConvertIFrameToImageForVideoMessage(String url, String encryptKey, String path, OperationDelegateCallBack callBack);

    void cancelConvertIFrameToImageForVideoMessage();
}
