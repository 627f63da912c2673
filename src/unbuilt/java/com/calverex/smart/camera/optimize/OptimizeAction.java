/*
 * Chooses, per device, how to warm up a camera connection and records what each device turns out
 * to support. optimizeConnectByCapacity reads the per-device flags in the IOptimizeConfiguration.
 * While pre-connect is unknown or supported, it posts a P2P pre-connect probe to a background
 * handler thread, and the result code sets the pre-connect flags. Otherwise, if real connect is
 * supported, it opens a camera session through startConnectInternal. That method keeps one current
 * camera and device id in fields, sends CONNECT and, on success, reads max_p2p_sessions from the
 * camera config to set the real-connect flags. closeCurrentRealConnect and closeConnect tear
 * sessions down, and each optimize call registers a device-removal listener that runs
 * closeConnect.
 */
package com.calverex.smart.camera.optimize;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.api.ThingCameraConstants;
import com.calverex.smart.camera.base.log.ThingCameraL;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.calverex.smart.camera.optimize.api.IOptimizeAction;
import com.calverex.smart.camera.optimize.api.IOptimizeConfiguration;
import com.calverex.smart.camera.optimize.api.ISktCameraManager;
import com.calverex.smart.camera.skt.api.ISktCamera;
import com.calverex.smart.camera.skt.api.SktCameraFactory;
import com.calverex.smart.camera.skt.api.ThingCameraEvent;
import com.calverex.smart.camera.skt.api.ThingCameraStatus;
import com.calverex.smart.camera.skt.api.ThingCameraTaskCallback;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.AbsCameraUiService;
import com.calverex.smart.ipc.panel.api.bean.TrackEventOut;
import com.calverex.smart.p2p.ThingP2PSdk;
import com.calverex.smart.p2p.api.IThingP2P;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.nio.ByteBuffer;
import java.util.HashMap;

import org.json.JSONObject;

public class OptimizeAction implements IOptimizeAction {

    private static final String TAG = "CameraConnectOptimizer";
    private static final int TIME_OUT = -3;
    private static final int CONNECTED = -23;
    private static final int UNSUPPORT = -31;
    /**
     * Minimum max_p2p_sessions a device must report for real connect to be recorded as supported.
     * With 4, a device reporting 3 is marked unsupported and one reporting 4 or more is marked
     * supported.
     */
    private static int MAX_P2P_SESSION = 4;
    private final ISktCameraManager manager;
    private final IOptimizeConfiguration capacity;
    /**
     * Camera from the latest startConnectInternal call, paired with its device id in devId. Each
     * new call detaches the frame listener from the previous camera before replacing both, so only
     * one camera at a time carries p2pCameraListener.
     */
    private ISktCamera skt;
    private String devId;
    /**
     * Created on first use by getPreConnectHandler and then reused, so every pre-connect open and
     * close runs in posting order on one background thread.
     */
    private Handler preConnectHandler;

    public OptimizeAction(IOptimizeConfiguration capacity, ISktCameraManager manager) {
        this.manager = manager;
        this.capacity = capacity;
    }

    /**
     * Reports a preview-outflow event only for the first frame; every later frame returns right
     * after the superclass call. It reads the devId field, so the event names the device of the
     * latest startConnectInternal call.
     */
    private final AbsP2pCameraListener p2pCameraListener = new AbsP2pCameraListener() {
        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v,
                                          ThingVideoFrameInfo videoFrameInfo, Object camera) {
            super.onReceiveFrameYUVData(sessionId, y, u, v, videoFrameInfo, camera);
            if (videoFrameInfo == null || !videoFrameInfo.isFirstFrame()) {
                return;
            }

            L.d(TAG, "onReceiveFrameYUVData firstFrame :" + devId);
            // The report service is looked up on each first frame, and the event is skipped when
            // the service is absent.
            AbsCameraEventReportService eventReportService = (AbsCameraEventReportService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraEventReportService.class.getName());
            if (eventReportService != null) {
                eventReportService.trackEventOut(TrackEventOut.create(devId, "device RN Preview outflow time", "return device RN Preview outflow time", "device Preview outflow time", "return device Preview outflow time"));
            }
        }
    };

    // 监听设备移除事件，释放资源。
    private final IDevListener mDevListener = new IDevListener() {
        @Override
        public void onDpUpdate(String devId, String dpStr) {

        }

        // Removal runs the full closeConnect teardown, which also unregisters this listener for
        // that device.
        @Override
        public void onRemoved(String devId) {
            closeConnect(devId);
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {

        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {

        }

        @Override
        public void onDevInfoUpdate(String devId) {

        }
    };


    /**
     * Runs after each successful CONNECT, but it parses only until a result is stored: once the
     * real-connect bit is set it returns at once. An empty raw JSON stores nothing, so the next
     * successful connect tries again. A parse failure or a missing max_p2p_sessions key ends in
     * the catch, which records real connect as unsupported.
     */
    private void processCameraInfoBean(String devId) {
        if (capacity.isGetRealConnectConfig(devId)) {
            //已经解析请求结果
            return;
        }

        IThingIPCCore ipcSdk = ThingIPCSdk.getCameraInstance();
        if (ipcSdk == null) {
            return;
        }
        ICameraConfigInfo configInfo = ipcSdk.getCameraConfig(devId);
        if (null == configInfo) {
            return;
        }
        String resultJson = configInfo.getRawDataJsonStr();
        if (!TextUtils.isEmpty(resultJson)) {
            try {
                CameraInfoBean infoBean = JSON.parseObject(resultJson, CameraInfoBean.class);
                String skill = infoBean.getSkill();
                JSONObject jsonObject = new JSONObject(skill);
                int maxP2pSession = jsonObject.getInt("max_p2p_sessions");
                if (maxP2pSession >= MAX_P2P_SESSION) {
                    setSupportRealConnect(devId, true);
                } else {
                    setSupportRealConnect(devId, false);
                }
                L.d("CameraConnectOptimizer", "max_p2p_sessions=" + maxP2pSession);
            } catch (Exception e) {
                setSupportRealConnect(devId, false);
                L.e(TAG, "processCameraInfoBean error" + e.toString());
            }
        }
    }

    /**
     * Stores the real-connect result. Only when real connect is supported and pre-connect has been
     * probed and found unsupported does it call manager.get(devId). That is the same condition
     * under which startConnectInternal takes its camera from the manager, and the camera returned
     * here is not kept.
     */
    private void setSupportRealConnect(String devId, boolean supportRealConnect) {
        capacity.setSupportRealConnect(devId, supportRealConnect);
        if (!supportRealConnect) {
            return;
        }
        if (!capacity.isGetPreConnectConfig(devId)) {
            return;
        }
        if (capacity.isSupportPreConnect(devId)) {
            return;
        }
        manager.get(devId);
    }

    /**
     * An unknown pre-connect result always leads to a probe, and a known supported pre-connect
     * leads to another pre-connect. Only a known unsupported pre-connect falls through to real
     * connect. For example, flags 0b1100 (bit 0 clear) still probe, while 0b1101 (pre-connect
     * known but bit 1 clear, real connect known and enabled) opens a camera without preview.
     */
    @Override
    public void optimizeConnectByCapacity(String devId) {
        DeviceBean deviceBean = ScanHelperUtils.getDeviceBean2(devId);
        L.d(TAG, "optimizeConnectByCapacity, devId=" + devId + ", isGetPreConnectConfig=" + capacity.isGetPreConnectConfig(devId)
            + ", isSupportPreConnect=" + capacity.isSupportPreConnect(devId)
            + ", isGetRealConnectConfig=" + capacity.isGetRealConnectConfig(devId)
            + ", isSupportRealConnect=" + capacity.isSupportRealConnect(devId)
            + ", isVirtual=" + deviceBean.isVirtual()
            + ", name=" + deviceBean.getName());
        // Registered before any branch runs, so the removal teardown is hooked up even when
        // nothing is started.
        addDevRemoveListener(devId);
        if (!capacity.isGetPreConnectConfig(devId)) {
            startPreConnect(devId);
        } else if (capacity.isSupportPreConnect(devId)) {
            startPreConnect(devId);
        } else if (capacity.isSupportRealConnect(devId)) {
            startConnectInternal(devId, false);
        } else {
            L.i(TAG, "do nothing " + devId);
        }
    }

    /**
     * The camera comes from the manager only when real connect is supported and pre-connect is
     * known to be unsupported. In every other case the factory creates a fresh camera, and it is
     * not put into the manager here, so closeConnect's manager.remove does not return it.
     */
    private void startConnectInternal(String devId, boolean startPreview) {
        this.devId = devId;
        if (skt != null) {
            skt.removeP2PCameraListener(p2pCameraListener);
        }
        boolean isSupportRealConnect = capacity.isSupportRealConnect(devId)
                && capacity.isGetPreConnectConfig(devId)
                && !capacity.isSupportPreConnect(devId);
        if (isSupportRealConnect) {
            skt = this.manager.get(devId);
        } else {
            skt = SktCameraFactory.createCameraSkt(devId);
        }
        if (skt == null) {
            return;
        }
        L.i(TAG, "startRealConnect " + devId);

        // The callback uses this final local rather than the field, so a later call that replaces
        // skt does not redirect the PREVIEW to another camera.
        final ISktCamera camera = skt;
        camera.dispatchEvent(ThingCameraEvent.CONNECT, null, true, new ThingCameraTaskCallback() {
            @Override
            public void onFinish(int code, @Nullable Object t) {
                // Only code 0 continues; any other code ends the task without recording
                // capabilities or starting preview.
                if (code == 0) {
                    processCameraInfoBean(devId);
                    if (startPreview) {
                        // Preview uses the clarity saved for this device under
                        // camera_video_clarity and falls back to HD when nothing is saved.
                        int mCameraDefinition = new SharedPreferencesUtil(
                                AppUtils.getContext(), devId).getIntValue(
                                "camera_video_clarity",
                                ThingCameraConstants.VideoClarityMode.THING_CLARITY_HD.value());
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("definition", mCameraDefinition);
                        camera.dispatchEvent(ThingCameraEvent.PREVIEW, params, true, null);
                    }
                }
            }
        });

        // Attached to the camera now held in skt. The next startConnectInternal call, or a
        // closeConnect for the same devId, detaches it again.
        skt.addP2PCameraListener(p2pCameraListener);
    }

    @Override
    public void connectInAdvance(String devId) {
        DeviceBean deviceBean = ScanHelperUtils.getDeviceBean2(devId);
        L.d(TAG, "connectInAdvance devId=" + devId + ", isGetPreConnectConfig=" + capacity.isGetPreConnectConfig(devId)
                + ", isSupportPreConnect=" + capacity.isSupportPreConnect(devId)
                + ", isGetRealConnectConfig=" + capacity.isGetRealConnectConfig(devId)
                + ", isSupportRealConnect=" + capacity.isSupportRealConnect(devId)
                + ", isVirtual=" + deviceBean.isVirtual()
                + ", name=" + deviceBean.getName());
        // Always connects and then starts preview, whatever the flags say. The flags only decide
        // inside startConnectInternal whether the camera comes from the manager or from the
        // factory.
        startConnectInternal(devId, true);
    }

    /**
     * Acts only on the current skt, whatever devId is passed; the argument is used only for the
     * float-window and keep-alive checks and for logging. Any one of these leaves the connection
     * open: a connect status equal to Integer 0, a float window playing this device, a keep-alive
     * request from the UI service, or ignoreDisconnect. Otherwise DISCONNECT is sent and the frame
     * listener is detached.
     */
    @Override
    public void closeCurrentRealConnect(String devId, boolean ignoreDisconnect) {
        if (skt != null) {
            Object connectStatus = skt.getCameraStatus(ThingCameraStatus.CONNECT);
            // equals(0) compares against a boxed Integer, so a status of another numeric type,
            // such as a Long 0, does not match.
            if (connectStatus != null && connectStatus.equals(0)) {
                L.i(TAG, "closeCurrentRealConnect " + devId + ",status:" + connectStatus.toString());
                return;
            }
            AbsCameraFloatWindowService floatWindowService = (AbsCameraFloatWindowService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraFloatWindowService.class.getName());
            if (floatWindowService != null && floatWindowService.isPlayInFloatWindow(devId)) {
                L.i(TAG, "closeCurrentRealConnect " + devId + "disconnect fail, float window is showing");
                return;
            }

            AbsCameraUiService service = (AbsCameraUiService) MicroContext.findServiceByInterface(AbsCameraUiService.class.getName());
            if (service == null || !service.isNeedKeepConnectAlive(devId)) {
                // ignore the call method.
                if (ignoreDisconnect) {
                    L.i(TAG, "closeCurrentRealConnect " + devId + "ignoreDisconnect");
                    return;
                }
                L.i(TAG, "closeCurrentRealConnect " + devId);
                skt.dispatchEvent(ThingCameraEvent.DISCONNECT, null, true, null);
                skt.removeP2PCameraListener(p2pCameraListener);
            } else {
                L.i(TAG, "closeCurrentRealConnect " + devId + "supportRealConnect, ignore disconnect");
            }
        }
    }

    /**
     * Tears down whatever is open for devId: the managed camera if the manager holds one,
     * otherwise the pre-connect when it is recorded as supported. The frame listener is detached
     * only when the current skt belongs to the same device. The removal listener is always
     * unregistered.
     */
    @Override
    public void closeConnect(String devId) {
        // This local skt shadows the field; the field is handled separately further down.
        ISktCamera skt = manager.remove(devId);
        if (null != skt) {
            Object connectStatus = skt.getCameraStatus(ThingCameraStatus.CONNECT);
            // DISCONNECT is sent only when the status equals Integer 2; any other status leaves
            // the removed camera as it is.
            if (connectStatus != null && connectStatus.equals(2)) {
                L.i(TAG, "closeRealConnect " + devId);
                skt.dispatchEvent(ThingCameraEvent.DISCONNECT, null, true, null);
            }
        } else {
            // If there is no managed camera and pre-connect is unsupported, no pre-connect is
            // closed, but the frame and removal listeners are still detached.
            if (!capacity.isSupportPreConnect(devId)) {
                L.i(TAG, "closePreConnect ignore " + devId);
            } else {
                closePreConnect(devId);
            }
        }

        if (this.skt != null && TextUtils.equals(devId, this.devId)) {
            this.skt.removeP2PCameraListener(p2pCameraListener);
        }

        removeDevRemoveListener(devId);
    }

    private void removeDevRemoveListener(String devId) {
        IThingIPCDpHelper dpHelper = ThingIPCSdk.createIPCDpHelper(devId);
        if (dpHelper != null) {
            dpHelper.removeWeakRefDevListener(mDevListener);
        }
    }

    private void addDevRemoveListener(String devId) {
        IThingIPCDpHelper dpHelper = ThingIPCSdk.createIPCDpHelper(devId);
        if (dpHelper != null) {
            dpHelper.addWeakRefDevListener(mDevListener);
        }
    }

    /**
     * The flags are read again inside the task because an earlier queued probe may have recorded
     * pre-connect as unsupported by the time this one runs.
     */
    private void startPreConnect(final String devId) {
        Handler handler = getPreConnectHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // skip when pre-connect is already known to be unsupported
                if (capacity.isGetPreConnectConfig(devId) && !capacity.isSupportPreConnect(devId)) {
                    L.i(TAG, "startPreConnect ignore " + devId);
                    return;
                }
                IThingP2P p2pInstance = ThingP2PSdk.getP2P();
                if (p2pInstance == null) {
                    return;
                }
                DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().
                        getDataInstance().getDeviceBean(devId);

                if(deviceBean == null){
                    L.e("CameraConnectOptimizer", "device bean is null, startPreConnect error");
                    return;
                }

                L.i("CameraConnectOptimizer", "startPreConnect begin, thread: "
                            + Thread.currentThread().getName() + ", devId:" + devId
                            + ", " + deviceBean.getName());

                // Any non-negative result, or CONNECTED (-23), records pre-connect as supported,
                // and UNSUPPORT (-31) records it as unsupported. Other negative values, such as
                // -3, record nothing, so the config stays unknown and the next
                // optimizeConnectByCapacity probes again.
                int result = p2pInstance.startPreConnect(devId, devId);
                ThingCameraL.i(TAG, "PreConnect", "Start", String.valueOf(result));

                L.i(TAG, "startPreConnect result:" + result + ", " + devId);

                if (result >= 0 || result == CONNECTED) {
                    capacity.setSupportPreConnect(devId, true);
                } else if (result == UNSUPPORT) {
                    capacity.setSupportPreConnect(devId, false);
                }
            }
        });
    }

    /**
     * Posted to the same handler as startPreConnect, so a close queued after an open runs after
     * it.
     */
    private void closePreConnect(final String devId) {
        Handler handler = getPreConnectHandler();
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                IThingP2P p2pInstance = ThingP2PSdk.getP2P();
                if (p2pInstance == null) {
                    return;
                }
                L.i(TAG, "closePreConnect, devId:" + devId);
                int result = p2pInstance.closePreConnect(devId, 0);
                ThingCameraL.i(TAG, "PreConnect", "Stop", String.valueOf(result));
            }
        });
    }


    /**
     * The thread is started before its looper is read, because HandlerThread.getLooper waits until
     * the started thread has prepared its looper.
     */
    private Handler getPreConnectHandler() {
        if (preConnectHandler == null) {
            HandlerThread handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            preConnectHandler = new Handler(handlerThread.getLooper());
        }
        return preConnectHandler;
    }
}
