/*
 * An IStatEvent implementation whose send methods only build a text line from their arguments and
 * pass it to ToolKit.L() with this class's tag. The one exception is connect full-link events,
 * which use a debug call and their own tag. The two trace-id methods return e_2.i applied to a
 * fixed prefix joined to the local id with an underscore. No state is kept between calls.
 */
package com.calverex.smart.avlogger.toolkit.impl;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;

import com.google.firebase.components.e_2;
import com.calverex.smart.avlogger.toolkit.ToolKit;
import com.calverex.smart.avlogger.toolkit.api.IStatEvent;

import java.util.Map;

@SuppressLint({})
@Keep
public class StatEventImpl implements IStatEvent {
    public final static String TAG = "ThingIPCSdk_StatEvent";

    @Override
    public void sendIPCSDKVisionLog(String version) {
        ToolKit.L().i(TAG, "IPC SDK version: " + version);
    }

    @Override
    public void sendLog(String eventId) {
        ToolKit.L().i(TAG, "log, eventId: " + eventId);
    }

    @Override
    public void sendAPMLog(String eventId, String value) {
        ToolKit.L().i(TAG, "eventId: " + eventId + ", value: " + value);
    }

    @Override
    public void sendAPMLog(String eventId, Map value) {
        // A null map is logged as an empty string rather than "null".
        ToolKit.L().i(TAG, "eventId: " + eventId + ", value: " + (value == null ? "" : value.toString()));
    }

    @Override
    public void sendCameraLog(String eventId, Map<String, Object> value) {
        ToolKit.L().i(TAG, "camera log, eventId: " + eventId + ", value: " + (value == null ? "" : value.toString()));
    }

    @Override
    public void sendFullLinkLog(String eventId, String code, Object obj, String message, String errMsg, long costTime) {
        // The log labels differ from the parameter names: eventId prints as eventName, code as
        // trackType, obj as traceId, message as jsonPublic, errMsg as jsonPrivate and costTime as
        // timeout.
        ToolKit.L().i(TAG, "full link log, eventName: " + eventId +
                ", trackType: " + code + ", traceId: " + obj +
                ", jsonPublic: " + message + ", jsonPrivate: " + errMsg +
                ", timeout: " + costTime);
    }

    @Override
    public void sendFullLinkStartLog(String trackType, Object obj) {
        // The trackType argument is printed under the label devId.
        ToolKit.L().i(TAG, "full link start log, devId: " + trackType + ", clientTraceId: " + obj);
    }

    @Override
    public void uploadCameraLog(int errCode, String errLog) {
        ToolKit.L().i(TAG, "upload camera log, errCode: " + errCode + ", fun: " + errLog);
    }

    @Override
    public String getClientTraceId(String localId) {
        // For localId "7", e_2.i receives "ipc_p2p_android_sdk_7"; getConnectTraceId passes
        // "ipc_p2p_android_sdk_connect_7" for the same id.
        return e_2.i("ipc_p2p_android_sdk" + "_" + localId);
    }

    @Override
    public String getConnectTraceId(String localId) {
        return e_2.i("ipc_p2p_android_sdk_connect" + "_" + localId);
    }

    @Override
    public void sendNativeLog(String log) {
        ToolKit.L().i(TAG, "nativeLog: " + log);
    }

    @Override
    public void sendConnectFullLinkLog(String eventName, String trackType, Object traceId, String jsonPublic, String jsonPrivate) {
        // Only trackType, jsonPublic and jsonPrivate appear in the text, so eventName and traceId
        // are not logged.
        ToolKit.L().d("ConnectFullLinkLog", "trackType：" + trackType + " step :" + jsonPublic + " sessionTraceId:" + jsonPrivate);
    }

    @Override
    public void sendIPCExtraDataLog(Map<String, Object> maps) {
        // A null map is logged as an empty string.
        ToolKit.L().i(TAG, "maps: " + (maps == null ? "" : maps.toString()));
    }
}
