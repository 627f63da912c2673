/*
 * Forwards camera and P2P statistics from three event interfaces to the stat service. The logging
 * send methods go through event, eventObjectMap or eventStringMap. These check that the service
 * exists and logging is enabled, then queue the report on one shared background thread. On that
 * thread the latest foreground flag is added to the payload and reportEventSync is called. The
 * foreground flag is updated by a callback registered with the camera UI service in the
 * constructor. The class also builds trace ids, passes native text to the log uploader, and sends
 * camera link logs when a string resource switch equals "true".
 */
package com.calverex.smart.camera.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.firebase.components.e_2;
import com.calverex.loguploader.api.LogUploaderService;
import com.calverex.smart.android.camera.sdk.api.ICameraStatEvent;
import com.calverex.smart.android.camera.sdk.bean.CameraLinkLogBean;
import com.calverex.smart.android.device.event.ForeGroundStatusModel;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.chaos.middleware.log.CameraLinkLogUtil;
import com.calverex.smart.camera.panelimpl.R;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.chaos.SdkAppUtils;
import com.calverex.smart.ipc.panel.api.AbsCameraUiService;
import com.calverex.smart.ipc.panel.api.IPCEventCallback;
import com.calverex.smart.modular.annotation.ThingRequireApi;
import com.calverex.smart.p2p.toolkit.api.IStatEvent;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.statapi.StatService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@ThingRequireApi(
        types = {StatService.class, LogUploaderService.class}
)
public class StatEventWrapper implements IStatEvent, com.calverex.smart.camera.toolkit.api.IStatEvent, ICameraStatEvent {
    public static final String TAG = "StatEventImpl";
    private static final String TYPE_EVENT_NOTE = "Event";
    // This executor is static and single-threaded. Reports from every instance run one at a time,
    // in the order they were queued, on a thread named "IPCCameraLog".
    private final static ExecutorService executorService = Executors.newSingleThreadExecutor((Runnable r) -> new Thread(r, "IPCCameraLog"));

    public final StatService statService;

    public final LogUploaderService logUploaderService;

    public final AbsCameraUiService cameraUiService;
    // Stays true until the UI service first reports a ForeGroundStatusModel.
    private boolean isForeground = true;

    private boolean isEnabled = true;

    // Held in a field because only a weak reference is registered. The callback stays reachable as
    // long as this object is.
    private IPCEventCallback callback = new IPCEventCallback<Object>() {
        @Override
        public void onResult(Object o) {
            if (o instanceof ForeGroundStatusModel) {
                isForeground = ((ForeGroundStatusModel) o).isForeground();
                L.d(TAG, "isForeground=" + isForeground);
            }
        }
    };

    public StatEventWrapper() {
        statService = (StatService) MicroContext
                .getServiceManager()
                .findServiceByInterface(StatService.class.getName());
        logUploaderService = (LogUploaderService) MicroContext
                .getServiceManager()
                .findServiceByInterface(LogUploaderService.class.getName());
        cameraUiService = (AbsCameraUiService) MicroContext
                .getServiceManager()
                .findServiceByInterface(AbsCameraUiService.class.getName());
        if (cameraUiService != null) {
            cameraUiService.addWeakCallback(new WeakReference<>(callback));
        }
    }

    private void event(String event) {
        if (isEnabled()) {
            // The enabled check happens when the task is queued. Tasks already queued still report
            // after setEnabled(false).
            execute(() -> logEventSync(event));
        }
    }

    private void eventObjectMap(String event, Map<String, Object> events) {
        if (isEnabled()) {
            execute(() -> logObjectMap(events, event));
        }
    }

    private void eventStringMap(String event, Map<String, String> events) {
        if (isEnabled()) {
            execute(() -> logStringMap(events, event));
        }
    }

    private boolean isEnabled() {
        return statService != null && isEnabled;
    }

    private void logEventSync(String event) {
        L.d(TAG, "reportEventSync: " + event);
        // Plain events are reported with no extra data, so null is passed as the map.
        statService.reportEventSync(event, TYPE_EVENT_NOTE, null);
    }

    private void logObjectMap(Map events, String event) {
        // The key is written into the caller's own map on the executor thread. Integer 1 or 0 is
        // used here, unlike the string form in logStringMap.
        events.put("isForeground", isForeground ? 1 : 0);
        L.d(TAG, "reportEventSync: " + event + " " + events.toString());
        statService.reportEventSync(event, TYPE_EVENT_NOTE, events);
    }

    private void logStringMap(Map events, String event) {
        events.put("isForeground", isForeground ? "1" : "0");
        L.d(TAG, "reportEventSync: " + event + " " + events.toString());
        // The string map is copied into a Map<String, Object> because that is the type
        // reportEventSync receives.
        statService.reportEventSync(event, TYPE_EVENT_NOTE, transformMap(events));
    }

    private static void execute(Runnable block) {
        executorService.execute(block);
    }

    @Override
    public String getClientTraceId(String devId) {
        // The prefix is "ipc_p2p_android_", then the device id, then "_". It is handed to e_2.i,
        // whose result is returned as the trace id.
        StringBuilder traceId = new StringBuilder("ipc_p2p_android_").append(devId).append("_");
        return e_2.i(traceId);
    }

    @Override
    public String getConnectTraceId(String devId) {
        StringBuilder traceId = new StringBuilder("ipc_connect_android_").append(devId).append("_");
        if (null != statService) {
            // Every request for a connect trace id also turns on the stat service's debug mode.
            statService.setDebug(true);
        }
        return e_2.i(traceId);
    }

    @Override
    public void sendAPMLog(String event, Map map) {
        try {
            // The try only covers queuing. Errors thrown later inside the queued task happen on
            // the executor thread.
            eventStringMap(event, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendAPMLog(String event, String argString) {
        Map<String, Object> extra = new HashMap<>();
        try {
            // If parsing fails, extra is still the empty map created above, and the raw text is
            // kept under "apmLog". For example, "oops" is sent as {apmLog=oops}.
            extra = (Map<String, Object>) JSON.parse(argString);
        } catch (Exception e) {
            L.e(TAG, "sdk log parse error: " + argString);
            extra.put("apmLog", argString);
        }
        // A null parse result is replaced with an empty map, so the event is still sent with the
        // foreground key.
        if (extra == null) {
            extra = new HashMap<>();
        }
        eventObjectMap(event, extra);
    }

    @Override
    @Deprecated
    public void sendFullLinkStartLog(String devId, Object clientTraceId) {
        if (isEnabled()) {
            L.d(TAG, "sendFullLinkStartLog clientTraceId: " + clientTraceId);
        }
    }

    @Override
    @Deprecated
    public void sendFullLinkLog(String stepName, String devId, Object clientTraceId, String status, String failedReson, long p2pType) {
        if (isEnabled()) {
            L.d(TAG, "sendFullLinkLog eventName: " + stepName + " eventName: " + devId + " traceId:" + clientTraceId);
        }
    }

    @Override
    @Deprecated
    public void sendConnectFullLinkLog(String trackerType, String stepName, Object success, String executeTime, String sessionTraceId) {
        // This debug line is written whether or not logging is enabled.
        L.d(TAG, "ConnectFullLinkLog trackType: " + trackerType + " step :" + stepName + " sessionTraceId:" + sessionTraceId);
        if (isEnabled()) {

        }
    }

    private static void sendIPCSDKVisionLog() {
    }

    @Override
    public void sendCameraLinkLog(CameraLinkLogBean cameraLinkLog) {
        // Only the exact resource text "true" turns link logging on. Any other value drops the
        // bean.
        if (TextUtils.equals("true", getContext().getString(R.string.camera_link_log_switch))) {
            CameraLinkLogUtil.sendCameraLinkLog(cameraLinkLog);
        }
    }

    @Override
    public void uploadCameraLog(int type, String extra) {
    }

    @Override
    public void sendLog(String event) {
        try {
            event(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendCameraLog(String event, Map<String, Object> events) {
        try {
            eventObjectMap(event, events);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendNativeLog(String content) {
        // This runs on the same executor as stat reports, so it keeps their order. It does not
        // check the enabled flag, only whether the uploader service exists.
        execute(new Runnable() {
            @Override
            public void run() {
                if (logUploaderService != null) {
                    logUploaderService.customLog(getContext(), content);
                }
            }
        });
    }

    @Override
    public void sendIPCExtraDataLog(Map<String, Object> extraInfo) {
        // The map goes through sendCameraLog, so the enabled check and the "isForeground" key
        // apply as for other camera logs.
        sendCameraLog("6373a341d61c14a618387a409549afa6", extraInfo);
    }

    @Override
    public void sendIPCSDKVisionLog(String version) {
        try {
            // The payload holds the host app's name, package and version, plus "sdks": a
            // one-element list holding the camera SDK label and the given version.
            Map<String, Object> map = new HashMap<>(4);
            map.put("app", SdkAppUtils.getAppName(getContext()));
            map.put("bundleId",SdkAppUtils.getPackageName(getContext()));
            map.put("version",SdkAppUtils.getVersionName(getContext()));

            Map<String, String> sdkVersion = new HashMap<>(2);
            sdkVersion.put("sdk", "ipc-camera-v2");
            sdkVersion.put("version", version);

            List<Map<String, String>> list = new ArrayList<>();
            list.add(sdkVersion);

            map.put("sdks", list);
            String code = "06b261b59a72651eea56b25ad8750a96";
            sendCameraLog(code, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        L.i(TAG, "StatEventWrapper setEnabled=" + enabled);
        // Only events queued after this call are affected, because the flag is checked when events
        // are queued.
        this.isEnabled = enabled;
    }

    private static Map<String,Object> transformMap(Map<String, String> events) {
        Map<String, Object> map = new HashMap<>(8);
        // A null or empty input gives an empty map rather than null.
        if (events != null && events.size() > 0) {
            for (Map.Entry<String, String> next : events.entrySet()) {
                map.put(next.getKey(), next.getValue());
            }
        }
        return map;
    }

    private static Context getContext() {
        // All resource and app-info lookups here use the application context returned by ThingSdk.
        return ThingSdk.getApplication();
    }
}
