/*
 * Runs two device discoveries against one gateway id at the same time and turns each new result
 * into a DeviceScanConfigBean sent to the handler with WHAT_ADD_DEVICE_SUCCESS. startScanConfig
 * starts a sub-device activation through IThingActiveManager, which reports bound or limited
 * devices as type 8. It also starts a lightning Wi-Fi search, tracked by mScanKey, which reports
 * found devices as type 9. Both paths share mBoundDevices, so a key already reported by either is
 * dropped. stopScanConfig ends both and onDestroy calls it; cancelScannedDevices hands the
 * lightning devices found so far to the core kit.
 */
package com.calverex.smart.activator.panel.search.lightning.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.active.inter.IThingActiveManager;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder;
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DeviceLightningConfigModel extends BaseModel {
    private final static String TAG = "DeviceLightningConfigModel";

    public static final int WHAT_ADD_DEVICE_SUCCESS = 1;


    //设备搜索超时时间
    public static final long CONFIG_TIME_OUT = 120;
    /**
     * Keyed by device id for activation results and by unique id for search results. Nothing in
     * this class removes entries, so restarting the scan doesn't report ids already seen.
     */
    private Map<String, DeviceScanConfigBean> mBoundDevices = new HashMap<>();
    /**
     * The same 120 scaled by 1000 (120000) is passed to the lightning search, while activation
     * gets CONFIG_TIME_OUT unscaled.
     */
    private static final long SERVER_TIMEOUT = 1000 * 120;


    /**
     * Raw search beans are kept only so cancelScannedDevices can pass them to the core kit; like
     * mBoundDevices, this list only grows.
     */
    private List<ThingActivatorScanDeviceBean> lightingScanned = new ArrayList<>();

    public DeviceLightningConfigModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    private IThingActiveManager mIThingActiveManager;
    private ThingActivatorScanKey mScanKey;

    /**
     * An activation that hit a limit still becomes a row. The bean keeps the limit bean as its
     * error response, so a consumer can tell it apart from a success, which carries a DeviceBean
     * instead.
     */
    private void parseFailureData(ThingDeviceActiveLimitBean errorResponseBean) {
        String deviceId = errorResponseBean.getId();
        if (!mBoundDevices.containsKey(deviceId)) {
            DeviceScanConfigBean bean = new DeviceScanConfigBean();
            bean.setDeviceType(8);
            bean.setDeviceConfigId(deviceId);
            bean.setDeviceConfigName(errorResponseBean.getName());
            bean.setDeviceConfigIcon(errorResponseBean.getIconUrl());
            bean.setErrorRespBean(errorResponseBean);
            mBoundDevices.put(deviceId, bean);
            resultSuccess(WHAT_ADD_DEVICE_SUCCESS, bean);
        }
    }

    private void parseSuccessData(DeviceBean deviceBean) {
        if (null != deviceBean) {
            String deviceId = deviceBean.getDevId();
            if (!mBoundDevices.containsKey(deviceId)) {
                DeviceScanConfigBean bean = new DeviceScanConfigBean();
                bean.setDeviceType(8);
                bean.setDeviceConfigId(deviceId);
                bean.setDeviceConfigName(deviceBean.getName());
                bean.setDeviceConfigIcon(deviceBean.getIconUrl());
                bean.setDeviceBean(deviceBean);
                mBoundDevices.put(deviceId, bean);
                resultSuccess(WHAT_ADD_DEVICE_SUCCESS, bean);
            }
        }
    }

    /**
     * Repeat reports of the same unique id are dropped here; the separate deviceRepeat callback
     * does nothing.
     */
    private void parseLightningSearchData(ThingActivatorScanDeviceBean deviceBean) {
        if (!mBoundDevices.containsKey(deviceBean.getUniqueId())) {

            DeviceScanConfigBean bean = new DeviceScanConfigBean();
            bean.setDeviceType(9);
            bean.setDeviceConfigId(deviceBean.getUniqueId());
            bean.setDeviceConfigName(deviceBean.getName());
            bean.setDeviceConfigIcon(deviceBean.getIcon());
            bean.setScanDeviceBean(deviceBean);
            mBoundDevices.put(deviceBean.getUniqueId(), bean);
            resultSuccess(WHAT_ADD_DEVICE_SUCCESS, bean);


            // Added after the result is posted and only for new ids, so each device appears once
            // in the cancel list.
            lightingScanned.add(deviceBean);
        }
    }


    /**
     * Guards stopScanConfig so its two stop calls run once per started scan; startScanConfig sets
     * it back to false.
     */
    private boolean hasStop = false;



    private void startLightningSubConfig(String gwId) {
        // A new manager is created on each call and replaces the earlier reference. The earlier
        // one is stopped first.
        stopLightningSubConfig();
        mIThingActiveManager = ThingActivatorCoreKit.INSTANCE.getActiveManager().newThingActiveManager();
        // Only success and limited outcomes reach the model. The find, bind and error callbacks
        // are empty, so failed activations produce no row.
        mIThingActiveManager.startActive(
                new ThingDeviceActiveBuilder()
                        // 激活目标网关Id
                        .setGwId(gwId)
                        // 激活超时时间
                        .setTimeOut(CONFIG_TIME_OUT)
                        //设置房屋id
                        .setRelationId(SDKOperateManager.INSTANCE.getSpaceId())
                        // 激活模式
                        .setActiveModel(ThingDeviceActiveModeEnum.SUB)
                        // 激活结果的监听器
                        .setListener(new IThingDeviceActiveListener() {
                            @Override
                            public void onFind(@NotNull String s) {

                            }

                            @Override
                            public void onBind(@NotNull String s) {

                            }

                            @Override
                            public void onActiveSuccess(@NotNull DeviceBean deviceBean) {
                                L.d(TAG, "SubSearch onActiveSuccess: " + deviceBean.getName());
                                parseSuccessData(deviceBean);
                            }

                            @Override
                            public void onActiveError(@NotNull ThingDeviceActiveErrorBean thingDeviceActiveErrorBean) {

                            }

                            @Override
                            public void onActiveLimited(@NotNull ThingDeviceActiveLimitBean thingDeviceActiveLimitBean) {
                                parseFailureData(thingDeviceActiveLimitBean);
                            }
                        }));
    }

    private void startLightningWifiConfig(String gwId) {
        // The search call takes a list of gateway ids, so the single id is wrapped in one.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(gwId);
        // Stops the search under the previous key before mScanKey is replaced, because the key
        // returned here is the only handle used later to stop it.
        stopLightningWifiConfig();
        mScanKey = ThingActivatorCoreKit.INSTANCE.getScanDeviceManager().startLightningDeviceSearch(ids,
                SERVER_TIMEOUT,
                new ThingActivatorScanCallback() {
                    @Override
                    public void deviceFound(@NonNull ThingActivatorScanDeviceBean deviceBean) {
                        L.d(TAG, "Lightning onResponse: " + deviceBean.getName());
                        parseLightningSearchData(deviceBean);
                    }

                    @Override
                    public void deviceRepeat(@NonNull ThingActivatorScanDeviceBean deviceBean) {

                    }

                    @Override
                    public void deviceUpdate(@NonNull ThingActivatorScanDeviceBean deviceBean) {

                    }

                    @Override
                    public void scanFailure(@NonNull ThingActivatorScanFailureBean scanFailureBean) {

                    }

                    @Override
                    public void scanFinish() {

                    }
                });
    }

    private void stopLightningSubConfig() {
        if (mIThingActiveManager != null) {
            mIThingActiveManager.stopActive();
        }
    }

    private void stopLightningWifiConfig() {
        if (mScanKey != null) {
            ThingActivatorCoreKit.INSTANCE.getScanDeviceManager().stopScan(mScanKey);
        }
    }

    /**
     * When no lightning device has been found, no call is made to the core kit.
     */
    public void cancelScannedDevices() {
        if(lightingScanned != null && !lightingScanned.isEmpty()) {
            ThingActivatorCoreKit.INSTANCE.getActiveManager().canelLightningDeviceStatus(lightingScanned);
        }
    }

    /**
     * The sub-device activation starts before the Wi-Fi search. The two then run side by side and
     * report through the same dedup map.
     */
    public void startScanConfig(String gwId) {
        L.d(TAG, "startScanConfig: gwId = " + gwId);
        this.mGwId = gwId;
        hasStop = false;
        startLightningSubConfig(gwId);
        startLightningWifiConfig(gwId);
    }

    public void stopScanConfig() {
        // hasStop is reset by startScanConfig, so stopping takes effect at most once per started
        // scan.
        if(!hasStop) {
            hasStop = true;
            stopLightningSubConfig();
            stopLightningWifiConfig();
        }
    }

    @Override
    public void onDestroy() {
        stopScanConfig();
    }

    /**
     * Set by startScanConfig to the most recent gateway id.
     */
    private String mGwId;
}
