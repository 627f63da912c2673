package com.calverex.smart.camera.blackpanel.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.blackpanel.view.ICameraCloudPlatformView;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.CameraFocus;
import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseMode;
import com.calverex.smart.camera.devicecontrol.mode.MemoryTimeCruiseMode;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The camera panel's bottom tabs: the camera's cloud storage (bought or not, the latest event
 * recordings), its pan/tilt and zoom (held directions sent as the ptz_control / zoom_control data
 * points, released as ptz_stop / zoom_stop), its saved points (memory_point_set requests, the
 * camera answering each) and its cruise (cruise_switch, cruise_mode, cruise_time_mode, cruise_time)
 * and motion tracking. The camera's reports of these points update the view.
 */
public class CameraCloudPlatformPresenter implements OnDeviceChangedListener {
    static final String PTZ_CONTROL = "ptz_control";
    static final String PTZ_STOP = "ptz_stop";
    static final String ZOOM_CONTROL = "zoom_control";
    static final String ZOOM_STOP = "zoom_stop";
    static final String MEMORY_POINT_SET = "memory_point_set";
    static final String CRUISE_SWITCH = "cruise_switch";
    static final String CRUISE_MODE = "cruise_mode";
    static final String CRUISE_STATUS = "cruise_status";
    static final String CRUISE_TIME_MODE = "cruise_time_mode";
    static final String CRUISE_TIME = "cruise_time";
    static final String MOTION_TRACKING = "motion_tracking";
    static final String BASIC_PRIVATE = "basic_private";

    /** The cloud service's answer for a camera whose storage is in use. */
    private static final int CLOUD_IN_USE = 10010;
    /** How many of the latest event recordings the storage tab shows (one more shows the footer). */
    private static final int MOTION_LIMIT = 10;
    private static final long CLOUD_TIP_DELAY = 3000;

    private final Context context;
    private final String devId;
    private ICameraCloudPlatformView view;
    private final MqttIPCCameraDeviceManager camera;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The saved points each camera confirmed while the app runs, in the order they were added. */
    private static final Map<String, List<CollectionPointBean>> POINTS = new HashMap<>();
    private final List<CollectionPointBean> points;
    /** Names of the points asked to be added, waiting for the camera's answer. */
    private final List<String> pendingNames = new ArrayList<>();
    private boolean localRequest;
    private boolean showToast = true;
    private final Runnable dismissCloudTip = () -> {
        if (view != null) view.disMissCloudTip();
    };

    public CameraCloudPlatformPresenter(Context context, String devId, ICameraCloudPlatformView view) {
        this.context = context;
        this.devId = devId;
        this.view = view;
        synchronized (POINTS) {
            List<CollectionPointBean> saved = POINTS.get(devId);
            if (saved == null) {
                saved = new java.util.concurrent.CopyOnWriteArrayList<>();
                POINTS.put(devId, saved);
            }
            points = saved;
        }
        camera = new MqttIPCCameraDeviceManager(devId, this, 0, this);
        camera.registorThingDeviceListener();
        getCloudServiced();
        view.updatePrivateModeView(Boolean.TRUE.equals(camera.queryValueByDPCode(BASIC_PRIVATE, Boolean.class)));
        // The fragment keeps its PTZ, saved-points and cruise tabs disabled until told the camera's
        // state; a camera already online at start gets them (posted: the fragment's presenter field is
        // set once this constructor returns, and btnClickable reads it).
        handler.post(() -> {
            if (view != null) view.btnClickable(isOnline());
        });
    }

    private DeviceBean device() {
        return ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
    }

    public boolean isPTZ() {
        return camera.querySupportByDPCode(PTZ_CONTROL);
    }

    public boolean isDeviceShare() {
        DeviceBean bean = device();
        return bean != null && Boolean.TRUE.equals(bean.getIsShare());
    }

    public boolean isOnline() {
        DeviceBean bean = device();
        return bean != null && Boolean.TRUE.equals(bean.getIsOnline());
    }

    public boolean isShowCollection() {
        return camera.querySupportByDPCode(MEMORY_POINT_SET);
    }

    public boolean isShowCruiseSet() {
        return camera.querySupportByDPCode(CRUISE_SWITCH);
    }

    public boolean isSupportCruise() {
        return camera.querySupportByDPCode(CRUISE_SWITCH);
    }

    public boolean isSupportCruiseState() {
        return camera.querySupportByDPCode(CRUISE_STATUS);
    }

    public boolean isSupportMovingTrack() {
        return camera.querySupportByDPCode(MOTION_TRACKING);
    }

    public boolean isSupportFocus() {
        return camera.querySupportByDPCode(ZOOM_CONTROL);
    }

    public boolean isLocalRequest() {
        return localRequest;
    }

    public void setLocalRequest(boolean localRequest) {
        this.localRequest = localRequest;
    }

    public boolean isShowToast() {
        return showToast;
    }

    // ---- pan/tilt and zoom ----

    public void setPointDirection(PTZDirection direction) {
        publish(PTZ_CONTROL, direction.getDpValue());
    }

    public void stopPTZ() {
        publish(PTZ_STOP, true);
    }

    public void setFocus(CameraFocus focus) {
        publish(ZOOM_CONTROL, focus.getDpValue());
    }

    public void stopFocus() {
        publish(ZOOM_STOP, true);
    }

    // ---- cruise ----

    /** Reads the camera's cruise and tracking points into the view. */
    public void getCruiseState() {
        String status = camera.queryValueByDPCode(CRUISE_STATUS, String.class);
        if (status != null) {
            view.updateCruiseState(status);
        }
        MemoryCruiseMode mode = MemoryCruiseMode.of(camera.queryValueByDPCode(CRUISE_MODE, String.class));
        view.setCruiseMode(mode == null ? MemoryCruiseMode.FULL_CURISE : mode);
        view.setCameraCruise(Boolean.TRUE.equals(camera.queryValueByDPCode(CRUISE_SWITCH, Boolean.class)));
        String timeMode = camera.queryValueByDPCode(CRUISE_TIME_MODE, String.class);
        view.setCruiseCustomTime(MemoryTimeCruiseMode.SCHEDULE.getDpValue().equals(timeMode)
                ? MemoryTimeCruiseMode.SCHEDULE : MemoryTimeCruiseMode.ALL_DAY, camera.queryValueByDPCode(CRUISE_TIME, String.class));
        view.setMovingTrack(Boolean.TRUE.equals(camera.queryValueByDPCode(MOTION_TRACKING, Boolean.class)));
    }

    public void switchCameraCruise(boolean open) {
        publish(CRUISE_SWITCH, open);
    }

    public void switchMovingTrack(boolean open) {
        publish(MOTION_TRACKING, open);
    }

    public void setCruiseMode(MemoryCruiseMode mode) {
        publish(CRUISE_MODE, mode.getDpValue());
    }

    // ---- saved points ----

    /** Shows the saved points the camera confirmed. */
    public void getPoints() {
        view.notifyPointList(new ArrayList<>(points));
    }

    /** Asks the camera to save its present view as a point named name. */
    public void addPoint(String name) {
        localRequest = true;
        pendingNames.add(name);
        JSONObject data = new JSONObject();
        data.put("name", name);
        pointRequest(1, data);
    }

    public void modifyPoint(String name, String pointId, int position) {
        JSONObject data = new JSONObject();
        data.put("id", pointId);
        data.put("name", name);
        for (CollectionPointBean point : points) {
            if (TextUtils.equals(point.getId(), pointId)) {
                point.setName(name);
            }
        }
        pointRequest(4, data);
    }

    /** Asks the camera to delete a saved point. */
    public void deletePoint(CollectionPointBean bean) {
        JSONObject data = new JSONObject();
        data.put("id", bean.getId());
        points.remove(bean);
        pointRequest(2, data);
    }

    /** Turns the camera to a saved point. */
    public void clickPoint(CollectionPointBean bean) {
        JSONObject data = new JSONObject();
        data.put("id", bean.getId());
        pointRequest(3, data);
    }

    private void pointRequest(int type, JSONObject data) {
        JSONObject request = new JSONObject();
        request.put("type", type);
        request.put("data", data);
        publish(MEMORY_POINT_SET, request.toJSONString());
    }

    /** The camera's answer to a saved-point request. */
    private void onPointAnswer(String value) {
        CameraCloudPlatformError answer;
        try {
            answer = JSON.parseObject(value, CameraCloudPlatformError.class);
        } catch (RuntimeException e) {
            answer = null;
        }
        if (answer != null && answer.getType() == 1 && !pendingNames.isEmpty()) {
            String name = pendingNames.remove(0);
            CameraCloudPlatformError.DataBean data = answer.getData();
            if (data != null && data.getError() == 0) {
                CollectionPointBean point = new CollectionPointBean();
                point.setDevId(devId);
                point.setId(TextUtils.isEmpty(data.getId()) ? String.valueOf(System.currentTimeMillis()) : data.getId());
                point.setName(name);
                points.add(point);
            }
        }
        view.showResultToast(answer);
    }

    // ---- cloud storage ----

    /** Asks the camera cloud whether this camera's storage is bought, and shows its latest event recordings. */
    public void getCloudServiced() {
        if (!ThingIPCSdk.getCloud().isSupportCloudStorage(devId)) {
            view.updateCloudMotionLayout(-1);
            return;
        }
        IThingCloudCamera cloudCamera = UICameraFactory.createCloudCamera(devId);
        if (cloudCamera == null) {
            view.updateCloudMotionLayout(10006);
            return;
        }
        view.btnPurchaseClickable(false);
        cloudCamera.queryCloudServiceStatus(devId, new IThingResultCallback<CloudStatusBean>() {
            @Override
            public void onSuccess(CloudStatusBean result) {
                handler.post(() -> {
                    if (view == null) return;
                    view.btnPurchaseClickable(true);
                    if (result.getStatus() == CLOUD_IN_USE) {
                        getMotion(cloudCamera);
                    } else {
                        view.updateCloudMotionLayout(10001);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                handler.post(() -> {
                    if (view == null) return;
                    view.btnPurchaseClickable(true);
                    view.updateCloudMotionLayout(10006);
                });
            }
        });
    }

    private void getMotion(IThingCloudCamera cloudCamera) {
        long end = System.currentTimeMillis() / 1000;
        cloudCamera.getMotionDetectionInfo(devId, end - 24 * 3600, end, MOTION_LIMIT, 0,
                new IThingResultCallback<List<TimeRangeBean>>() {
                    @Override
                    public void onSuccess(List<TimeRangeBean> result) {
                        handler.post(() -> {
                            if (view == null) return;
                            boolean any = result != null && !result.isEmpty();
                            view.updateCloudMotionLayout(any ? 10003 : 10002);
                            view.updateMotionRecycleView(null, result);
                        });
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        handler.post(() -> {
                            if (view != null) view.updateCloudMotionLayout(10006);
                        });
                    }
                });
    }

    public void dismissDelayedExpiredCloudTip() {
        handler.removeCallbacks(dismissCloudTip);
        handler.postDelayed(dismissCloudTip, CLOUD_TIP_DELAY);
    }

    /** Opens the camera cloud's purchase page. */
    public void gotoHybridCloudActivity() {
        UrlRouterUtils.gotoCameraCloudStorageActivity(context, devId, -1, false);
    }

    // ---- life ----

    public void onResume() {
        showToast = true;
    }

    public void onPause() {
        showToast = false;
        stopPTZ();
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        camera.onDestroy();
        view = null;
    }

    private void publish(String code, Object value) {
        if (!camera.querySupportByDPCode(code)) {
            return;
        }
        final JSONObject pointReq = MEMORY_POINT_SET.equals(code) ? JSON.parseObject((String) value) : null;
        camera.publishDP(code, value, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
            }

            @Override
            public void onPublishDpsFail(String code, String error) {
                handler.post(() -> {
                    if (pointReq != null && pointReq.getIntValue("type") == 1) {
                        pendingNames.remove(pointReq.getJSONObject("data").getString("name"));
                    }
                    if (view != null) view.setFailed();
                });
            }
        });
    }

    // ---- the camera's reports ----

    @Override
    public void onDeviceDpUpdate(String dpCode) {
        handler.post(() -> {
            if (view == null) return;
            switch (dpCode) {
                case MEMORY_POINT_SET:
                    onPointAnswer(camera.queryValueByDPCode(MEMORY_POINT_SET, String.class));
                    break;
                case CRUISE_SWITCH:
                case CRUISE_MODE:
                case CRUISE_STATUS:
                case CRUISE_TIME_MODE:
                case CRUISE_TIME:
                case MOTION_TRACKING:
                    getCruiseState();
                    break;
                case BASIC_PRIVATE:
                    view.updatePrivateModeView(Boolean.TRUE.equals(camera.queryValueByDPCode(BASIC_PRIVATE, Boolean.class)));
                    break;
                default:
            }
        });
    }

    @Override
    public void onDeviceInfoUpdate() {
    }

    @Override
    public void onDeviceNetworkStatusChanged(boolean status) {
    }

    @Override
    public void onDeviceRemoved() {
    }

    @Override
    public void onDeviceStatusChanged(boolean online) {
        handler.post(() -> {
            if (view != null) view.btnClickable(online);
        });
    }
}
