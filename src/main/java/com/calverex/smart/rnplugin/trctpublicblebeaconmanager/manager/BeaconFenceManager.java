/*
 * Keeps the list of beacon-fence device ids in step with the device list and passes their signal
 * strength to BeaconTriggerHandlerManager. After initDeviceListener has run, device add, delete
 * and family-list events update beaconFenceDevices and the matching beacon scan filters.
 * uploadTask then starts or stops a 500 ms polling task. Readings reach the handler in two ways:
 * each tick reads the BLE RSSI of online fence devices, and application-level beacon scan results
 * are matched to a fence device by UUID. The id list is a CopyOnWriteArrayList, so the polling
 * thread and scan callbacks iterate a snapshot while listener events change it.
 */
package com.calverex.smart.rnplugin.trctpublicblebeaconmanager.manager;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.bluet.api.BeaconFilterSetting;
import com.calverex.smart.bluet.api.BlueCommonService;
import com.calverex.smart.bluet.api.IBeaconFilterManager;
import com.calverex.smart.bluet.api.IThingBlueServicePlugin;
import com.calverex.smart.bluet.api.ScanDeviceResult;
import com.calverex.smart.bluet.api.ThingCombineDeviceUpdateListener;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.rnplugin.trctpublicblebeaconmanager.check.DeviceChecker;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import util2.CommonHelper;

public enum BeaconFenceManager {
    INSTANCE;
    private static final String TAG = "BeaconFenceManager";
    /**
     * Holds each device id at most once; every add is preceded by a contains check.
     */
    private CopyOnWriteArrayList<String> beaconFenceDevices = new CopyOnWriteArrayList<>();
    private ScheduledExecutorService mScheduledExecutorService;
    /**
     * Lets repeated uploadTask calls skip rebuilding the executor while polling is already on, and
     * skip shutdown while it is off.
     */
    private volatile boolean isRunningTask = false;
    /**
     * Built once, so every executor that startTask creates schedules the same Runnable.
     */
    private Runnable task = () -> readRssiOfFenceDevices();
    private IBeaconFilterManager beaconFilterManager;
    private BlueCommonService blueCommonService;
    private ThingCombineDeviceUpdateListener thingCombineDeviceUpdateListener = new ThingCombineDeviceUpdateListener() {
        @Override
        public void onDeviceAdd(DeviceBean deviceBean) {
            if(null == deviceBean) {
                return;
            }
            // Only devices that DeviceChecker accepts are tracked. An id already in the list gets
            // no second filter, but uploadTask still runs for it.
            if (DeviceChecker.getInstance().isSupportBeaconFence(deviceBean)) {
                if(!beaconFenceDevices.contains(deviceBean.getDevId())) {
                    beaconFenceDevices.add(deviceBean.getDevId());
                    //add device's beacon listener
                    registerBeaconListener(deviceBean.getDevId());
                }
                uploadTask();
            }
        }

        @Override
        public void onDeviceDelete(String s) {
            if(beaconFenceDevices.contains(s)) {
                beaconFenceDevices.remove(s);
                //remove this device's beacon listener
                unregisterBeaconListener(s);
            }
        }

        @Override
        public void onFamilyDeviceListUpdate(long l, List<DeviceBean> list) {
            // Every filter from the previous list is removed before the list is cleared, so the
            // rebuilt list starts with no leftover scan filters.
            for(String devId : beaconFenceDevices) {
                //remove the previous device's beacon listener
                unregisterBeaconListener(devId);
            }
            beaconFenceDevices.clear();
            // A null list leaves the set empty and returns before uploadTask is called.
            if(null == list) {
                return;
            }
            for(DeviceBean deviceBean : list) {
                if (DeviceChecker.getInstance().isSupportBeaconFence(deviceBean)) {
                    if(!beaconFenceDevices.contains(deviceBean.getDevId())) {
                        beaconFenceDevices.add(deviceBean.getDevId());
                        //add device's beacon listener
                        registerBeaconListener(deviceBean.getDevId());
                    }
                }
            }
            uploadTask();
        }
    };

    /**
     * The enum constructor runs once, when INSTANCE is first used. Either service may come back
     * null, and every later use checks for that.
     */
    BeaconFenceManager() {
        blueCommonService = (BlueCommonService) MicroServiceManager.getInstance().findServiceByInterface(
                BlueCommonService.class.getName()
        );
        IThingBlueServicePlugin service = PluginManager.service(IThingBlueServicePlugin.class);
        if(null != service) {
            beaconFilterManager = service.getBeaconFilterManager();
        }
    }

    /**
     * Nothing is registered in the constructor, so no events, filters or scan results arrive until
     * this is called.
     */
    public void initDeviceListener() {
        if(null != blueCommonService) {
            blueCommonService.registerCombineDeviceListener(thingCombineDeviceUpdateListener);
        }
        if(null != beaconFilterManager) {
            //register application level's beacon scan callback
            beaconFilterManager.registerBeaconReceiveOnApplicationCreate(result -> handleScanResult(result));
        }
    }
    /**
     * Only readings with isPeriphery true are forwarded; the rssi value goes on as the handler's
     * oldRssi argument.
     */
    public static void dispatchBeaconSignal(DeviceBean deviceBean, boolean isPeriphery, int oldRssi) {
        if(isPeriphery) {
            BeaconTriggerHandlerManager.INSTANCE.receiveBeaconSignal(deviceBean, oldRssi);
        }
    }

    private void registerBeaconListener(String devId) {
        if(null != beaconFilterManager) {
            // The filter is keyed only by device id, so the add here and the remove below build
            // equal settings from the same id.
            BeaconFilterSetting beaconFilterSetting = new BeaconFilterSetting.Builder().setId(devId).build();
            beaconFilterManager.addBeaconScanFilterMonitor(Collections.singletonList(beaconFilterSetting));
        }
    }

    private void unregisterBeaconListener(String devId) {
        if(null != beaconFilterManager) {
            BeaconFilterSetting beaconFilterSetting = new BeaconFilterSetting.Builder().setId(devId).build();
            beaconFilterManager.removeBeaconScanFilterMonitor(Collections.singletonList(beaconFilterSetting));
        }
    }

    /**
     * Called after list changes: a non-empty list turns polling on, and an empty one turns it off.
     */
    private void uploadTask() {
        if(beaconFenceDevices.size() > 0) {
            startTask();
        } else {
            stopTask();
        }
    }

    private void startTask() {
        if (isRunningTask) {
            return;
        }
        // Any leftover executor is shut down before a new single-thread one is made. The first
        // tick comes 500 ms after start, then one every 500 ms, which is about two RSSI reads per
        // device each second.
        isRunningTask = true;
        try {
            if (null != mScheduledExecutorService && !mScheduledExecutorService.isShutdown()) {
                mScheduledExecutorService.shutdownNow();
            }
            mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            mScheduledExecutorService.scheduleAtFixedRate(task, 500L, 500L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            L.e(TAG, "startTask: "+e.getMessage());
            e.printStackTrace();
        }
    }

    private void stopTask() {
        if (false == isRunningTask) {
            return;
        }
        // The flag is cleared before shutdown, so a later uploadTask with devices can start
        // polling again even if shutdown throws.
        isRunningTask = false;
        try {
            if (null != mScheduledExecutorService && !mScheduledExecutorService.isShutdown()) {
                mScheduledExecutorService.shutdownNow();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each scan result goes to at most one device: the first fence device whose UUID equals the
     * result's. Ids for which findDeviceBean gives null are skipped.
     */
    private void handleScanResult(ScanDeviceResult scanDeviceResult) {
        for(String devId : beaconFenceDevices) {
            DeviceBean deviceBean = CommonHelper.findDeviceBean(devId);
            if(deviceBean == null) {
                continue;
            }
            if(scanDeviceResult == null) {
                continue;
            }
            if(TextUtils.equals(deviceBean.getUuid(), scanDeviceResult.getUuid())) {
                BeaconTriggerHandlerManager.INSTANCE.receiveBeaconSignal(deviceBean, scanDeviceResult.getRssi());
                break;
            }
        }
    }

    /**
     * Runs on the scheduled executor thread, once per tick.
     */
    private void readRssiOfFenceDevices() {
        if(beaconFenceDevices.size() > 0) {
            for(String devId : beaconFenceDevices) {
                DeviceBean deviceBean = CommonHelper.findDeviceBean(devId);
                if(null == deviceBean) {
                    continue;
                }
                boolean isOnLine = deviceBean.getCommunicationOnline(CommunicationEnum.BLE);
                // When a device is offline over BLE, the handler's enter and exit flags are set
                // back to false, so either event can fire again once readings resume.
                if(false == isOnLine) {
                    BeaconTriggerHandlerManager.INSTANCE.resetSendState(devId);
                    continue;
                }
                IThingBlePlugin service = PluginManager.service(IThingBlePlugin.class);
                if(null == service) {
                    // This returns rather than continues, so a missing BLE plugin ends this tick
                    // for every remaining device.
                    return;
                }
                // The reading arrives through a callback, which uses the deviceBean looked up in
                // this tick.
                service.getThingBleManager().readBleRssi(devId,
                        (isPeriphery, rssi) -> dispatchBeaconSignal(deviceBean, isPeriphery, rssi));
            }
        }
    }
}
