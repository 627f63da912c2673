/*
 * Wraps one camera device for a multi-camera screen. It binds a device bean, builds the P2P camera
 * handle and MQTT device managers, and runs connect, start-preview, stop-preview and disconnect as
 * DealRunnable steps queued on a MultiCameraRequest. Each connect attempt gets its own CounterP2p,
 * which gates every later step. CameraStatus gathers offline, sleep, connect and preview state for
 * the UI listener. setMultiCameraBean must run before connect. release(true) only stops the
 * preview and parks the helper in CameraCacheManager for 30 seconds so a quick reconnect can
 * resume the preview; otherwise the helper fully disconnects.
 */
package com.calverex.smart.ipc.camera.multi.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.calverex.smart.camera.base.utils.CameraMultiLifeCycleUtils;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsConnectCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.middleware.p2p.ThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.chaos.SDKSharePreferencesUtil;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.listener.OnMultiP2PListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.nio.ByteBuffer;

/**
 * 多Camera管理类
 */
public class MultiCameraHelper {
    private static final String TAG = "MultiCameraHelper";

    /**
     * The bound device; null before setMultiCameraBean and after clearAll, in which case connect
     * only reports an info error.
     */
    private MultiCameraBean mMultiCameraBean;

    /**
     * Receives frame-change, session, connect and preview events; may be null, and every call site
     * checks for it.
     */
    private OnMultiP2PListener mMultiP2PListener;

    /**
     * Rebuilt for each bound bean; its executor runs the queued steps and is also handed to the
     * P2P handle through setSync.
     */
    private MultiCameraRequest mMultiCameraRequest;

    /**
     * Gate for the latest connect attempt; connect replaces it, while callbacks capture their own
     * attempt's counter as a local.
     */
    private CounterP2p mCounterP2p;

    /**
     * Provider code of the bound device from CameraConstant; connect branches on values 3 and 2
     * for wireless wake handling.
     */
    private int cameraSdkProvider;

    /**
     * Set in initMqttCamera; while false, isDeviceWakeup always answers true.
     */
    private boolean isSupportWirelessAwake;

    /**
     * MQTT Camera 设备
     */
    private MqttIPCCameraDeviceManager mMQTTCamera;
    /**
     * Created only for sub-devices, keyed by the parent device id.
     */
    private MqttIPCCameraDeviceManager mMQTTGWCamera;

    /**
     * camera-sdk
     */
    public IThingSmartCameraP2P mCameraP2P;

    /**
     * Holds offline, sleep, unsupported, info-error, connect and preview flags and reports changes
     * to the listener passed to the constructor.
     */
    private CameraStatus mCameraStatus;

    /**
     * Read from the P2P preferences, -1 when absent; only the value 1 makes startPreview use
     * videoClarity.
     */
    private int videoNum;

    /**
     * Clarity read from the same preferences, 4 when absent; used only when videoNum is 1.
     */
    private int videoClarity;

    private String devId;

    /**
     * Last seen frame width, height and codec; -1 means no frame has arrived yet.
     */
    private int curWidth = -1;

    private int curHeight = -1;

    private int codecId = -1;

    /**
     * No device is bound yet, so connect before setMultiCameraBean sets the info error.
     */
    public MultiCameraHelper(CameraStatus.OnCameraStatusListener cameraStatusListener, OnMultiP2PListener multiP2PListener) {
        mMultiP2PListener = multiP2PListener;
        mCameraStatus = new CameraStatus(cameraStatusListener);
    }

    private Handler handler;

    /**
     * Created lazily on the main looper; the delayed disconnect is posted to and removed from this
     * one instance, so it must stay the same object.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * One shared listener instance, registered before each connect and removed on release or
     * session error; removal only matches this same object.
     */
    private final AbsP2pCameraListener mPCameraListener = new AbsP2pCameraListener() {

        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo videoFrameInfo, Object camera) {
            super.onReceiveFrameYUVData(sessionId, y, u, v, videoFrameInfo, camera);
            // Example: the first frame at 1280x720 is just recorded; later 1280x720 frames with
            // the same codec pass silently; a 640x360 frame takes the else branch, fires
            // onFrameChanged once, and makes 640x360 the new reference.
            if ((curWidth == -1 || curWidth == videoFrameInfo.nWidth)
                    && (curHeight == -1 || curHeight == videoFrameInfo.nHeight) &&
                    (codecId == -1 || codecId == videoFrameInfo.codecId)) {
                // 记录首帧的参数，后续变化时才能通知
                curWidth = videoFrameInfo.nWidth;
                curHeight = videoFrameInfo.nHeight;
                codecId = videoFrameInfo.codecId;
            } else {
                // Store the new format before notifying so only the first frame of each change
                // triggers the listener.
                curWidth = videoFrameInfo.nWidth;
                curHeight = videoFrameInfo.nHeight;
                codecId = videoFrameInfo.codecId;
                if (null != mMultiP2PListener) {
                    mMultiP2PListener.onFrameChanged();
                }
            }

        }

        @Override
        public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
            super.onSessionStatusChanged(camera, sessionId, sessionStatus);
            L.d(TAG, "onSessionStatusChanged: sessionId: " + sessionId + " sessionStatus: " + sessionStatus);
            // Offline and sleep are refreshed on every session change, not only on errors.
            checkedDeviceStatus();
            // A negative session id or status counts as a broken session: the attempt is torn down
            // and the listener is told.
            if (sessionId < 0 || sessionStatus < 0) {
                updateExceptStatus();
                if (null != mMultiP2PListener) {
                    mMultiP2PListener.onSessionStatusChanged();
                }
            }
        }
    };

    /**
     * Offline comes from the bean's online flag; sleep is set when the MQTT sleep switch is on or
     * the device is not awake. Each part is skipped, keeping its old value, when its source is
     * null.
     */
    private void checkedDeviceStatus() {
        if (mMultiCameraBean != null) {
            DeviceBean deviceBean = mMultiCameraBean.getDeviceBean();
            L.i(TAG, "checkedDeviceStatus: name: " + deviceBean.getName() + " getIsOnline: " + deviceBean.getIsOnline());
            mCameraStatus.setOffline(!deviceBean.getIsOnline());
        }
        if (mMQTTCamera != null) {
            mCameraStatus.setSleep(mMQTTCamera.isSleepOpen() || !isDeviceWakeup());
        }
    }

    /**
     * Used only in log lines; null when no bean is bound.
     */
    private String name() {
        if (mMultiCameraBean != null) {
            return mMultiCameraBean.getDeviceBean().getName();
        }
        return null;
    }

    /**
     * Clears the info error, builds a fresh request queue, and then either flags the device
     * unsupported or registers its MQTT and P2P handles; offline and sleep are refreshed last.
     */
    public void setMultiCameraBean(MultiCameraBean multiCameraBean) {
        mMultiCameraBean = multiCameraBean;
        cameraSdkProvider = CameraConstant.getSdkProvider(multiCameraBean.getDeviceBean());
        devId = multiCameraBean.getDeviceBean().getDevId();
        mMultiCameraRequest = new MultiCameraRequest(multiCameraBean);
        mMultiCameraRequest.setName(multiCameraBean.getDeviceBean().getName());
        mCameraStatus.setInfoError(false);
        DeviceBean deviceBean = multiCameraBean.getDeviceBean();
        if (isUnSupport(deviceBean)) {
            mCameraStatus.setUnSupport(true);
        } else {
            register(deviceBean);
        }
        checkedDeviceStatus();
    }

    /**
     * The MQTT managers are recreated on every call, but the P2P handle is created only once per
     * helper.
     */
    private void register(DeviceBean deviceBean) {
        String devId = deviceBean.getDevId();
        initMqttCamera(deviceBean);

        if (mCameraP2P == null) {
            mCameraP2P = UICameraFactory.createCameraP2P(devId);
            mCameraP2P.setSync(mMultiCameraRequest.getExecutor());
            // An already-connecting handle marks the bean keep-connect, which makes release return
            // early and destroy skip destroyP2P.
            if (mCameraP2P.isConnecting()) {
                mMultiCameraBean.setExitKeepConnect(true);
            }
        }

        // The preferences are read on the request executor. Until this step runs, videoNum holds
        // Java's default 0, which startPreview treats like any value other than 1.
        mMultiCameraRequest.initOperate(new DealRunnable() {
            @Override
            public void run() {
                if (mCameraP2P instanceof ThingSmartCameraP2P) {
                    SDKSharePreferencesUtil sp = ((ThingSmartCameraP2P) mCameraP2P).getSpUtil();
                    videoNum = sp.getIntValue("video_num", -1);
                    // 这里从缓存当中获取清晰度，如果获取不到就使用默认值 4
                    videoClarity = sp.getIntValue("camera_video_clarity", 4);
                }

            }
        });
    }

    /**
     * Runs a full release(false), cancels any pending delayed disconnect, then queues removal of
     * the MQTT listeners; the P2P session is destroyed only when the bean is not keep-connect.
     */
    public void destroy() {
        release(false);
        getHandler().removeCallbacks(delayDisconnectRunnable);
        if (mMultiCameraRequest != null) {
            mMultiCameraRequest.destroyOperate(new DealRunnable() {
                @Override
                public void run() {
                    super.run();
                    if (null != mMQTTCamera) {
                        mMQTTCamera.unRegistorThingDeviceListener();
                    }

                    if (null != mMQTTGWCamera) {
                        mMQTTGWCamera.unRegistorThingDeviceListener();
                    }

                    if (null != mCameraP2P && !mMultiCameraBean.isExitKeepConnect()) {
                        mCameraP2P.destroyP2P();
                    }
                }
            });
        }
    }


    /**
     * After this, connect reports an info error and release returns at once, since both need the
     * bean.
     */
    public void clearAll() {
        mMultiCameraBean = null;
        if (mMultiCameraRequest != null) {
            mMultiCameraRequest.clearAll();
        }
    }

    /**
     * Handles wireless wake, refreshes status, cancels the delayed disconnect and takes this
     * helper out of the disconnect cache. A parked helper that is still connected without a
     * preview just resumes the preview on its existing counter. Otherwise a new attempt starts
     * only when the device is normal and the old counter allows it.
     */
    public void connect() {
        L.i(TAG, "connect: 1 name: " + name());
        if (mMultiCameraBean == null) {
            mCameraStatus.setInfoError(true);
            return;
        }
        // Provider 3 asks for the wireless wake value; provider 2 enables wireless wake only when
        // the device supports it.
        if (cameraSdkProvider == 3) {
            mMQTTCamera.requestWirelessWakeValue();
        } else if (2 == cameraSdkProvider) {
            if (isSupportWirelessAwake) {
                mMQTTCamera.enableWirelessWake();
            }
        }
        checkedDeviceStatus();
        getHandler().removeCallbacks(delayDisconnectRunnable);
        // The removed entry also shows whether release(true) had parked this helper.
        MultiCameraHelper helper = CameraCacheManager.getInstance().removeDisconnectCache(mMultiCameraBean);
        L.i(TAG, "connect: 2 name: " + name() + " status");
        if ((mCameraStatus.isConnectNoPreview() && helper != null) && mCounterP2p != null) {
            mCounterP2p.resetToStartPreview();
            L.i(TAG, "connect: startPreview name: " + name());
            startPreview(mCounterP2p);
            return;
        }

        boolean isDeviceNormal = mCameraStatus.isDeviceNormal();
        boolean canNewConnect = mCounterP2p == null || mCounterP2p.canNewConnect();
        L.i(TAG, "connect:  name: "
                + name()
                + " isDeviceNormal: " + isDeviceNormal
                + " canNewConnect: " + canNewConnect);
        if (isDeviceNormal && canNewConnect) {

            mCameraStatus.setDestroyDoing(false);

            L.i(TAG, "connect: 3 name: " + name());
            mCameraStatus.setConnectStatus(CameraStatus.CONNECT.CONNECT_DOING);
            // A fresh counter for each attempt; the callbacks below capture this local rather than
            // the field.
            final CounterP2p counterP2p = CounterP2p.createCurCounterP2p(mMultiCameraBean.getDeviceBean());

            mCounterP2p = counterP2p;
            if (mMultiCameraRequest != null) {
                L.i(TAG, "connect: 4 name: " + name());
                mMultiCameraRequest.connectOperate(new DealRunnable() {

                    @Override
                    public void run() {
                        L.i(TAG, "connect: run name: " + name());
                        DeviceBean deviceBean = mMultiCameraBean.getDeviceBean();
                        // The counter is checked again when the queued step runs, because its
                        // state may have changed after queuing.
                        if (null != mCameraP2P && null != deviceBean &&
                                counterP2p.canConnect()) {
                            // Registered before connecting so session and frame events of this
                            // attempt reach the helper.
                            mCameraP2P.registerP2PCameraListener(mPCameraListener);
                            mCameraP2P.connect(deviceBean.getDevId(),
                                    new AbsConnectCallBack() {
                                        @Override
                                        public boolean isIntercept() {
                                            // Lets the SDK drop the result once this attempt's
                                            // counter no longer allows connecting.
                                            return !counterP2p.canConnect();
                                        }

                                        @Override
                                        public void onFailure(int code, int cuc, int cud) {
                                            // The attempt is marked failed and over, and offline
                                            // and sleep are refreshed before CONNECT_FAIL is set
                                            // and reported.
                                            counterP2p.connect(false);
                                            counterP2p.setOver(true);
                                            L.i(TAG, "connect onFailure: name: " + deviceBean.getName() + " page: " + mMultiCameraBean.getPageIndex());
                                            checkedDeviceStatus();
                                            mCameraStatus.setConnectStatus(CameraStatus.CONNECT.CONNECT_FAIL);
                                            if (null != mMultiP2PListener) {
                                                mMultiP2PListener.onConnect(counterP2p, false);
                                            }
                                        }

                                        @Override
                                        public void onSuccess(int code, int cuc, String str) {
                                            counterP2p.connect(true);
                                            L.i(TAG, "connect onSuccess: name: " + deviceBean.getName() + " page: " + mMultiCameraBean.getPageIndex());
                                            mCameraStatus.setConnectStatus(CameraStatus.CONNECT.CONNECT_SUCCESS);
                                            if (null != mMultiP2PListener) {
                                                mMultiP2PListener.onConnect(counterP2p, true);
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns without effect for a null counter or one that refuses preview; PREVIEW_DOING is set
     * at once, before the queued step runs.
     */
    public void startPreview(final CounterP2p counterP2p) {
        L.i(TAG, "startPreview: counterP2p: " + counterP2p);
        if (counterP2p == null || !counterP2p.canStartPreview()) {
            return;
        }
        mCameraStatus.setPreviewStatus(CameraStatus.PREVIEW.PREVIEW_DOING);
        if (mMultiCameraRequest != null) {
            mMultiCameraRequest.startPreviewOperate(new DealRunnable() {

                @Override
                public void run() {
                    super.run();
                    // The counter is marked as previewing before the SDK call, and reset on
                    // failure.
                    counterP2p.startPreview(true);
                    OperationDelegateCallBack callBack = new OperationDelegateCallBack() {

                        public void onSuccess(int sessionId, int requestId, String data) {
                            mCameraStatus.setPreviewStatus(CameraStatus.PREVIEW.PREVIEW_UI);
                            L.i(TAG, "startPreview onSuccess: name: " + mMultiCameraBean.getDeviceBean().getName() + " page: " + mMultiCameraBean.getPageIndex());
                            if (null != mMultiP2PListener) {
                                mMultiP2PListener.onPreview(true);
                            }
                        }

                        public void onFailure(int sessionId, int requestId, int errCode) {
                            counterP2p.startPreview(false);
                            counterP2p.setOver(true);
                            mCameraStatus.setPreviewStatus(CameraStatus.PREVIEW.PREVIEW_FAIL);
                            L.i(TAG, "startPreview onFailure: name: " + mMultiCameraBean.getDeviceBean().getName() + " page: " + mMultiCameraBean.getPageIndex());
                            if (null != mMultiP2PListener) {
                                mMultiP2PListener.onPreview(false);
                            }
                        }
                    };

                    // Example: with videoNum 1 and a cached clarity of 4 this calls
                    // startPreview(4); any other videoNum, including -1 or the unread 0, uses the
                    // fixed value 2.
                    if (videoNum == 1) {
                        mCameraP2P.startPreview(videoClarity, callBack);
                    } else {
                        mCameraP2P.startPreview(
                                2, callBack);
                    }
                }
            });
        }
    }

    /**
     * Posted by release(true). When it fires, it moves to the request executor, drops the cache
     * entry and runs a full release(false).
     */
    private final Runnable delayDisconnectRunnable = new Runnable() {
        @Override
        public void run() {
            mMultiCameraRequest.getExecutor().execute(() -> {
                CameraCacheManager.getInstance().removeDisconnectCache(mMultiCameraBean);
                release(false);
            });
        }
    };

    /**
     * Returns early with no queue, no attempt, no bean, or a bean that needs no release. With
     * returnToUi and an active preview it only stops the preview, keeps the connection, caches the
     * helper and schedules a full release after 30 * 1000 ms = 30 s. Otherwise it cancels that
     * timer, uncaches the helper and queues a stop-preview and disconnect.
     */
    public void release(boolean returnToUi) {
        L.i(TAG, "release: 1 name: " + name());
        final CounterP2p counterP2p = mCounterP2p;
        MultiCameraBean cameraBean = mMultiCameraBean;
        if (mMultiCameraRequest == null || counterP2p == null ||
                cameraBean == null || cameraBean.noNeedRelease()) {
            return;
        }
        L.i(TAG, "over: name: " + name());
        // The attempt is marked over before the keep-connect check, so it ends even when the P2P
        // session is kept.
        counterP2p.setOver(true);

        if (cameraBean.isExitKeepConnect()) {
            return;
        }
        L.i(TAG, "release: name: " + name());

        Handler handler1 = getHandler();
        if (returnToUi && counterP2p.canStopPreview()) {
            mMultiCameraRequest.stopPreviewOperate(new DealRunnable() {
                @Override
                public void run() {
                    super.run();
                    realStopPreview(counterP2p);
                }
            });
            // Parking in the cache lets connect tell, within the 30 s window, that only the
            // preview has to restart.
            CameraCacheManager.getInstance().addDisconnectCache(mMultiCameraBean, this);
            handler1.postDelayed(delayDisconnectRunnable, 30 * 1000L);
        } else {
            handler1.removeCallbacks(delayDisconnectRunnable);
            CameraCacheManager.getInstance().removeDisconnectCache(mMultiCameraBean);
            L.i(TAG, "release: 2 name: " + name());

            // Marks the teardown as in progress until the queued stop step finishes; connect
            // clears it when a new attempt begins.
            mCameraStatus.setDestroyDoing(true);
            mMultiCameraRequest.stopOperate(new DealRunnable() {
                @Override
                public void run() {
                    L.i(TAG, "release: run name: " + name());
                    if (null == mCameraP2P) {
                        return;
                    }
                    // The listener is detached first so events from the closing session no longer
                    // reach this helper.
                    mCameraP2P.removeOnP2PCameraListener(mPCameraListener);
                    realStopPreview(counterP2p);
                    realDisconnect(counterP2p);
                    mCameraStatus.setDestroyDoing(false);
                }
            });
        }
    }

    /**
     * Acts only when the counter allows it. It marks the counter stopped and sets PREVIEW_DESTROY
     * while pending, then PREVIEW_NORMAL whether stopPreview succeeds or fails.
     */
    private void realStopPreview(CounterP2p counterP2p) {
        DeviceBean deviceBean = mMultiCameraBean.getDeviceBean();
        if (counterP2p.canStopPreview()) {
            counterP2p.setStopPreview(true);
            mCameraStatus.setPreviewStatus(CameraStatus.PREVIEW.PREVIEW_DESTROY);
            mCameraP2P.stopPreview(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mCameraStatus.setPreviewStatus(CameraStatus.PREVIEW.PREVIEW_NORMAL);
                    L.i(TAG, "stopPreview onSuccess: name: " + deviceBean.getName() + " page: " + mMultiCameraBean.getPageIndex());
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mCameraStatus.setPreviewStatus(CameraStatus.PREVIEW.PREVIEW_NORMAL);
                    L.i(TAG, "stopPreview onSuccess: name: " + deviceBean.getName() + " page: " + mMultiCameraBean.getPageIndex());
                }
            });
        }
    }

    /**
     * Same pattern for the connection: CONNECT_DESTROY while pending, then CONNECT_NORMAL after
     * either outcome of disconnect.
     */
    private void realDisconnect(CounterP2p counterP2p) {
        DeviceBean deviceBean = mMultiCameraBean.getDeviceBean();
        if (counterP2p.canDisconnect()) {
            counterP2p.disconnect();
            mCameraStatus.setConnectStatus(CameraStatus.CONNECT.CONNECT_DESTROY);
            mCameraP2P.disconnect(new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    mCameraStatus.setConnectStatus(CameraStatus.CONNECT.CONNECT_NORMAL);
                    L.i(TAG, "disconnect onSuccess: name: " + deviceBean.getName() + " page: " + mMultiCameraBean.getPageIndex());
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    mCameraStatus.setConnectStatus(CameraStatus.CONNECT.CONNECT_NORMAL);
                    L.i(TAG, "disconnect onSuccess: name: " + deviceBean.getName() + " page: " + mMultiCameraBean.getPageIndex());
                }
            });
        }
    }

    /**
     * Tears down after a broken session: removes the device's current counter entry, cancels a
     * parked disconnect, detaches the listener, and sets preview to normal and connect to failed.
     */
    private void updateExceptStatus() {
        if (mCounterP2p != null && mMultiCameraBean != null) {
            mCounterP2p.removeCurCounterP2p(mMultiCameraBean.getDeviceBean().getDevId());
        }
        getHandler().removeCallbacks(delayDisconnectRunnable);
        CameraCacheManager.getInstance().removeDisconnectCache(mMultiCameraBean);
        if (null != mCameraP2P) {
            mCameraP2P.removeOnP2PCameraListener(mPCameraListener);
        }
        mCameraStatus.setPreviewStatus(CameraStatus.PREVIEW.PREVIEW_NORMAL);
        mCameraStatus.setConnectStatus(CameraStatus.CONNECT.CONNECT_FAIL);
    }

    /**
     * Re-derives status, then runs connect, which resumes the preview, starts a new attempt or
     * does nothing, depending on state.
     */
    public void checkToRefresh() {
        checkedDeviceStatus();
        L.d(TAG, "checkToRefresh: status: " + getStatus());
        connect();
    }

    public MqttIPCCameraDeviceManager getMQTTCamera() {
        return mMQTTCamera;
    }

    /**
     * Registers a manager for the device and, for sub-devices, one for the parent gateway;
     * wireless-wake support is read from the device manager afterwards.
     */
    public void initMqttCamera(DeviceBean bean) {
        mMQTTCamera = new MqttIPCCameraDeviceManager(bean.getDevId(), this);
        mMQTTCamera.registorThingDeviceListener();

        if (CameraConstant.isSubDevice(bean)) {
            mMQTTGWCamera = new MqttIPCCameraDeviceManager(bean.getParentDevId(), this, 1);
            mMQTTGWCamera.registorThingDeviceListener();
        }

        isSupportWirelessAwake = null != mMQTTCamera && mMQTTCamera.isSupportWirelessAwake();
    }

    /**
     * 判断是否支持该设备
     */
    private boolean isUnSupport(DeviceBean devResp) {
        // A null bean, the UI name checked below, or provider 1 or 9 counts as unsupported; such
        // devices never get P2P or MQTT handles.
        if (devResp == null) {
            return true;
        }
        if ("TOSEECamera".equals(devResp.getUiName())) {
            return true;
        }
        int sdkProvider = CameraConstant.getSdkProvider(devResp);
        // 一些Camera sdk 不兼容的设备
        if (sdkProvider == 1
                || sdkProvider == 9) {
            return true;
        }
        return false;
    }

    /**
     * The lifecycle utility is consulted only when the device supports wireless wake and the
     * utility says it is needed; otherwise the device counts as awake, so sleep then follows only
     * the MQTT sleep switch.
     */
    public boolean isDeviceWakeup() {
        if (isSupportWirelessAwake && CameraMultiLifeCycleUtils.getInstance().isNeed()) {
            return CameraMultiLifeCycleUtils.getInstance().isWakeup();
        }
        return true;

    }

    /**
     * Recording, talk and mute calls forward to the P2P handle and do nothing when the handle has
     * not been created.
     */
    public void startRecordLocalMp4(String filePath, Context context, OperationDelegateCallBack callBack) {
        if (mCameraP2P != null) {
            mCameraP2P.startRecordLocalMp4(filePath, context, callBack);
        }
    }

    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        if (mCameraP2P != null) {
            mCameraP2P.stopRecordLocalMp4(callBack);
        }
    }

    public boolean isRecording() {
        if (mCameraP2P != null) {
            return mCameraP2P.isRecording();
        }
        return false;
    }

    public void snapshot(Context context, OperationDelegateCallBack callBack) {
        if (mMultiCameraBean != null && mCameraP2P != null) {
            // The snapshot path is built from the device id, and the capture uses live play mode.
            final String path = IPCCameraUtils.recordSnapshotPath(mMultiCameraBean.getDeviceBean().getDevId());
            mCameraP2P.snapshot(path, context, ICameraP2P.PLAYMODE.LIVE, callBack);
        }
    }

    /**
     * 开启通话
     */
    public void startTalk(OperationDelegateCallBack callBack) {
        if (mCameraP2P != null) {
            mCameraP2P.startAudioTalk(callBack);
        }
    }

    /**
     * 关闭通话
     */
    public void stopTalking(OperationDelegateCallBack callBack) {
        if (mCameraP2P != null) {
            mCameraP2P.stopAudioTalk(callBack);
        }
    }

    /**
     * 是否处于通话中
     */
    public boolean isTalking() {
        if (mCameraP2P != null) {
            return mCameraP2P.isTalking();
        }
        return false;
    }

    public void setMute(ICameraP2P.PLAYMODE mode, int mute, OperationDelegateCallBack callBack) {
        if (mCameraP2P != null) {
            mCameraP2P.setMute(mode, mute, callBack);
        }
    }

    /**
     * Returns 1 when there is no handle.
     */
    public int getMute(ICameraP2P.PLAYMODE mode) {
        if (mCameraP2P != null) {
            return mCameraP2P.getMute(mode);
        }
        return 1;
    }

    /**
     * Does nothing until register has created the P2P handle.
     */
    public void generateView(View renderView) {
        if (null != mCameraP2P) {
            mCameraP2P.generateCameraView(renderView);
        }
    }

    /**
     * The combined status is computed by CameraStatus from its flags.
     */
    public int getStatus() {
        return mCameraStatus.getStatus();
    }

    public boolean isUnSupport() {
        return mCameraStatus.isUnSupport();
    }

    public boolean isOffline() {
        return mCameraStatus.isOffline();
    }
}
