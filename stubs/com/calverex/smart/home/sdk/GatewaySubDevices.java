package com.calverex.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.bean.ApHandlerBean;
import com.calverex.smart.home.sdk.bean.WiFiInfoBean;
import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the sub-devices (a Zigbee sensor, say) that wait in pairing mode near a gateway of
 * the home (their radio and the air between). A gateway asked to look for sub-devices (the pairing
 * SDK stand-in's sub-device activator, ThingPairingSdk) hears the ones near it; the smart-home cloud
 * stand-in binds each under the gateway (thing.m.device.sub.bind), and the device stops waiting.
 */
public final class GatewaySubDevices {

    /** One sub-device waiting near a gateway, with the product it belongs to. */
    public static final class Device {
        public final String uuid;
        public final String productId;
        public final String productName;
        public final String gwId;

        public Device(String uuid, String productId, String productName, String gwId) {
            this.uuid = uuid;
            this.productId = productId;
            this.productName = productName;
            this.gwId = gwId;
        }
    }

    private static final List<Device> WAITING = Collections.synchronizedList(new ArrayList<>());
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GatewaySubDevices() {
    }

    /** The device waits in pairing mode near its gateway. */
    public static void waitNear(Device device) {
        WAITING.add(device);
    }

    /** The devices waiting near this gateway. */
    public static List<Device> near(String gwId) {
        List<Device> near = new ArrayList<>();
        synchronized (WAITING) {
            for (Device device : WAITING) if (device.gwId.equals(gwId)) near.add(device);
        }
        return near;
    }

    /**
     * The gateway's search for sub-devices: once started, each device waiting near it is bound under it
     * by the cloud and reported paired; with none near it, the run reports that no device answered.
     */
    static IThingActivator newRun(ThingGwSubDevActivatorBuilder builder) {
        return new IThingActivator() {
            private boolean running;

            @Override
            public void start() {
                running = true;
                IThingSmartActivatorListener listener = builder.getListener();
                List<Device> near = near(builder.getDevId());
                if (near.isEmpty()) {
                    MAIN.post(() -> {
                        if (running && listener != null) {
                            running = false;
                            listener.onError(ThingPairingSdk.CODE_DEVICE_UNREACHABLE, ThingPairingSdk.MSG_DEVICE_UNREACHABLE);
                        }
                    });
                    return;
                }
                for (Device device : near) bind(device, listener);
            }

            private void bind(Device device, IThingSmartActivatorListener listener) {
                ThingApiParams params = new ThingApiParams("thing.m.device.sub.bind", "1.0");
                params.setSessionRequire(true);
                params.putPostData("gwId", device.gwId);
                params.putPostData("uuid", device.uuid);
                params.putPostData("productId", device.productId);
                params.putPostData("name", device.productName);
                new Business().asyncRequest(params, JSONObject.class, new Business.ResultListener<JSONObject>() {
                    @Override
                    public void onFailure(BusinessResponse response, JSONObject result, String apiName) {
                        if (running && listener != null) listener.onError(response.getErrorCode(), response.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, JSONObject result, String apiName) {
                        WAITING.remove(device);
                        DeviceBean bound = result.toJavaObject(DeviceBean.class);
                        ((ThingHomeDataCache) ThingHomeSdk.getDataInstance()).addDevice(result.getLongValue("homeId"), bound);
                        if (running && listener != null) listener.onActiveSuccess(bound);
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
                MAIN.post(() -> callback.onError(ThingPairingSdk.CODE_DEVICE_UNREACHABLE, ThingPairingSdk.MSG_DEVICE_UNREACHABLE));
            }

            @Override
            public void resumeAPConfigWifi(ApHandlerBean bean) {
            }
        };
    }
}
