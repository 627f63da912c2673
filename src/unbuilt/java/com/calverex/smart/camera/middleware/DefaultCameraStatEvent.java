/*
 * Implements the camera statistics interface by turning each event into a readable text line and
 * writing it to the camera SDK's log. Every report method builds its text and calls logInternal.
 * logInternal drops the text when enabled is false or when the SDK has no camera instance. The two
 * trace id methods instead build a prefix from the device id and return the result of e_2.i on it.
 */
package com.calverex.smart.camera.middleware;

import com.google.firebase.components.e_2;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraStatEvent;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.bean.CameraLinkLogBean;

import java.util.Map;

public final class DefaultCameraStatEvent implements ICameraStatEvent {
    /**
     * It is true by default, so events are logged until setEnabled(false) is called.
     */
    public boolean enabled = true;

    public void logInternal(String message) {
        if (this.enabled) {
            IThingIPCCore camera = ThingIPCSdk.getCameraInstance();
            if (camera != null) {
                // The text is written at info level under the tag DefaultStatEvent through the
                // builder's log.
                camera.getBuilderInstance().getLog().i("DefaultStatEvent", message);
            }
        }
    }

    @Override
    public void sendAPMLog(String eventName, String description) {
        logInternal("eventId: " + eventName + ", value: " + description);
    }

    @Override
    public void sendAPMLog(String eventName, Map description) {
        StringBuilder append = new StringBuilder().append("eventId: ").append(eventName).append(", value: ");
        // A null map becomes an empty value instead of throwing on toString.
        String obj = description == null ? "" : description.toString();
        logInternal(append.append(obj).toString());
    }

    @Override
    public void sendCameraLinkLog(CameraLinkLogBean bean) {
        logInternal("camera link log: " + bean.getLogMap().toString());
    }

    @Override
    public void sendCameraLog(String eventName, Map<String, Object> map) {
        StringBuilder append = new StringBuilder().append("camera log, eventId: ").append(eventName).append(", value: ");
        String obj = map == null ? "" : map.toString();
        logInternal(append.append(obj).toString());
    }

    @Override
    public void sendConnectFullLinkLog(String fun, String trackType, Object paramsNumber, String paramsString, String sessionTraceId) {
        // Only trackType, paramsString and sessionTraceId appear in the text; fun and paramsNumber
        // are not logged.
        logInternal("trackType: " + trackType + " step :" + paramsString + " sessionTraceId:" + sessionTraceId);
    }

    @Override
    public void sendFullLinkLog(String eventName, String trackType, Object sessionTraceId, String executeDuring, String description, long result) {
        // The labels follow parameter position rather than name: executeDuring is printed as
        // jsonPublic, description as jsonPrivate and result as timeout.
        logInternal("full link log, eventName: " + eventName + ", trackType: " + trackType + ", traceId: " + sessionTraceId + ", jsonPublic: " + executeDuring + ", jsonPrivate: " + description + ", timeout: " + result);
    }

    @Override
    public void sendFullLinkStartLog(String devId, Object sessionTraceId) {
        logInternal("full link start log, devId: " + devId + ", clientTraceId: " + sessionTraceId);
    }

    @Override
    public void sendIPCExtraDataLog(Map<String, Object> maps) {
        StringBuilder append = new StringBuilder().append("maps: ");
        String obj = maps == null ? "" : maps.toString();
        logInternal(append.append(obj).toString());
    }

    @Override
    public void sendIPCSDKVisionLog(String sdkVsion) {
        logInternal("IPC SDK version: " + sdkVsion);
    }

    @Override
    public void sendLog(String eventName) {
        logInternal("log, eventId: " + eventName);
    }

    @Override
    public void sendNativeLog(String log) {
        logInternal("nativeLog: " + log);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void uploadCameraLog(int errCode, String fun) {
        logInternal("upload camera log, errCode: " + errCode + ", fun: " + fun);
    }

    @Override
    public String getClientTraceId(String devId) {
        // For devId cam1, the builder holds ipc_p2p_android_cam1_ when it is passed to e_2.i.
        return e_2.i(new StringBuilder("ipc_p2p_android_").append(devId).append("_"));
    }

    @Override
    public String getConnectTraceId(String devId) {
        // This follows the same pattern with the ipc_connect_android_ prefix.
        return e_2.i(new StringBuilder("ipc_connect_android_").append(devId).append("_"));
    }
}
