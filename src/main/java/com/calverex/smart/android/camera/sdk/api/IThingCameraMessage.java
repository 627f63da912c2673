package com.calverex.smart.android.camera.sdk.api;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;

/** The alarm messages (motion and the like) that cameras leave in the cloud. */
public interface IThingCameraMessage {
    void deleteMotionMessageList(List<String> ids, IThingResultCallback<Boolean> callback);

    void destroy();

    /** The picture of the camera's latest message. */
    void getLatestMessageImage(String deviceId, IThingResultCallback<String> callback);

    /** The tags the cloud's recognition puts on the camera's AI messages. */
    void getMessageAITags(String deviceId, IThingResultCallback<List<AITagBean>> callback);

    /** The classes the camera's messages are sorted in. */
    void queryAlarmDetectionClassify(String deviceId, IThingResultCallback<List<CameraMessageClassifyBean>> callback);

    /** The days of a month (in the time zone given) on which the camera left messages of a type. */
    void queryMotionDaysByMonth(String deviceId, int year, int month, String timeZone, String msgType, IThingResultCallback<List<String>> callback);

    void queryMotionDaysByMonth(String deviceId, int year, int month, IThingResultCallback<List<String>> callback);

    void queryMotionDaysByMonth(String deviceId, int year, int month, String timeZone, IThingResultCallback<List<String>> callback);

    /** A page of the camera's messages between two times (seconds), of the codes given (null: all). */
    void getAlarmDetectionMessageList(String deviceId, int startTime, int endTime, String[] msgCodes, int offset, int limit, int msgType, boolean keepOrig, IThingResultCallback<List<CameraMessageBean>> callback);

    void getAlarmDetectionMessageList(String deviceId, int startTime, int endTime, String[] msgCodes, int offset, int limit, IThingResultCallback<List<CameraMessageBean>> callback);

    void getAlarmDetectionMessageList(String deviceId, int startTime, int endTime, String[] msgCodes, String[] sourceIds, int offset, int limit, IThingResultCallback<List<CameraMessageBean>> callback);

    /** The address of the camera cloud's video check service. */
    void getVideoCheckServiceUrl(Business.ResultListener<JSONObject> listener);
}
