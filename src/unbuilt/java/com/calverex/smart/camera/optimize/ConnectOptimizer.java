/*
 * Pre-connects to a camera when its panel or mini app opens, and tells a timing callback about app
 * foreground and background changes, panel closes and logout. afterLogin sets up the P2P SDK and
 * registers three listeners (home devices ready, camera panel open, mini app life cycle), and
 * afterLogout unregisters them. Each opening path reads the device from ScanHelperUtils and skips
 * it when the panel config turns pre-connect off. It also skips the device unless
 * isSupportConnectAhead passes, and only then calls timeCallback.onOpenPanel. The per-device
 * settings in deviceConfig and the connection set in sktCameraManager are shared with
 * timeCallback, which is built from both.
 */
package com.calverex.smart.camera.optimize;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppLifeCycleListenerService;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.android.device.event.ForeGroundStatusModel;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.biz.impl.IPCEventBusListener;
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.optimize.api.IOptimizeConfiguration;
import com.calverex.smart.camera.optimize.api.IOptimizeTimeCallback;
import com.calverex.smart.camera.optimize.api.ISktCameraManager;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService;
import com.calverex.smart.homepage.trigger.api.listener.DevicesListener;
import com.calverex.smart.ipc.panel.api.AbsCameraPanelService;
import com.calverex.smart.ipc.panel.api.IPCEventCallback;
import com.calverex.smart.ipc.panel.api.OnCameraPanelOpenListener;
import com.calverex.smart.modular.annotation.ThingRequireApi;
import com.calverex.smart.p2p.api.IThingP2P;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

/**
 * 摄像头连接优化
 *
 * 在 RN 面板或小程序打开摄像头时预先建立连接，并根据前后台状态、面板关闭和登出通知连接计时。
 */
@ThingRequireApi(types = {AbsHomepageTriggerService.class, AbsCameraPanelService.class, AbsMiniAppLifeCycleListenerService.class})
public class ConnectOptimizer {
    public static final String TAG = "CameraConnectOptimizer";

    // Holder idiom: INSTANCE is built the first time getInstance touches Holder, and the JVM's
    // class-initialization locking makes sure it is built just once.
    public static class Holder {
        private static final ConnectOptimizer INSTANCE = new ConnectOptimizer();

        private Holder() {}
    }

    // These three initializers run in textual order, so deviceConfig and sktCameraManager already
    // exist when OptimizeTime receives them.
    private IOptimizeConfiguration deviceConfig = new OptimizeConfiguration();
    private ISktCameraManager sktCameraManager = new SktCameraManager();
    private IOptimizeTimeCallback timeCallback = new OptimizeTime(deviceConfig, sktCameraManager);
    // Instance field initializers run before this body, so callback (declared near the end of the
    // class) is already set here. The bus is given only a WeakReference, so this singleton's own
    // field is what keeps the callback reachable.
    private ConnectOptimizer() {
        IPCEventBusListener.getInstance().addWeakCallback(new WeakReference<IPCEventCallback>(callback));
    }

    public static ConnectOptimizer getInstance() {
        return Holder.INSTANCE;
    }

    // Returns true when the device supports the "ipc_bk_active" DP. isSupportConnectAhead then
    // refuses pre-connect for it.
    private boolean isNotConnectSpecialDevice(String devId) {
        return DpStaticHelper.isDPSupport(devId, "ipc_bk_active");
    }

    public int getOptimizeConfig(String devId) {
        return deviceConfig.getConfigValue(devId);
    }

    public boolean isSupportRealConnect(String devId) {
        return deviceConfig.isSupportRealConnect(devId);
    }

    // The answer comes only from whether sktCameraManager currently holds devId.
    public boolean keepConnectAlive(String devId) {
        return sktCameraManager.contains(devId);
    }

    // Any exception, such as a missing user, is logged and swallowed, so afterLogin still goes on
    // to register its listeners.
    private void initP2PSDK() {
        try {
            String uid = ThingIPCSdk.getHomeProxy().getUserInstance().getUser().getUid();
            String appName = AppUtils.getAppName();
            String versionName = AppUtils.getVersionName();
            IThingP2P thingP2P = ThingIPCSdk.getP2P();
            thingP2P.init(uid, appName, versionName);
            thingP2P.initLogModule();
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    // All five conditions must hold. For example, an online camera with category "sp" and category
    // code "wf_sp", SDK provider 2 and optimize enabled still gets false if it supports
    // "ipc_bk_active". An unknown devId (null bean) also gives false.
    private boolean isSupportConnectAhead(String devId) {
        boolean isSupport = false;
        DeviceBean deviceBean = ScanHelperUtils.getDeviceBean2(devId);
        if (deviceBean == null) {
            return false;
        }
        boolean isOnline = deviceBean.getIsOnline();
        boolean isNormalCamera = "sp".equals(deviceBean.getProductBean().getCategory()) && "wf_sp".equals(deviceBean.getProductBean().getCategoryCode());
        boolean isIPCDevice = CameraConstant.getSdkProvider(deviceBean) == 2;
        boolean isSupportFlavor = deviceConfig.isSupportOptimize(devId);
        boolean isSpecialDevice = isNotConnectSpecialDevice(devId);
        if (isNormalCamera && isOnline && isSupportFlavor && isIPCDevice && isSpecialDevice == false) {
            isSupport = true;
        }
        return isSupport;
    }

    // A listener is skipped when MicroContext finds no service for its interface.
    public void afterLogin() {
        initP2PSDK();
        AbsHomepageTriggerService pageTriggerService = (AbsHomepageTriggerService) MicroContext.findServiceByInterface(AbsHomepageTriggerService.class.getName());
        if (pageTriggerService != null) {
            pageTriggerService.registerDevicesListener(homeDevListener);
        }
        AbsCameraPanelService cameraPanelService = (AbsCameraPanelService) MicroContext.findServiceByInterface(AbsCameraPanelService.class.getName());
        if (cameraPanelService != null) {
            cameraPanelService.registerPanelOpenListener(panelOpenListener);
        }
        AbsMiniAppLifeCycleListenerService lifeCycleListenerService = (AbsMiniAppLifeCycleListenerService) MicroContext.findServiceByInterface(AbsMiniAppLifeCycleListenerService.class.getName());
        if (lifeCycleListenerService != null) {
            lifeCycleListenerService.registerLifeCycleListener(miniAppLifeCycleListener);
        }
    }

    // Unregisters the same three listener instances that afterLogin registered, then tells
    // timeCallback about the logout last.
    public void afterLogout() {
        AbsHomepageTriggerService homeService = (AbsHomepageTriggerService) MicroContext.findServiceByInterface(AbsHomepageTriggerService.class.getName());
        if (homeService != null) {
            homeService.unregisterDevicesListener(homeDevListener);
        }
        AbsCameraPanelService cameraPanelService = (AbsCameraPanelService) MicroContext.findServiceByInterface(AbsCameraPanelService.class.getName());
        if (cameraPanelService != null) {
            cameraPanelService.unregisterPanelOpenListener(panelOpenListener);
        }
        AbsMiniAppLifeCycleListenerService lifeCycleListenerService = (AbsMiniAppLifeCycleListenerService) MicroContext.findServiceByInterface(AbsMiniAppLifeCycleListenerService.class.getName());
        if (lifeCycleListenerService != null) {
            lifeCycleListenerService.unregisterLifeCycle(miniAppLifeCycleListener);
        }
        timeCallback.onLogout();
    }

    // This flag is what deviceConfig.isSupportOptimize later reports, which makes it the
    // isSupportFlavor condition in isSupportConnectAhead.
    public void setConnectOptimizeEnabled(String devId, boolean enable) {
        deviceConfig.setSupportOptimize(devId, enable);
    }
    private final DevicesListener homeDevListener = new DevicesListener() {
        @Override
        public void onDevicesReady(@NotNull Activity activity) {
            L.i(TAG, "onDevicesReady");
            timeCallback.onHomeDevicesReady();
        }
    };

    private final OnCameraPanelOpenListener panelOpenListener = new OnCameraPanelOpenListener() {
        @Override
        public void onEnterPanel(String panelName, Bundle bundle) {
            // Only these two panel names trigger a pre-connect. Any other panel is ignored on
            // entry.
            if (panelName.equals("rn_camera_panel") || panelName.equals("camera_panel_2")) {
                // The id is read from "extra_camera_uuid" first. If that is null or empty, "devId"
                // is used instead.
                String devId = bundle.getString("extra_camera_uuid");
                if (TextUtils.isEmpty(devId)) {
                    devId = bundle.getString("devId");
                }
                if (!TextUtils.isEmpty(devId)) {
                    DeviceBean deviceBean = ScanHelperUtils.getDeviceBean2(devId);
                    if (deviceBean == null) {
                        L.e(TAG, "get DeviceBean fail"  + devId);
                        return;
                    }
                    try {
                        boolean ipcStreamPreConnectDisable = false;
                        // A failing cast or lookup while reading the panel config lands in the
                        // catch below, so the listener logs and returns without throwing.
                        JSONObject fun = (JSONObject) deviceBean.getPanelConfig().get("fun");
                        if (fun != null) {
                            Object obj = fun.get("ipc_stream_pre_connect_disable");
                            // Only a real Boolean counts. A string "true" or a number leaves the
                            // flag false and pre-connect goes ahead.
                            if (obj instanceof Boolean) {
                                ipcStreamPreConnectDisable = (boolean) obj;
                            }
                        }
                        L.i(TAG, "rn, ipcStreamPreConnectDisable " + ipcStreamPreConnectDisable);
                        if (ipcStreamPreConnectDisable) {
                            return;
                        }

                        if(isSupportConnectAhead(devId)) {
                            L.d(TAG, "onOpenPanel " + devId);
                            timeCallback.onOpenPanel(devId);
                        }
                    } catch (Exception e) {
                        L.d(TAG, "PreRealConnect error: " + e);
                    }
                }
            }
        }

        @Override
        public void onLeavePanel(String panelName, boolean b) {
            L.d(TAG, "onLeavePanel " + panelName);
            timeCallback.onClosePanel(panelName, b);
        }
    };

    /**
     * miniApp各种状态的回调
     */
    private final AbsMiniAppLifeCycleListenerService.MiniAppLifeCycleListener miniAppLifeCycleListener = new AbsMiniAppLifeCycleListenerService.MiniAppLifeCycleListener() {
        @Override
        public void willOpenMiniApp(String s, Bundle bundle) {
            String devId = bundle.getString("deviceId");
            // Bundle.getInt returns 0 when the key is missing, so such a bundle fails the devType
            // 3 check and returns at once.
            int devType = bundle.getInt("devType");
            L.i(TAG, "willOpenMiniApp " + devId + " devType:" + devType);
            if (devType != 3) {
                return;
            }
            if (!TextUtils.isEmpty(devId)) {
                DeviceBean deviceBean = ScanHelperUtils.getDeviceBean2(devId);
                if (deviceBean == null) {
                    return;
                }
                try {
                    boolean ipcStreamPreConnectDisable = false;
                    // This is the same disable-flag check as in onEnterPanel, run for the mini app
                    // path.
                    JSONObject fun = (JSONObject) deviceBean.getPanelConfig().get("fun");
                    if (fun != null) {
                        Object obj = fun.get("ipc_stream_pre_connect_disable");
                        if (obj instanceof Boolean) {
                            ipcStreamPreConnectDisable = (boolean) obj;
                        }
                    }
                    L.i(TAG, "ipcStreamPreConnectDisable " + ipcStreamPreConnectDisable);
                    if (ipcStreamPreConnectDisable) {
                        return;
                    }
                    if(isSupportConnectAhead(devId)) {
                        L.i(TAG, "OpenMiniApp " + devId);
                        timeCallback.onOpenPanel(devId);
                    }
                } catch (Exception e) {
                    L.i(TAG, "PreRealConnect error willOpenMiniApp: " + e);
                }
            }
        }

        // There is no pre-connect work on success, hide, show or close. Only will-open and
        // open-fail act.
        @Override
        public void didOpenMiniAppSuccess(String s, Bundle bundle) {

        }

        @Override
        public void didOpenMiniAppFail(String s, Bundle bundle, String s1, String s2) {
            String devId = bundle.getString("devId");
            if (!TextUtils.isEmpty(devId)) {
                try {
                    timeCallback.onDeviceRemoved(devId);
                } catch (Exception e) {
                    L.i(TAG, "PreRealConnect error didOpenMiniAppFail: " + e);
                }
            }
        }

        @Override
        public void willHiddenMiniApp(String s, Bundle bundle) {

        }

        @Override
        public void willShowMiniApp(String s, Bundle bundle) {

        }

        @Override
        public void willCloseMiniApp(String s, Bundle bundle) {

        }
    };

    private IPCEventCallback callback = new IPCEventCallback() {
        @Override
        public void onResult(Object result) {
            if(result instanceof ForeGroundStatusModel) {
                boolean isForeground = ((ForeGroundStatusModel) result).isForeground();
                L.d(TAG, "isForeground=" + isForeground);
                if (isForeground) {
                    timeCallback.onForeground();
                } else {
                    timeCallback.onBackground();
                }
            }
        }
    };
}
