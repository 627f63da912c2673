/*
 * Builds and sends the camera message-center requests for a device: alarm message lists, message
 * deletion, the latest cover image, AI and sort tags, the days with motion in a month, and a
 * service domain query. Every request goes through the one BusinessProxy that getBusinessHolder
 * creates on first use and destroy releases. Alarm-list fetches take two steps: a storage secret
 * is taken from cachedSecret when it is non-empty, or else requested first, and only then is the
 * list request sent with a MessageListCallback holding that secret. Results reach the caller
 * through listener classes that wrap its callback.
 */
package com.calverex.smart.camera.middleware;

import app.bluetooth.receiver.TextJoiner;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.camera.sdk.api.IThingCameraMessage;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.camera.utils.chaos.L;
import com.calverex.smart.camera.utils.chaos.TimeZoneUtils;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.collections.a_2;

public final class CloudSecretManager implements IThingCameraMessage {
    /**
     * Storage secret handed to MessageListCallback; while it is null or empty, every alarm-list
     * fetch first sends a secret request.
     */
    public String cachedSecret;
    public BusinessProxy businessHolder;




    /**
     * All the getAlarmDetectionMessageList overloads delegate here. A null callback makes it
     * return before any request. The request JSON is built before the secret is known and captured
     * by the inner listener, so the same body is sent whether the secret comes from the cache or
     * from the network.
     */
    public final void fetchAlarmMessageList(final String deviceId, final int startTime, final int endTime, final String[] msgCodes, final String[] sourceIds, final int offset, final int limit, final int msgType, final boolean keepOrig, final IThingResultCallback<List<CameraMessageBean>> callback) {
        if (callback == null) {
            L.e(TAG_CAMERA, "getAlarmDetectionMessageList callback is null");
            return;
        }
        final com.alibaba.fastjson.JSONObject jsonObject = g_2.b("msgSrcId", deviceId);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        jsonObject.put("msgType", msgType);
        jsonObject.put("limit", limit);
        jsonObject.put("keepOrig", keepOrig);
        jsonObject.put("offset", offset);
        // msgCodes and sourceIds are optional filters: a null array leaves its key out of the JSON
        // rather than writing null.
        if (msgCodes != null) {
            jsonObject.put("msgCodes", msgCodes);
        }
        if (sourceIds != null) {
            jsonObject.put("sourceIds", sourceIds);
        }

        // Requests the message list once the storage secret is known
        IThingResultCallback<String> mListener = new IThingResultCallback<String>() {
            @Override
            public final void onSuccess(String secret) {
                // The body is serialized only at this point and sent as the single "json"
                // parameter of version 2.0 of the list API; the secret goes to
                // MessageListCallback, not into the request.
                Business business = getBusinessHolder();
                String string = jsonObject.toJSONString();
                MessageListCallback mListener = new MessageListCallback(callback, secret);
                Objects.requireNonNull(business);
                business.asyncRequest(TextJoiner.createParams("thing.m.msg.list.by.json", "2.0", "json", string), mListener);
            }

            @Override
            public final void onError(String errorCode, String errorMsg) {
                // A failed secret lookup is passed straight to the caller, and no list request is
                // sent.
                callback.onError(errorCode, errorMsg);
            }
        };

        // TextUtils.isEmpty treats both null and a zero-length string as missing, so either case
        // costs one extra round trip before the list request.
        if (TextUtils.isEmpty(cachedSecret)) {
            Business business = getBusinessHolder();
            Business.ResultListener<JSONObject> secretListener = new CloudSecretResultListener(this, mListener);
            Objects.requireNonNull(business);
            business.asyncRequest(TextJoiner.createParams("thing.m.ipc.storage.secret.get", "1.0", "devId", deviceId), JSONObject.class, secretListener);
        } else {
            // With a cached secret the continuation runs synchronously on the calling thread
            // rather than from a network callback.
            mListener.onSuccess(cachedSecret);
        }
    }

    /**
     * Deletes messages by id in one request. With a null callback it returns at once; with null or
     * empty ids it reports error code "-1310" and sends nothing.
     */
    @Override
    public final void deleteMotionMessageList(List<String> ids, IThingResultCallback<Boolean> callback) {
        if (callback == null) {
            L.e(TAG_CAMERA, "deleteMotionMessageList callback is null");
        } else if (ids == null || ids.isEmpty()) {
            callback.onError("-1310", "deleteMotionMessageList ids is empty");
        } else {
            // Joins the ids with commas and no trailing separator: ["a", "b", "c"] becomes
            // "a,b,c", and a single id is sent unchanged.
            StringBuilder idsBuilder = new StringBuilder();
            int index = 0;
            while (index < ids.size()) {
                idsBuilder.append(ids.get(index));
                if (index != ids.size() - 1) {
                    idsBuilder.append(",");
                }
                index++;
            }
            Business business = getBusinessHolder();
            String idsString = idsBuilder.toString();
            Business.ResultListener<Boolean> mListener = new DeleteMessagesCallback(callback);
            Objects.requireNonNull(business);
            business.asyncRequest(a_2.g("thing.m.msg.remove", "1.0", true, "ids", idsString), Boolean.class, mListener);
        }
    }

    /**
     * Asks for the cover image of one device, sending deviceId as the "devIds" parameter and
     * parsing the reply as a String.
     */
    @Override
    public final void getLatestMessageImage(String deviceId, IThingResultCallback<String> callback) {
        Business business = getBusinessHolder();
        Business.ResultListener<String> mCallback = new LatestImageCallback(callback);
        Objects.requireNonNull(business);
        business.asyncRequest(TextJoiner.createParams("thing.m.cover.get", "1.0", "devIds", deviceId), String.class, mCallback);
    }

    /**
     * Parses the reply as an ArrayList of AITagBean through asyncArrayList; a null callback makes
     * it return before any request.
     */
    @Override
    public final void getMessageAITags(String deviceId, IThingResultCallback<List<AITagBean>> callback) {
        if (callback == null) {
            L.e(TAG_CAMERA, "queryAlarmDetectionClassify callback is null");
            return;
        }
        Business business = getBusinessHolder();
        Business.ResultListener<ArrayList<AITagBean>> mCallback = new AITagsCallback(callback);
        Objects.requireNonNull(business);
        business.asyncArrayList(TextJoiner.createParams("m.ipc.msg.algorithm.tag.get", "1.0", "devId", deviceId), AITagBean.class, mCallback);
    }

    /**
     * Same shape as getMessageAITags, but against the sort-tag API and parsing
     * CameraMessageClassifyBean entries.
     */
    @Override
    public final void queryAlarmDetectionClassify(String deviceId, final IThingResultCallback<List<CameraMessageClassifyBean>> callback) {
        if (callback == null) {
            L.e(TAG_CAMERA, "queryAlarmDetectionClassify callback is null");
            return;
        }
        Business business = getBusinessHolder();
        Business.ResultListener<ArrayList<CameraMessageClassifyBean>> classifyListener = new MessageClassifyCallback(callback);
        Objects.requireNonNull(business);
        business.asyncArrayList(TextJoiner.createParams("thing.m.ipc.msg.sort.tag.get", "1.0", "devId", deviceId), CameraMessageClassifyBean.class, classifyListener);
    }

    /**
     * The other queryMotionDaysByMonth overloads delegate here. The device id placed in the body
     * comes from the DeviceBean that ScanHelperUtils returns for deviceId, not from deviceId
     * directly.
     */
    @Override
    public final void queryMotionDaysByMonth(final String deviceId, int year, int month, final String timeZone, final String msgType, final IThingResultCallback<List<String>> callback) {
        if (callback == null) {
            L.e(TAG_CAMERA, "queryMotionDaysByMonth callback is null");
            return;
        }
        DeviceBean deviceBean = ScanHelperUtils.getDeviceBean2(deviceId);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgSrcId", deviceBean.getDevId());
        // A null or empty msgType leaves the key out, so no type filter is sent.
        if (!TextUtils.isEmpty(msgType)) {
            jsonObject.put("msgType", msgType);
        }
        // The time-zone ID is passed through TimeZoneUtils before sending rather than sent as
        // given.
        jsonObject.put("timeZone", TimeZoneUtils.getTimezoneGCMById(timeZone));
        // Year and month are joined with no zero padding: month 3 gives a value ending in "-3",
        // not "-03".
        jsonObject.put("month", year + "-" + month);
        Business business = getBusinessHolder();
        String string = jsonObject.toJSONString();
        Business.ResultListener<JSONArray> mListener = new MotionDaysCallback(callback);
        Objects.requireNonNull(business);
        business.asyncRequest(TextJoiner.createParams("thing.m.msg.days.by.json", "2.0", "json", string), JSONArray.class, mListener);
    }

    /**
     * Fills in the device's default time-zone ID and msgType "4".
     */
    @Override
    public final void queryMotionDaysByMonth(String deviceId, int year, int month, IThingResultCallback<List<String>> callback) {
        queryMotionDaysByMonth(deviceId, year, month, TimeZone.getDefault().getID(), "4", callback);
    }

    /**
     * Creates the proxy on the first call and returns that same one afterwards, so every request
     * shares it.
     */
    public final BusinessProxy getBusinessHolder() {
        if (businessHolder == null) {
            businessHolder = new BusinessProxy();
        }
        return businessHolder;
    }


    /**
     * onDestroy runs only if a proxy was ever created; calling destroy before any request does
     * nothing.
     */
    @Override
    public final void destroy() {
        BusinessProxy businessProxy = businessHolder;
        if (businessProxy != null) {
            businessProxy.onDestroy();
        }
    }

    @Override
    public final void getAlarmDetectionMessageList(String deviceId, int startTime, int endTime, String[] msgCodes, int offset, int limit, int msgType, boolean keepOrig, IThingResultCallback<List<CameraMessageBean>> callback) {
        fetchAlarmMessageList(deviceId, startTime, endTime, msgCodes, null, offset, limit, msgType, keepOrig, callback);
    }

    /**
     * Defaults msgType to 4 and keepOrig to true, and sends no sourceIds.
     */
    @Override
    public final void getAlarmDetectionMessageList(String deviceId, int startTime, int endTime, String[] msgCodes, int offset, int limit, IThingResultCallback<List<CameraMessageBean>> callback) {
        fetchAlarmMessageList(deviceId, startTime, endTime, msgCodes, null, offset, limit, 4, true, callback);
    }

    /**
     * Same defaults as the overload above, but forwards sourceIds.
     */
    @Override
    public final void getAlarmDetectionMessageList(String deviceId, int startTime, int endTime, String[] msgCodes, String[] sourceIds, int offset, int limit, IThingResultCallback<List<CameraMessageBean>> callback) {
        fetchAlarmMessageList(deviceId, startTime, endTime, msgCodes, sourceIds, offset, limit, 4, true, callback);
    }

    /**
     * Unlike the other requests, this builds ApiParams directly, with bizCode "ipc_security_vas"
     * as post data and a session required, and hands the caller's listener to the request
     * unwrapped.
     */
    @Override
    public final void getVideoCheckServiceUrl(Business.ResultListener<JSONObject> listener) {
        Business business = getBusinessHolder();
        Objects.requireNonNull(business);
        ThingApiParams apiParams = new ApiParams("thing.m.app.domain.query", "2.0");
        apiParams.putPostData("bizCode", "ipc_security_vas");
        apiParams.setSessionRequire(true);
        business.asyncRequest(apiParams, JSONObject.class, listener);
    }

    @Override
    public final void queryMotionDaysByMonth(String devId, int year, int month, String tz, IThingResultCallback<List<String>> result) {
        queryMotionDaysByMonth(devId, year, month, tz, "4", result);
    }




    private static final String TAG_CAMERA = "ThingCameraMessage";

}
