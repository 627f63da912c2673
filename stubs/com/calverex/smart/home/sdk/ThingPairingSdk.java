// Stand-in for the pairing side of the device SDK: the pairing cloud (tokens, security settings,
// cloud binding with a PIN) and the devices themselves (Wi-Fi, AP, QR, gateway, Bluetooth, mesh,
// Matter-free pairing runs, LE scans and bonds). The pairing cloud hands out pairing tokens (kept
// until given back, and refreshable); no device and none of its other services can be reached from
// this build: the other cloud requests answer with a failure, every pairing run that is started
// reports that no device answered, scans hear nothing, and no home device can search for others.
// Save: a Bluetooth device advertising nearby (NearbyDevices) pairs for real (a token, the device's
// answer, the cloud's binding into the home), and routers on the LAN (NearbyRouters) are found, tell
// their connection types and connect their broadband line when set up as the line takes it; a
// gateway's sub-devices waiting near it (GatewaySubDevices) are bound under it.
// A device in AP mode (NearbyDevices.openHotspot) whose hotspot the phone joined takes the Wi-Fi and
// token of an AP run and is bound into the token's home; a SIG mesh node advertising nearby joins the
// home's SIG mesh in a SIG mesh run and is bound into the mesh's home.
// The phone's classic and SIG mesh clients remember the mesh set up and started; none connects.
package com.calverex.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.IThingBleOperator;
import com.calverex.smart.android.ble.api.ActivateBLEDeviceListener;
import com.calverex.smart.android.ble.api.BleScanResponse;
import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.android.ble.api.WiFiInfo;
import com.calverex.smart.android.ble.bean.BatchBeaconActivatorBean;
import com.calverex.smart.android.ble.bean.QueryWifiSetting;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshActivatorListener;
import com.calverex.smart.android.blemesh.bean.SearchDeviceBean;
import com.calverex.smart.android.blemesh.builder.ThingBlueMeshActivatorBuilder;
import com.calverex.smart.android.blemesh.builder.ThingSigMeshActivatorBuilder;
import com.calverex.smart.home.sdk.api.IGwSearchListener;
import com.calverex.smart.home.sdk.api.IThingActivatorInstance;
import com.calverex.smart.home.sdk.api.IThingGwActivator;
import com.calverex.smart.home.sdk.api.IThingGwSearcher;
import com.calverex.smart.home.sdk.api.IThingLightningActivator;
import com.calverex.smart.home.sdk.api.IThingLightningDeviceSearchListener;
import com.calverex.smart.home.sdk.bean.ApHandlerBean;
import com.calverex.smart.home.sdk.bean.LightningSearchBean;
import com.calverex.smart.home.sdk.bean.WiFiInfoBean;
import com.calverex.smart.home.sdk.builder.ActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingAutoConfigActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingBroadbandActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingBroadbandConfigBuilder;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.sdk.api.IThingBroadbandConnectTypeListener;
import com.calverex.smart.sdk.api.IThingRouterDiscoverListener;
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingGwActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingLightningDevActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingQRCodeActivatorBuilder;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.sdk.api.IBleActivatorListener;
import com.calverex.smart.sdk.api.IMultiModeActivatorListener;
import com.calverex.smart.sdk.api.IMultiModeParallelActivator;
import com.calverex.smart.sdk.api.IMultiModeParallelExtListener;
import com.calverex.smart.sdk.api.IMultiModeParallelListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingActivatorGetToken;
import com.calverex.smart.sdk.api.IThingBleActivator;
import com.calverex.smart.sdk.api.IThingCameraDevActivator;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDeviceActivator;
import com.calverex.smart.sdk.api.IThingDeviceOperator;
import com.calverex.smart.sdk.api.IThingMultiModeActivator;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.api.IThingSmartBroadbandActivator;
import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener;
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshActivator;
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshClient;
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshConfig;
import com.calverex.smart.sdk.bean.BleActivatorBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;
import com.calverex.smart.sdk.bean.MultiModeActivatorConfig;
import com.calverex.smart.sdk.bean.MultiModeQueryBuilder;
import com.calverex.smart.sdk.bean.ResumeActivatorBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ThingPairingSdk {
    /** Error a pairing run reports: no device answered. */
    public static final String CODE_DEVICE_UNREACHABLE = "DEVICE_UNREACHABLE";
    public static final int INT_CODE_DEVICE_UNREACHABLE = -10002;
    public static final String MSG_DEVICE_UNREACHABLE = "no device can be reached for pairing";
    /** Error a request to the pairing cloud gets. */
    public static final String CODE_CLOUD_UNREACHABLE = "PAIRING_CLOUD_UNREACHABLE";
    public static final String MSG_CLOUD_UNREACHABLE = "the pairing cloud can't be reached";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThingPairingSdk() {
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }

    public static IThingActivatorInstance getActivatorInstance() {
        return ACTIVATOR_INSTANCE;
    }

    public static IThingDeviceActivator getDeviceActivator() {
        return DEVICE_ACTIVATOR;
    }

    /** Pairing tokens the pairing cloud has handed out and that were not given back. */
    private static final java.util.Set<String> TOKENS = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>());

    private static String issueToken() {
        String token = java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        TOKENS.add(token);
        return token;
    }

    /** The home each token was handed out for; a device that registers with the token is bound into it. */
    private static final java.util.Map<String, Long> TOKEN_HOMES = new java.util.concurrent.ConcurrentHashMap<>();

    private static String issueToken(long homeId) {
        String token = issueToken();
        TOKEN_HOMES.put(token, homeId);
        return token;
    }

    /** Whether the pairing cloud handed out this token and it was not given back. */
    public static boolean isTokenValid(String token) {
        return token != null && TOKENS.contains(token);
    }

    public static IThingBlueMeshConfig getBlueMeshConfig() {
        return BLUE_MESH_CONFIG;
    }

    public static IThingBlueMeshClient getSigMeshClient() {
        return SIG_MESH_CLIENT;
    }

    public static IThingBlueMeshClient getBlueMeshClient() {
        return BLUE_MESH_CLIENT;
    }

    /** Device questions go to the pairing cloud, which can't be reached. */
    public static IThingDeviceOperator getDeviceOperator() {
        return (uuid, keys, callback) -> post(() -> callback.onError(CODE_CLOUD_UNREACHABLE, MSG_CLOUD_UNREACHABLE));
    }

    /** A Wi-Fi, AP, QR or gateway pairing run: once started, it reports that no device answered. */
    static final class UnreachableRun implements IThingActivator {
        private final IThingSmartActivatorListener listener;
        private boolean running;

        UnreachableRun(IThingSmartActivatorListener listener) {
            this.listener = listener;
        }

        @Override
        public void start() {
            running = true;
            post(() -> {
                if (running && listener != null) {
                    running = false;
                    listener.onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE);
                }
            });
        }

        @Override
        public void stop() {
            running = false;
        }

        @Override
        public void onDestroy() {
            running = false;
        }

        @Override
        public void queryWifiList(ApHandlerBean bean, IThingResultCallback<List<WiFiInfoBean>> callback) {
            post(() -> callback.onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
        }

        @Override
        public void resumeAPConfigWifi(ApHandlerBean bean) {
            start();
        }
    }

    /**
     * An AP (hotspot) pairing run: the phone has joined the hotspot of a device in AP mode
     * (NearbyDevices.openHotspot); over it the device is handed the Wi-Fi (name and password) and the
     * pairing token, joins that Wi-Fi, and registers with the token: the cloud binds it into the home
     * the token was handed out for (thing.m.device.ble.bind, with the network it joined) and gives it
     * an id and a key; its hotspot closes. A phone on no device's hotspot, or a device given no Wi-Fi,
     * reports that no device answered; a cloud refusal reports its error.
     */
    static final class ApRun implements IThingActivator {
        private final ActivatorBuilder builder;
        private final List<String> running = Collections.synchronizedList(new ArrayList<>());

        ApRun(ActivatorBuilder builder) {
            this.builder = builder;
        }

        /** The device's own scan of the networks around it is not asked here: none answers. */
        @Override
        public void queryWifiList(ApHandlerBean bean, IThingResultCallback<List<WiFiInfoBean>> callback) {
            post(() -> callback.onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
        }

        /** Nothing pauses an AP run here, so going on starts it again. */
        @Override
        public void resumeAPConfigWifi(ApHandlerBean bean) {
            start();
        }

        @Override
        public void start() {
            IThingSmartActivatorListener listener = builder.getListener();
            NearbyDevices.Device device = NearbyDevices.hotspot(phoneWifi());
            Long homeId = builder.getToken() == null ? null : TOKEN_HOMES.get(builder.getToken());
            java.util.Map<String, String> answer = device == null || homeId == null || !isTokenValid(builder.getToken())
                    ? null : device.acceptPairing(builder.getToken(), builder.getSsid(), builder.getPassword());
            String uuid = device == null ? "" : device.uuid;
            running.add(uuid);
            if (answer != null) post(() -> { if (running.contains(uuid) && listener != null) listener.onStep("device_find", uuid); });
            bindNearby(running, uuid, device, builder.getToken(), answer, homeId == null ? 0L : homeId,
                    bound -> {
                        if (listener == null) return;
                        listener.onStep("device_bind_success", bound);
                        listener.onActiveSuccess(bound);
                    },
                    (code, message) -> { if (listener != null) listener.onError(String.valueOf(code), message); });
        }

        @Override
        public void stop() {
            running.clear();
        }

        @Override
        public void onDestroy() {
            running.clear();
        }

        /** The name of the Wi-Fi the phone is on now (the device's hotspot, once joined), or null. */
        private String phoneWifi() {
            android.content.Context context = builder.getContext() != null ? builder.getContext()
                    : com.calverex.smart.sdk.ThingSdk.getApplication();
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager)
                    context.getApplicationContext().getSystemService(android.content.Context.WIFI_SERVICE);
            android.net.wifi.WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        }
    }

    private static final IThingActivatorInstance ACTIVATOR_INSTANCE = new IThingActivatorInstance() {
        /** The pairing cloud hands out a new pairing token for the home; it stays valid until given back. */
        @Override
        public void getActivatorToken(long homeId, IThingActivatorGetToken callback) {
            String token = issueToken(homeId);
            post(() -> callback.onSuccess(token));
        }

        @Override
        public void getActivatorToken(long homeId, String productId, IThingActivatorGetToken callback) {
            String token = issueToken(homeId);
            post(() -> callback.onSuccess(token));
        }

        @Override
        public void getDeviceSecurityConfigs(IThingDataCallback<String> callback) {
            post(() -> callback.onError(CODE_CLOUD_UNREACHABLE, MSG_CLOUD_UNREACHABLE));
        }

        @Override
        public void deviceCloudActivateWithPin(String uuid, String groupType, long homeId, String timeZoneOffset,
                                               String timeZoneId, String pin, String spotName,
                                               IThingResultCallback<DeviceBean> callback) {
            post(() -> callback.onError(CODE_CLOUD_UNREACHABLE, MSG_CLOUD_UNREACHABLE));
        }

        @Override
        public List<String> getSupportLightningActiveDevices(long homeId) {
            return new ArrayList<>();
        }

        @Override
        public IThingActivator newActivator(ActivatorBuilder builder) {
            if (builder.getActivatorModel() == com.calverex.smart.sdk.enums.ActivatorModelEnum.THING_AP) return new ApRun(builder);
            return new UnreachableRun(builder.getListener());
        }

        @Override
        public IThingActivator newMultiActivator(ActivatorBuilder builder) {
            return new UnreachableRun(builder.getListener());
        }

        @Override
        public IThingActivator newEZWifiConfigDevActivator(ActivatorBuilder builder) {
            return new UnreachableRun(builder.getListener());
        }

        @Override
        public IThingActivator newGwActivator(ThingGwActivatorBuilder builder) {
            return new UnreachableRun(builder.getListener());
        }

        @Override
        public IThingActivator newQRCodeDevActivator(ThingQRCodeActivatorBuilder builder) {
            return new UnreachableRun(builder.getListener());
        }

        @Override
        public IThingActivator newAutoConfigDevActivator(ThingAutoConfigActivatorBuilder builder) {
            return new UnreachableRun(builder.getListener());
        }

        @Override
        public IThingActivator newGatewayRouterDevActivator(ThingAutoConfigActivatorBuilder builder) {
            return new UnreachableRun(builder.getListener());
        }

        @Override
        public IThingCameraDevActivator newCameraDevActivator(ThingCameraActivatorBuilder builder) {
            final IThingSmartCameraActivatorListener listener = builder.getListener();
            return new IThingCameraDevActivator() {
                private boolean running;

                /**
                 * The QR code carries the Wi-Fi and the pairing token, as JSON ({"s":ssid,"p":password,"t":token});
                 * a token the pairing cloud did not hand out makes none.
                 */
                @Override
                public void createQRCode() {
                    boolean valid = isTokenValid(builder.getToken());
                    post(() -> {
                        if (listener == null) return;
                        if (!valid) {
                            listener.onError(CODE_CLOUD_UNREACHABLE, "the pairing token is not known to the pairing cloud");
                            return;
                        }
                        com.alibaba.fastjson.JSONObject content = new com.alibaba.fastjson.JSONObject(true);
                        content.put("s", builder.getSsid() == null ? "" : builder.getSsid());
                        content.put("p", builder.getPassword() == null ? "" : builder.getPassword());
                        content.put("t", builder.getToken());
                        listener.onQRCodeSuccess(content.toJSONString());
                    });
                }

                @Override
                public void start() {
                    running = true;
                    post(() -> {
                        if (running && listener != null) {
                            running = false;
                            listener.onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE);
                        }
                    });
                }

                @Override
                public void stop() {
                    running = false;
                }

                @Override
                public void onDestroy() {
                    running = false;
                }
            };
        }

        @Override
        public IThingGwActivator newThingGwActivator() {
            return new IThingGwActivator() {
                @Override
                public IThingGwSearcher newSearcher() {
                    return new IThingGwSearcher() {
                        private IGwSearchListener listener;

                        /** No gateway answers on this network, so the listener hears nothing. */
                        @Override
                        public void registerGwSearchListener(IGwSearchListener listener) {
                            this.listener = listener;
                        }

                        @Override
                        public void unRegisterGwSearchListener() {
                            listener = null;
                        }
                    };
                }

                @Override
                public IThingActivator newSubDevActivator(ThingGwSubDevActivatorBuilder builder) {
                    return GatewaySubDevices.newRun(builder);
                }
            };
        }

        @Override
        public IThingSmartBroadbandActivator newBroadbandActivator() {
            return new IThingSmartBroadbandActivator() {
                private UnreachableRun run;

                @Override
                public void startActivator(ThingBroadbandActivatorBuilder builder) {
                    run = new UnreachableRun(builder.getListener());
                    run.start();
                }

                @Override
                public void stopActivator() {
                    if (run != null) run.stop();
                }

                private boolean discovering;
                private boolean askingTypes;
                private boolean configuring;

                /** Routers on the LAN (NearbyRouters) answer the search; with none, it ends with nothing found. */
                @Override
                public void startDiscoverRouterWithTimeout(IThingRouterDiscoverListener listener, long timeout) {
                    discovering = true;
                    List<NearbyRouters.Router> routers = NearbyRouters.all();
                    post(() -> {
                        if (!discovering || listener == null) return;
                        if (routers.isEmpty()) {
                            discovering = false;
                            listener.onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE);
                            return;
                        }
                        for (NearbyRouters.Router router : routers) listener.onDevFind(router.broadcast());
                    });
                }

                @Override
                public void stopDiscoverRouter() {
                    discovering = false;
                }

                /** The found router tells the connection types its line allows. */
                @Override
                public void startGetSupportConnectTypeWithTimeout(android.content.Context context, HgwBean bean, long timeout,
                                                                  IThingBroadbandConnectTypeListener listener) {
                    askingTypes = true;
                    NearbyRouters.Router router = bean == null ? null : NearbyRouters.byId(bean.gwId);
                    post(() -> {
                        if (!askingTypes || listener == null) return;
                        askingTypes = false;
                        if (router == null) {
                            listener.onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE);
                            return;
                        }
                        com.calverex.smart.sdk.bean.ConnectTypeBean types = new com.calverex.smart.sdk.bean.ConnectTypeBean();
                        types.isSuccess = 1;
                        types.broadConnType.addAll(router.connectTypes);
                        foundRouter = router;
                        listener.onSuccess(types);
                    });
                }

                @Override
                public void stopGetSupportConnectType() {
                    askingTypes = false;
                }

                private NearbyRouters.Router foundRouter;

                /** The router whose types were asked tries its line with the setup; it answers the reason code when not connected. */
                @Override
                public void startConfigRouter(ThingBroadbandConfigBuilder builder) {
                    configuring = true;
                    NearbyRouters.Router router = foundRouter;
                    post(() -> {
                        if (!configuring || builder.getListener() == null) return;
                        configuring = false;
                        if (router == null) {
                            builder.getListener().onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE);
                            return;
                        }
                        String failure = router.connect(builder.getBroadConnType(), builder.getPppoeAccount(),
                                builder.getPppoePassword(), builder.getStaticIp(), builder.getStaticMask(), builder.getStaticGateway());
                        if (failure != null) {
                            builder.getListener().onError(failure, "the router's line did not connect");
                            return;
                        }
                        com.calverex.smart.sdk.bean.RouterConfigData data = new com.calverex.smart.sdk.bean.RouterConfigData();
                        data.isSuccess = 1;
                        data.broadConnType = builder.getBroadConnType();
                        builder.getListener().onSuccess(data);
                    });
                }

                @Override
                public void stopConfigRouter() {
                    configuring = false;
                }
            };
        }

        @Override
        public IThingLightningActivator newLightningActivator() {
            return new IThingLightningActivator() {
                private boolean searching;
                private boolean activating;

                /** No home device can search, so the search starts and ends with nothing found. */
                @Override
                public void startSearch(List<String> gwIds, long searchTimeout, long deviceTimeout,
                                        IThingLightningDeviceSearchListener listener) {
                    searching = true;
                    post(() -> {
                        if (!searching) return;
                        searching = false;
                        listener.onStart();
                        listener.onFinish();
                    });
                }

                @Override
                public void stopSearch() {
                    searching = false;
                }

                @Override
                public void startActive(ThingLightningDevActivatorBuilder builder) {
                    activating = true;
                    post(() -> {
                        if (activating && builder.getListener() != null) {
                            activating = false;
                            builder.getListener().onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE);
                        }
                    });
                }

                @Override
                public void stopActive() {
                    activating = false;
                }

                @Override
                public void cancel(List<LightningSearchBean> lightningSearchBeans) {
                }
            };
        }
    };

    /**
     * Binds a device advertising nearby that took the token into the home: the cloud binds it with what the
     * device answered (thing.m.device.ble.bind) and gives it an id and a key, which the device is handed; the
     * home then holds it. No answer from the device, or a device that refuses the id, fails as unreachable; a
     * cloud refusal fails with the cloud's error. A pairing no longer in running (stopped) hears nothing.
     */
    private static void bindNearby(List<String> running, String uuid, NearbyDevices.Device device, String token,
                                   java.util.Map<String, String> answer, long homeId,
                                   java.util.function.Consumer<DeviceBean> paired,
                                   java.util.function.BiConsumer<Integer, String> failed) {
        if (answer == null) {
            post(() -> {
                if (running.remove(uuid)) {
                    failed.accept(INT_CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE);
                }
            });
            return;
        }
        com.calverex.smart.android.network.ThingApiParams params =
                new com.calverex.smart.android.network.ThingApiParams("thing.m.device.ble.bind", "1.0");
        params.setSessionRequire(true);
        params.setGid(homeId);
        params.putPostData("gid", homeId);
        params.putPostData("token", token);
        for (java.util.Map.Entry<String, String> entry : answer.entrySet()) params.putPostData(entry.getKey(), entry.getValue());
        new com.calverex.smart.android.network.Business().asyncRequest(params, com.alibaba.fastjson.JSONObject.class,
                new com.calverex.smart.android.network.Business.ResultListener<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onFailure(com.calverex.smart.android.network.http.BusinessResponse response,
                                          com.alibaba.fastjson.JSONObject result, String apiName) {
                        if (!running.remove(uuid)) return;
                        int code;
                        try {
                            code = Integer.parseInt(response.getErrorCode());
                        } catch (RuntimeException e) {
                            code = INT_CODE_DEVICE_UNREACHABLE;
                        }
                        failed.accept(code, response.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(com.calverex.smart.android.network.http.BusinessResponse response,
                                          com.alibaba.fastjson.JSONObject result, String apiName) {
                        if (!running.remove(uuid)) return;
                        if (!device.bind(token, result.getString("devId"), result.getString("localKey"))) {
                            failed.accept(INT_CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE);
                            return;
                        }
                        DeviceBean bound = result.toJavaObject(DeviceBean.class);
                        ((ThingHomeDataCache) ThingHomeSdk.getDataInstance()).addDevice(homeId, bound);
                        paired.accept(bound);
                    }
                });
    }

    private static final IThingMultiModeActivator MULTI_MODE = new IThingMultiModeActivator() {
        private final List<String> running = Collections.synchronizedList(new ArrayList<>());

        /**
         * Pairs a Wi-Fi + Bluetooth device advertising nearby (NearbyDevices): over Bluetooth the
         * device is handed the pairing token and the Wi-Fi (name and password) the user gave, joins
         * that Wi-Fi and the cloud binds it into the home (thing.m.device.ble.bind, with the network it
         * joined); a device with a network cable port (Ethernet flag) given no Wi-Fi reaches the cloud over
         * its cable, when one is plugged in. The device takes the id and key and stops advertising. A device out of reach, or one
         * given no way to the network, reports that no device answered; a cloud refusal reports its error.
         */
        @Override
        public void startActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
            final String uuid = bean.uuid;
            running.add(uuid);
            NearbyDevices.Device device = NearbyDevices.advertising(uuid, bean.address);
            final String token = bean.token != null ? bean.token : issueToken();
            // A device with its network cable plugged in reaches the cloud over the cable: it is given no Wi-Fi.
            boolean wired = com.calverex.sdk.ble.core.protocol.entity.SupportType.isSupportEthernet(bean.flag)
                    && android.text.TextUtils.isEmpty(bean.ssid);
            final java.util.Map<String, String> answer = device == null || (wired && !device.cablePlugged) ? null
                    : wired ? device.acceptPairing(token) : device.acceptPairing(token, bean.ssid, bean.pwd);
            bindNearby(running, uuid, device, token, answer, bean.homeId, listener::onSuccess,
                    (code, message) -> listener.onFailure(code, message, null));
        }

        @Override
        public void stopActivator(String uuid) {
            running.remove(uuid);
        }

        /** Nothing is ever paused, so there is nothing to resume. */
        @Override
        public boolean resumeActivator(ResumeActivatorBean bean) {
            return false;
        }

        @Override
        public void queryDeviceConfigState(MultiModeQueryBuilder builder, IThingResultCallback<List<WiFiInfo>> callback) {
            post(() -> callback.onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
        }

        @Override
        public void changeZigBeeSubToOldModel(MultiModeActivatorBean bean, IResultCallback callback) {
            post(() -> callback.onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
        }

        /**
         * Turns on the Wi-Fi of a Wi-Fi + Bluetooth device the home holds that was paired over Bluetooth
         * only: the device, online over Bluetooth, is handed the Wi-Fi name and password, joins that
         * Wi-Fi and the cloud records the network it joined (thing.m.device.wifi.enable). A device the
         * home doesn't hold, one offline or one given no Wi-Fi name reports that no device answered; a
         * cloud refusal reports its error.
         */
        @Override
        public void startWifiEnable(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
            DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(bean.devId);
            if (device == null || !device.getIsOnline() || android.text.TextUtils.isEmpty(bean.ssid)) {
                post(() -> listener.onFailure(INT_CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE, null));
                return;
            }
            com.calverex.smart.android.network.ThingApiParams params =
                    new com.calverex.smart.android.network.ThingApiParams("thing.m.device.wifi.enable", "1.0");
            params.setSessionRequire(true);
            params.putPostData("devId", bean.devId);
            params.putPostData("ssid", bean.ssid);
            new com.calverex.smart.android.network.Business().asyncRequest(params, Boolean.class,
                    new com.calverex.smart.android.network.Business.ResultListener<Boolean>() {
                        @Override
                        public void onFailure(com.calverex.smart.android.network.http.BusinessResponse response, Boolean result, String apiName) {
                            listener.onFailure(INT_CODE_DEVICE_UNREACHABLE, response.getErrorMsg(), null);
                        }

                        @Override
                        public void onSuccess(com.calverex.smart.android.network.http.BusinessResponse response, Boolean result, String apiName) {
                            listener.onSuccess(device);
                        }
                    });
        }
    };

    private static final IThingBleActivator BLE = new IThingBleActivator() {
        private final List<String> running = Collections.synchronizedList(new ArrayList<>());

        /**
         * Pairs a Bluetooth device advertising nearby (NearbyDevices): the pairing cloud hands out a
         * token for the home, the device takes it and answers what it registers with, the cloud
         * binds it into the home (thing.m.device.ble.bind) and gives it an id and a key, which the
         * device is handed; the device then stops advertising and the home holds it. A device out
         * of reach, or one that refuses, reports that no device answered; a cloud refusal reports
         * the cloud's error.
         */
        @Override
        public void startActivator(BleActivatorBean bean, IBleActivatorListener listener) {
            final String uuid = bean.uuid;
            running.add(uuid);
            NearbyDevices.Device device = NearbyDevices.advertising(uuid, bean.address);
            final String token = issueToken();
            final java.util.Map<String, String> answer = device == null ? null : device.acceptPairing(token);
            bindNearby(running, uuid, device, token, answer, bean.homeId, listener::onSuccess,
                    (code, message) -> listener.onFailure(code, message, null));
        }

        @Override
        public void stopActivator(String uuid) {
            running.remove(uuid);
        }

        @Override
        public void startBeaconActivator(BatchBeaconActivatorBean bean, ActivateBLEDeviceListener listener) {
            post(() -> {
                for (ScanDeviceBean device : bean.getScanDeviceList()) {
                    listener.onActivateFail(device.getUuid(), CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE);
                }
                listener.onFinish();
            });
        }
    };

    /** Several multi-mode devices paired side by side: each appended device reports that it did not answer. */
    static final class ParallelRun implements IMultiModeParallelActivator {
        private final List<ScanDeviceBean> devices = new ArrayList<>();
        private final List<IMultiModeParallelListener> listeners = new ArrayList<>();
        private final List<IMultiModeParallelExtListener> extListeners = new ArrayList<>();
        private boolean running;

        @Override
        public void config(MultiModeActivatorConfig config) {
        }

        @Override
        public void appendDevice(ScanDeviceBean scanDeviceBean) {
            if (scanDeviceBean == null) return;
            devices.add(scanDeviceBean);
            if (running) fail(scanDeviceBean);
        }

        @Override
        public void removeDevice(String uuid) {
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (uuid != null && uuid.equals(devices.get(i).getUuid())) devices.remove(i);
            }
        }

        @Override
        public void addMultiModeParallelListener(IMultiModeParallelListener listener) {
            listeners.add(listener);
        }

        @Override
        public void addMultiModeParallelListener(IMultiModeParallelExtListener listener) {
            extListeners.add(listener);
        }

        @Override
        public void startConfigWifi() {
            running = true;
            for (ScanDeviceBean device : new ArrayList<>(devices)) fail(device);
        }

        private void fail(ScanDeviceBean device) {
            post(() -> {
                if (!running || !devices.remove(device)) return;
                String uuid = device.getUuid();
                for (IMultiModeParallelListener l : listeners) l.onStartConfig(uuid);
                for (IMultiModeParallelExtListener l : extListeners) l.onStartConfig(uuid);
                for (IMultiModeParallelListener l : listeners) l.onError(uuid, CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE);
                for (IMultiModeParallelExtListener l : extListeners) l.onError(uuid, CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE, null);
            });
        }

        @Override
        public void stopConfigWifi() {
            running = false;
            devices.clear();
            listeners.clear();
            extListeners.clear();
        }
    }

    private static final IThingDeviceActivator DEVICE_ACTIVATOR = new com.calverex.smart.home.sdk.api.IThingDeviceActivator() {
        @Override
        public IThingMultiModeActivator newMultiModeActivator() {
            return MULTI_MODE;
        }

        @Override
        public IThingBleActivator newBleActivator() {
            return BLE;
        }

        @Override
        public IMultiModeParallelActivator newMultiModeParallelActivator() {
            return new ParallelRun();
        }

        /** Keeps a token the pairing cloud handed out valid for longer; one it does not know is refused. */
        @Override
        public void refreshActivatorToken(String token, IThingDataCallback<Boolean> callback) {
            boolean valid = isTokenValid(token);
            post(() -> {
                if (valid) callback.onSuccess(true);
                else callback.onError(CODE_CLOUD_UNREACHABLE, "the pairing token is not known to the pairing cloud");
            });
        }

        /** The page gives its token back when the user leaves it. */
        @Override
        public void resumeTokenWhenExit(String token) {
            if (token != null) TOKENS.remove(token);
        }
    };

    /** The SDK's device activator plugin: the activators above. */
    public static final class ActivatorPlugin implements com.calverex.smart.interior.api.IThingDeviceActivatorPlugin {
        @Override
        public com.calverex.smart.home.sdk.api.IThingDeviceActivator getActivatorInstance() {
            return (com.calverex.smart.home.sdk.api.IThingDeviceActivator) DEVICE_ACTIVATOR;
        }
    }

    /** A mesh pairing run: every device it was given reports that it did not answer, then the run ends. */
    static final class MeshRun implements IThingBlueMeshActivator {
        private final List<SearchDeviceBean> devices = new ArrayList<>();
        private final IThingBlueMeshActivatorListener listener;
        private boolean running;

        MeshRun(List<SearchDeviceBean> devices, IThingBlueMeshActivatorListener listener) {
            if (devices != null) this.devices.addAll(devices);
            this.listener = listener;
        }

        @Override
        public void startActivator() {
            running = true;
            post(this::failAll);
        }

        private void failAll() {
            if (!running || listener == null) return;
            running = false;
            for (SearchDeviceBean device : devices) {
                listener.onError(device == null ? "" : device.getMacAdress(), CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE);
            }
            devices.clear();
            listener.onFinish();
        }

        @Override
        public void stopActivator() {
            running = false;
        }

        @Override
        public void append(List<SearchDeviceBean> searchDeviceBeans) {
            if (searchDeviceBeans != null) devices.addAll(searchDeviceBeans);
        }
    }

    /**
     * A SIG mesh pairing run: each device it is given that advertises nearby as a SIG mesh node
     * (NearbyDevices) is provisioned into the home's SIG mesh (it takes the mesh's keys, by the mesh
     * id) and the cloud binds it into the home that owns the mesh (thing.m.device.sig.mesh.bind), with
     * the node address the mesh gave it and an id and a key; the device stops advertising and the home
     * holds it. A device out of reach reports that it did not answer; a cloud refusal reports its
     * error. Once every device is done the run ends.
     */
    static final class SigMeshRun implements IThingBlueMeshActivator {
        private final List<SearchDeviceBean> devices = new ArrayList<>();
        private final ThingSigMeshActivatorBuilder builder;
        private boolean running;
        private int waiting;

        SigMeshRun(ThingSigMeshActivatorBuilder builder) {
            this.builder = builder;
            if (builder.getSearchDeviceBeans() != null) devices.addAll(builder.getSearchDeviceBeans());
        }

        @Override
        public void startActivator() {
            running = true;
            List<SearchDeviceBean> now = new ArrayList<>(devices);
            devices.clear();
            waiting += now.size();
            if (now.isEmpty()) post(this::finishIfDone);
            for (SearchDeviceBean device : now) provision(device);
        }

        private void provision(SearchDeviceBean search) {
            IThingBlueMeshActivatorListener listener = builder.getThingBlueMeshActivatorListener();
            String mac = search == null ? "" : search.getMacAdress();
            String uuid = search instanceof com.calverex.smart.android.blemesh.bean.SigMeshSearchDeviceBean
                    ? ((com.calverex.smart.android.blemesh.bean.SigMeshSearchDeviceBean) search).getUuid() : null;
            String meshId = builder.getSigMeshBean() == null ? null : builder.getSigMeshBean().getMeshId();
            NearbyDevices.Device device = NearbyDevices.advertising(uuid, mac);
            java.util.Map<String, String> answer = device == null || meshId == null
                    || !NearbyDevices.CONFIG_TYPE_SIG_MESH.equals(device.configType) ? null : device.acceptPairing(meshId);
            if (answer == null) {
                post(() -> done(() -> listener.onError(mac, CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE)));
                return;
            }
            com.calverex.smart.android.network.ThingApiParams params =
                    new com.calverex.smart.android.network.ThingApiParams("thing.m.device.sig.mesh.bind", "1.0");
            params.setSessionRequire(true);
            params.putPostData("meshId", meshId);
            for (java.util.Map.Entry<String, String> entry : answer.entrySet()) params.putPostData(entry.getKey(), entry.getValue());
            new com.calverex.smart.android.network.Business().asyncRequest(params, com.alibaba.fastjson.JSONObject.class,
                    new com.calverex.smart.android.network.Business.ResultListener<com.alibaba.fastjson.JSONObject>() {
                        @Override
                        public void onFailure(com.calverex.smart.android.network.http.BusinessResponse response,
                                              com.alibaba.fastjson.JSONObject result, String apiName) {
                            done(() -> listener.onError(mac, response.getErrorCode(), response.getErrorMsg()));
                        }

                        @Override
                        public void onSuccess(com.calverex.smart.android.network.http.BusinessResponse response,
                                              com.alibaba.fastjson.JSONObject result, String apiName) {
                            if (!device.bind(meshId, result.getString("devId"), result.getString("localKey"))) {
                                done(() -> listener.onError(mac, CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
                                return;
                            }
                            DeviceBean bound = result.toJavaObject(DeviceBean.class);
                            ((ThingHomeDataCache) ThingHomeSdk.getDataInstance()).addDevice(result.getLongValue("homeId"), bound);
                            done(() -> listener.onSuccess(mac, bound));
                        }
                    });
        }

        /** One device is done: it is reported if the run still runs, and the run ends after the last. */
        private void done(Runnable report) {
            waiting--;
            if (running && builder.getThingBlueMeshActivatorListener() != null) report.run();
            finishIfDone();
        }

        private void finishIfDone() {
            if (running && waiting <= 0 && builder.getThingBlueMeshActivatorListener() != null) {
                running = false;
                builder.getThingBlueMeshActivatorListener().onFinish();
            }
        }

        @Override
        public void stopActivator() {
            running = false;
        }

        /** Devices found later join the running run. */
        @Override
        public void append(List<SearchDeviceBean> searchDeviceBeans) {
            if (searchDeviceBeans == null) return;
            if (!running) {
                devices.addAll(searchDeviceBeans);
                return;
            }
            waiting += searchDeviceBeans.size();
            for (SearchDeviceBean device : searchDeviceBeans) provision(device);
        }
    }

    private static final IThingBlueMeshConfig BLUE_MESH_CONFIG = new IThingBlueMeshConfig() {
        @Override
        public IThingBlueMeshActivator newActivator(ThingBlueMeshActivatorBuilder builder) {
            return new MeshRun(builder.getSearchDeviceBeans(), builder.getThingBlueMeshActivatorListener());
        }

        @Override
        public IThingBlueMeshActivator newWifiActivator(ThingBlueMeshActivatorBuilder builder) {
            return new MeshRun(builder.getSearchDeviceBeans(), builder.getThingBlueMeshActivatorListener());
        }

        @Override
        public IThingBlueMeshActivator newSigActivator(ThingSigMeshActivatorBuilder builder) {
            return new SigMeshRun(builder);
        }
    };

    /**
     * A connection to a mesh: none can be made here (no node is heard in a search), so it is only
     * remembered which mesh was set up and asked for, and the client stays disconnected.
     */
    static final class MeshClient implements IThingBlueMeshClient {
        private String meshId;
        private String initMeshId;
        private String lastMeshId;

        @Override
        public void startClient(String meshId) {
            this.meshId = meshId;
            lastMeshId = meshId;
        }

        @Override
        public void stopClient() {
            meshId = null;
        }

        @Override
        public void initMesh(String meshId, boolean debug) {
            initMeshId = meshId;
        }

        @Override
        public void destroyMesh(String meshId) {
            if (meshId != null && meshId.equals(initMeshId)) {
                initMeshId = null;
                lastMeshId = null;
            }
        }

        @Override
        public void startClient(com.calverex.smart.sdk.bean.BlueMeshBean mesh, long searchTime) {
            startClient(mesh.getMeshId());
        }

        /** A search hears no node here. */
        @Override
        public void startSearch() {
        }

        @Override
        public void stopSearch() {
        }

        @Override
        public com.calverex.smart.android.blemesh.bean.MeshClientStatusEnum getStatus() {
            return com.calverex.smart.android.blemesh.bean.MeshClientStatusEnum.DISCONNECTED;
        }

        @Override
        public void tryRestartSigMeshClient() {
            if (lastMeshId != null) startClient(lastMeshId);
        }
    }

    private static final IThingBlueMeshClient SIG_MESH_CLIENT = new MeshClient();
    private static final IThingBlueMeshClient BLUE_MESH_CLIENT = new MeshClient();

    /** The Bluetooth plugin: the radio hears no device and no paired device answers. */
    public static final class BlePlugin implements IThingBlePlugin, IThingBleManager, IThingBleOperator {
        private BleScanResponse scanResponse;
        private final java.util.List<com.calverex.smart.android.ble.api.OnBleIoTChannelListener> iotListeners =
                new java.util.concurrent.CopyOnWriteArrayList<>();

        @Override
        public IThingBleManager getThingBleManager() {
            return this;
        }

        @Override
        public IThingBleOperator getThingBleOperator() {
            return this;
        }

        private final com.calverex.smart.android.ble.IThingBeaconManager beaconManager = new com.calverex.smart.android.ble.IThingBeaconManager() {
            private final java.util.Set<String> scanning = new java.util.concurrent.CopyOnWriteArraySet<>();

            @Override
            public void startScanBeacon(List<String> uuids) {
                scanning.addAll(uuids);
            }

            @Override
            public void stopScanBeacon(List<String> uuids) {
                scanning.removeAll(uuids);
            }
        };

        /** Beacon scans are kept while they run; the radio hears no beacon. */
        @Override
        public com.calverex.smart.android.ble.IThingBeaconManager getThingBeaconManager() {
            return beaconManager;
        }

        @Override
        public void queryWifiListForDeviceScan(QueryWifiSetting setting, IThingResultCallback<List<WiFiInfo>> callback) {
            post(() -> callback.onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
        }

        @Override
        public void stopBleConfig(String uuid) {
            BLE.stopActivator(uuid);
            MULTI_MODE.stopActivator(uuid);
        }

        @Override
        public void getBluetoothState(String devId, IThingResultCallback<BluetoothBondStateBean> callback) {
            post(() -> callback.onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
        }

        /** No Bluetooth device is reachable, so no IoT data is delivered. */
        @Override
        public void publishIoTTransparentData(String devId, com.calverex.smart.android.ble.api.DevIotDataBean data,
                                              com.calverex.smart.android.ble.api.OnBleSendChannelListener listener) {
            if (listener != null) {
                post(() -> listener.onFailure(INT_CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
            }
        }

        /** Kept, though no device ever sends IoT data here. */
        @Override
        public void registerBleIotListener(com.calverex.smart.android.ble.api.OnBleIoTChannelListener listener) {
            if (listener != null && !iotListeners.contains(listener)) {
                iotListeners.add(listener);
            }
        }

        @Override
        public void unregisterBleIotListener(com.calverex.smart.android.ble.api.OnBleIoTChannelListener listener) {
            iotListeners.remove(listener);
        }

        /** The scan runs and hears the devices advertising nearby (NearbyDevices). */
        @Override
        public void startLeScan(LeScanSetting setting, BleScanResponse response) {
            scanResponse = response;
            for (NearbyDevices.Device device : NearbyDevices.all()) {
                post(() -> { if (scanResponse == response) response.onResult(device.advertisement()); });
            }
        }

        @Override
        public void stopLeScan() {
            scanResponse = null;
        }

        @Override
        public void createBond(String address, IResultCallback callback) {
            post(() -> callback.onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
        }

        @Override
        public void removeBond(String mac, IResultCallback callback) {
            post(() -> callback.onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
        }

        /** No classic-Bluetooth device is ever bonded here. */
        @Override
        public int getBondState(String mac) {
            return android.bluetooth.BluetoothDevice.BOND_NONE;
        }

        /** No Bluetooth device answers here, so no external module was ever reported. */
        @Override
        public Integer getExtModuleType(String devId) {
            return null;
        }

        private final java.util.List<com.calverex.smart.android.ble.api.ExtModuleStatusListener> extModuleListeners =
                new java.util.concurrent.CopyOnWriteArrayList<>();

        /** Listeners are kept; no module ever changes state here. */
        @Override
        public void registerExtModuleStatus(com.calverex.smart.android.ble.api.ExtModuleStatusListener listener) {
            if (listener != null && !extModuleListeners.contains(listener)) extModuleListeners.add(listener);
        }

        @Override
        public void unRegisterExtModuleStatus(com.calverex.smart.android.ble.api.ExtModuleStatusListener listener) {
            extModuleListeners.remove(listener);
        }

        /** No device reports an external module here (getExtModuleType), so none answers its activation. */
        @Override
        public void activeExtenModuleByBLEActived(String devId, IResultCallback callback) {
            post(() -> callback.onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
        }

        @Override
        public void activeExtenModuleByBLEActived(String devId, java.util.Map<String, Object> exProperty, IResultCallback callback) {
            activeExtenModuleByBLEActived(devId, callback);
        }

        /** No Bluetooth device is within reach here, so every read answers that it did not answer. */
        @Override
        public void readBleRssi(String devId, com.calverex.smart.android.ble.api.BleRssiListener listener) {
            if (listener != null) {
                post(() -> listener.onResult(false, 0));
            }
        }

        private com.calverex.smart.android.ble.api.IGetCustomLocationWeather locationWeather;

        /** Kept; no device ever asks for the weather here. */
        @Override
        public void setLocationWeatherAbility(com.calverex.smart.android.ble.api.IGetCustomLocationWeather ability) {
            locationWeather = ability;
        }

        /** No Bluetooth device is reachable, so no raw data is delivered. */
        @Override
        public void publishTransparentData(String devId, byte[] data,
                                           com.calverex.smart.android.ble.api.OnBleSendChannelListener listener) {
            if (listener != null) {
                post(() -> listener.onFailure(INT_CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
            }
        }

        private final java.util.List<com.calverex.smart.android.ble.api.OnBleToDeviceListener> respListeners =
                new java.util.concurrent.CopyOnWriteArrayList<>();

        /** Kept, though no device ever sends data back here. */
        @Override
        public void registerBleRespListener(com.calverex.smart.android.ble.api.OnBleToDeviceListener listener) {
            if (listener != null && !respListeners.contains(listener)) respListeners.add(listener);
        }

        private final java.util.Map<String, java.util.List<com.calverex.smart.android.ble.api.OnBleDataTransferListener>> transferListeners =
                new java.util.concurrent.ConcurrentHashMap<>();

        /** Kept per device, though no device ever sends data here. */
        @Override
        public void registerTransferListener(String devId, com.calverex.smart.android.ble.api.OnBleDataTransferListener listener) {
            if (devId == null || listener == null) return;
            java.util.List<com.calverex.smart.android.ble.api.OnBleDataTransferListener> list =
                    transferListeners.computeIfAbsent(devId, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            if (!list.contains(listener)) list.add(listener);
        }

        @Override
        public void unregisterTransferListener(String devId, com.calverex.smart.android.ble.api.OnBleDataTransferListener listener) {
            java.util.List<com.calverex.smart.android.ble.api.OnBleDataTransferListener> list = devId == null ? null : transferListeners.get(devId);
            if (list != null) list.remove(listener);
        }

        /** No Bluetooth device is reachable, so the data is not delivered. */
        @Override
        public void publishTransferData(String devId, byte[] data, IResultCallback callback) {
            if (callback != null) post(() -> callback.onError(CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
        }

        /** No Bluetooth device is reachable to take the time. */
        @Override
        public void publishSystemTimeWithDeviceId(String devId) {
        }

        /** No Bluetooth device is reachable, so none sends its records. */
        @Override
        public void postDataChannel(java.util.Map<String, Object> map,
                                    com.calverex.smart.android.ble.api.DataCustom2ChannelListener listener) {
            if (listener != null) post(() -> listener.onFail(INT_CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
        }

        /** No Bluetooth device is in reach, so none of them connects. */
        @Override
        public void connectBleDevice(List<com.calverex.smart.android.ble.builder.BleConnectBuilder> builders) {
        }

        /**
         * No device reports its abilities here, so they follow the device's data: a device under
         * a gateway is reached through the phone and the gateway, any other through the phone.
         */
        @Override
        public int getBleConnectAbility(String devId) {
            com.calverex.smart.sdk.bean.DeviceBean device = com.calverex.sdk.os.ThingOSDevice.getDeviceBean(devId);
            if (device != null && device.getParentId() != null && !device.getParentId().isEmpty()) {
                return 0;
            }
            return 2;
        }

        /** No Bluetooth device is reachable, so the file is not pushed. */
        @Override
        public void postFileTransfer(String devId, com.calverex.sdk.ble.core.bean.FileTransferInfo info,
                                     com.calverex.sdk.ble.core.protocol.api.ActionProgressResponse<Boolean> response) {
            if (response != null) post(() -> response.onError(INT_CODE_DEVICE_UNREACHABLE, MSG_DEVICE_UNREACHABLE));
        }
    }
}
