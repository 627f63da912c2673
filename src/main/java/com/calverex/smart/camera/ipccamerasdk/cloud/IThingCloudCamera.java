package com.calverex.smart.camera.ipccamerasdk.cloud;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

import java.util.ArrayList;
import java.util.List;

/** A camera's cloud storage: whether the service is bought and in use, and where to buy it. */
public interface IThingCloudCamera {
    /** Opens the cloud session of devId, caching what it fetches under cachePath. */
    void createCloudDevice(String cachePath, String devId);

    void queryCloudServiceStatus(String devId, IThingResultCallback<CloudStatusBean> callback);

    /** An NVR's cloud disk: "propertyList" holds one entry per channel (nodeId, openStatus). */
    void queryCloudDiskProperty(String devId, IThingResultCallback<JSONObject> callback);

    /**
     * The address of a video inspection report (checkType, periodId, message msgId of camera uuid),
     * in the language lang; the listener gets an object whose "url" is the page.
     */
    void getVideoCheckUrlConfig(String checkType, long periodId, boolean isMessage, String msgId, String uuid,
                                String extra, String lang, Business.ResultListener<JSONObject> listener);

    /** The web page where cloud storage for devId is bought, for the home gid. */
    void getCloudStorageUrl(long gid, String devId, IThingResultCallback<String> callback);

    /** The recorded pieces of devId's cloud timeline whose names start with one of prefixes. */
    void getTimeLineInfoWithPrefix(String devId, ArrayList<Integer> prefixes, IThingResultCallback<List<TimePieceBean>> callback);

    /**
     * Downloads the cloud recording from startTime to endTime (seconds) into folder/fileName.mp4,
     * with the piece's authority JSON and the recording's encryptKey: onStart, progress, onFinish.
     */
    void startCloudDataDownload(int startTime, int endTime, String authorityJson, String encryptKey, String folder,
                                String fileName, OperationCallBack onStart, ProgressCallBack progress, OperationCallBack onFinish);

    /** Stops the running download of cloud recordings. */
    void stopCloudDataDownload(OperationCallBack callBack);

    /** Binds a player view to the cloud camera's stream. */
    void generateCloudCameraView(IRegistorIOTCListener view);

    /** The days, in the time zone timeZoneId, on which devId has cloud recordings. */
    void queryCloudDays(String devId, String timeZoneId, IThingResultCallback<List<CloudDayBean>> callback);

    /** The recorded pieces of devId's cloud timeline from startTime to endTime (seconds). */
    void getTimeLineInfo(String devId, long startTime, long endTime, IThingResultCallback<List<TimePieceBean>> callback);

    /** The event ranges of devId's cloud recordings from startTime to endTime (seconds), limit of them from offset. */
    void getMotionDetectionInfo(String devId, long startTime, long endTime, int limit, int offset,
                                IThingResultCallback<List<TimeRangeBean>> callback);

    /**
     * Plays the cloud recordings of the camera opened with createCloudDevice from startTime to endTime
     * (seconds): callBack when the play starts or fails, playFinishedCallBack when it reaches endTime.
     */
    void playCloudDataWithStartTime(long startTime, long endTime, boolean isEvent, OperationCallBack callBack,
                                    OperationCallBack playFinishedCallBack);

    void pausePlayCloudVideo(OperationDelegateCallBack callBack);

    void resumePlayCloudVideo(OperationDelegateCallBack callBack);

    void stopPlayCloudVideo(OperationDelegateCallBack callBack);

    /** Plays the cloud video at speed (1 normal, 3 double, 7 four times). */
    void setPlayCloudDataSpeed(int speed, OperationDelegateCallBack callBack);

    /** Mutes (1) or unmutes (0) the cloud video's sound. */
    void setCloudVideoMute(int mute, OperationDelegateCallBack callBack);

    /** Saves the frame shown into folder; the answer's data is the picture's path. */
    void snapshot(String folder, OperationDelegateCallBack callBack);

    /** Records the cloud video playing into folder/fileName until stopRecordLocalMp4. */
    void startRecordLocalMp4(String folder, String fileName, OperationDelegateCallBack callBack);

    void stopRecordLocalMp4(OperationDelegateCallBack callBack);

    /** Deletes devId's cloud recordings from startTime to endTime (seconds). */
    void deleteCloudVideo(String devId, long startTime, long endTime, IThingResultCallback<Boolean> callback);

    /** devId's cloud AI detection: whether it is an AI device, its switch and detection kinds. */
    void queryAIDetectConfig(String devId, IThingResultCallback<AIDetectConfigBean> callback);

    /** Switches devId's cloud AI detection on or off. */
    void enableAIDetect(String devId, boolean enable, IThingResultCallback<Boolean> callback);

    /** Switches one AI detection kind (eventType, an AI code) of devId on (state 1) or off (0). */
    void enableAIDetectEventType(String devId, String eventType, int state, IThingResultCallback<Boolean> callback);
}
