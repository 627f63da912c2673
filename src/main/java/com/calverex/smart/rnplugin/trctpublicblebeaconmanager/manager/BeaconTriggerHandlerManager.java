/*
 * Turns a stream of RSSI readings per device into enter and exit events, with a margin of 5 dB
 * around a configured threshold and a run of consecutive readings. An enter may send the
 * geofence_switch data point as true; an exit may post a notification, tell exit listeners, and
 * send it as false. Both also record the device in mLocationReqDevice and ask LocationService for
 * a fix; onEvent later reports that fix for devices triggered in the last two minutes. Per-device
 * settings (threshold, notify, approach and leave switches) are stored in the "BEACON_DATA" MMKV
 * store under a prefix plus the device id.
 */
package com.calverex.smart.rnplugin.trctpublicblebeaconmanager.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.mmkv.manager.MMKVManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.ThingConcurrentList;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.rnplugin.trctpublicblebeaconmanager.R;
import com.calverex.smart.rnplugin.trctpublicblebeaconmanager.business.BeaconBusiness;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.event.LocationUpdateEvent;
import com.calverex.stencil.event.type.LocationEventModel;
import com.calverex.stencil.location.LocationService;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum BeaconTriggerHandlerManager implements LocationUpdateEvent {
    INSTANCE;

    private static final String TAG = "BeaconTriggerHandlerMan"

            + "ager";

    /**
     * True once an enter has been sent and until the next exit or reset. The enter branch needs
     * the key to be present and false, so a device gets no event until resetSendState, enter or
     * exit has stored a value for it.
     */
    private ConcurrentHashMap<String, Boolean> sendEnterState = new ConcurrentHashMap<>();
    /**
     * Mirror of sendEnterState for exit; enter and exit always set the two maps to opposite
     * values.
     */
    private ConcurrentHashMap<String, Boolean> sendExitState = new ConcurrentHashMap<>();
    /**
     * Counts consecutive qualifying readings. The enter and exit branches share this one counter,
     * and it goes back to 0 after each event.
     */
    private ConcurrentHashMap<String, Integer> receiveCount = new ConcurrentHashMap<>();
    public BeaconBusiness beaconBusiness = new BeaconBusiness();

    /**
     * Device id mapped to the time in ms of its latest enter or exit; the entry waits for the next
     * location report.
     */
    private Map<String, Long> mLocationReqDevice = new ConcurrentHashMap<>();
    /**
     * The previous reading per device, which each new reading is compared with.
     */
    private Map<String, Integer> beaconDeviceSignal = new ConcurrentHashMap<>();
    /**
     * 2 × 60 × 1000 = 120000 ms.
     */
    private static final long LOCATION_TIMEOUT = 2 * 60 * 1000;

    private ThingConcurrentList<ExitCallback> listeners = new ThingConcurrentList<>();

    private MMKVManager mmkv;

    BeaconTriggerHandlerManager() {
        mmkv = new MMKVManager(ThingSdk.getApplication(), "BEACON_DATA", false);
    }

    /**
     * Finds the first schema entry whose code is "geofence_switch" and builds a one-key JSON
     * object mapping its id to the flag. For an id of "5" and true this gives {"5":true}. It
     * returns null when the device has no such entry, and sendDP then sends nothing.
     */
    private String createCMD(DeviceBean deviceBean, boolean geofence_switch) {
        SchemaBean schemaBean;
        for (Map.Entry<String, SchemaBean> entry : deviceBean.getSchemaMap().entrySet()) {
            schemaBean = entry.getValue();
            if (schemaBean != null && schemaBean.code.equals("geofence_switch")) {
                JSONObject cmd = new JSONObject();
                cmd.put(schemaBean.id, geofence_switch);
                return cmd.toString();
            }
        }
        return null;
    }

    public void receiveBeaconSignal(DeviceBean deviceBean, int oldRssi) {
        if(null == deviceBean) {
            return;
        }
        String devId = deviceBean.getDevId();
        if(TextUtils.isEmpty(devId)) {
            return;
        }
        // With the default of -70, the enter band is above -65 and the exit band is below -75.
        int configRssi = mmkv.getInt(BEACON_OPEN_RSSI + devId, -70);
        // start counting for a device the first time it is seen
        receiveCount.putIfAbsent(devId, 0);
        // The first reading ever seen for a device is only stored, because no previous reading
        // exists yet to compare with.
        if(beaconDeviceSignal.containsKey(devId) && receiveCount.containsKey(devId)) {
            // The counter rises only when both the new and the previous reading are above the
            // enter band, and it resets when the previous one is not. A reading between -75 and
            // -65 matches neither branch and leaves the count unchanged. With the default,
            // readings of -60, -62, -61 and -63 after a reset give counts of 1, 2 and 3, and the
            // enter fires on the fourth reading.
            if (oldRssi > configRssi + 5 && sendEnterState.containsKey(devId) && !sendEnterState.get(devId)) {
                if (beaconDeviceSignal.get(devId) > configRssi + 5) {
                    receiveCount.put(devId, receiveCount.get(devId) + 1);
                } else {
                    receiveCount.put(devId, 0);
                }
                if (receiveCount.get(devId) >= 3) {
                    enter(deviceBean);
                    receiveCount.put(devId, 0);
                }
            } else if (oldRssi < configRssi - 5 && sendExitState.containsKey(devId) && !sendExitState.get(devId)) {
                if (beaconDeviceSignal.get(devId) < configRssi - 5) {
                    receiveCount.put(devId, receiveCount.get(devId) + 1);
                } else {
                    receiveCount.put(devId, 0);
                }
                if (receiveCount.get(devId) >= 3) {
                    exit(deviceBean);
                    receiveCount.put(devId, 0);
                }
            }
        }
        // Stored on every call, so the next call compares against this reading.
        beaconDeviceSignal.put(devId, oldRssi);
    }

    private void enter(DeviceBean deviceBean) {
        if(null == deviceBean) {
            return;
        }
        // The trigger time marks the device for reportLocation, once the requested fix arrives.
        mLocationReqDevice.put(deviceBean.getDevId(), (new Date()).getTime());
        updateLocation();
        // The approach switch defaults to true when none has been stored for the device.
        boolean isOpenEventApproaching = mmkv.getBoolean(BEACON_IS_OPEN_EVENT_APPROACHING+deviceBean.getDevId(), true);
        if (isOpenEventApproaching) {
            sendDP(deviceBean, createCMD(deviceBean, true));
        }

        // These flags block a second enter until an exit or resetSendState happens.
        sendEnterState.put(deviceBean.getDevId(), true);
        sendExitState.put(deviceBean.getDevId(), false);
    }

    private void exit(DeviceBean deviceBean) {
        // deviceBean is not checked here; receiveBeaconSignal, the only caller, has already
        // rejected null.
        String devId = deviceBean.getDevId();
        mLocationReqDevice.put(devId, (new Date()).getTime());
        updateLocation();
        boolean isOpenNotify = mmkv.getBoolean(BEACON_IS_OPEN_NOTIFY + devId, true);
        // The notify switch gates both the system notification and the exit listeners; the leave
        // switch below gates the data point independently.
        if (isOpenNotify) {
            createNotify(deviceBean);
            for (ExitCallback listener : listeners.getList()) {
                listener.onExit(ThingSdk.getApplication().getApplicationContext().getString(R.string.thing_ble_beacon_fence_leave, deviceBean.getName()));
            }
        }
        boolean isOpenEventLeave = mmkv.getBoolean(BEACON_IS_OPEN_EVENT_LEAVE + devId, true);
        if (isOpenEventLeave) {
            sendDP(deviceBean, createCMD(deviceBean, false));
        }

        sendEnterState.put(deviceBean.getDevId(), false);
        sendExitState.put(deviceBean.getDevId(), true);
    }

    private void sendDP(DeviceBean deviceBean, String cmd) {
        // The device must be present in the device core cache; if it is not, or cmd is null,
        // nothing is sent.
        IThingDevice iThingDevice = BusinessInjectManager.getInstance().getDeviceCoreCache().getThingDevice(deviceBean.getDevId());
        if (iThingDevice != null
                && cmd != null) {
            iThingDevice.publishDps(cmd, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }

    /**
     * Only asks LocationService for a new fix; onEvent receives location events and passes them to
     * reportLocation.
     */
    private void updateLocation() {
        LocationService locationService = (LocationService)
                MicroContext.getServiceManager().findServiceByInterface(LocationService.class.getName());
        if (null != locationService) {
            locationService.updateLocation();
        }
    }

    private void createNotify(DeviceBean deviceBean) {
        BeaconNotifyInstance.getInstance().beaconNotify(deviceBean);
    }

    private static final String BEACON_OPEN_RSSI = "BEACON_OPEN_RSSI";
    /**
     * Thresholds are stored per device id. The -70 default here matches the one
     * receiveBeaconSignal uses.
     */
    public void setConfigRssi(String devId, int rssi) {
        mmkv.putInt(BEACON_OPEN_RSSI + devId, rssi);
    }
    public int getConfigRssi(String devId) {
        return mmkv.getInt(BEACON_OPEN_RSSI + devId, -70);
    }
    /**
     * Both flags become false, so after this call either an enter or an exit may fire next,
     * whichever band the readings reach.
     */
    public void resetSendState(String devId) {
        sendEnterState.put(devId, false);
        sendExitState.put(devId, false);
    }

    private static final String BEACON_IS_OPEN_EVENT_LEAVE = "BEACON_IS_OPEN_EVENT_LEAVE";
    public void setIsOpenEventLeave(String devId, boolean enable) {
        mmkv.putBoolean(BEACON_IS_OPEN_EVENT_LEAVE+devId, enable);
    }
    public boolean getIsOpenEventLeave(String devId) {
        return mmkv.getBoolean(BEACON_IS_OPEN_EVENT_LEAVE+devId, true);
    }

    private static final String BEACON_IS_OPEN_EVENT_APPROACHING = "BEACON_IS_OPEN_EVENT_APPROACHING";
    public void setIsOpenEventApproaching(String devId, boolean enable) {
        mmkv.putBoolean(BEACON_IS_OPEN_EVENT_APPROACHING+devId, enable);
    }
    public boolean getIsOpenEventApproaching(String devId) {
        return mmkv.getBoolean(BEACON_IS_OPEN_EVENT_APPROACHING+devId, true);
    }

    private static final String BEACON_IS_OPEN_NOTIFY = "BEACON_IS_OPEN_NOTIFY";
    public void setIsOpenNotify(String devId, boolean enable) {
        mmkv.putBoolean(BEACON_IS_OPEN_NOTIFY+devId, enable);
    }
    public boolean getIsOpenNotify(String devId) {
        return mmkv.getBoolean(BEACON_IS_OPEN_NOTIFY+devId, true);
    }

    @Override
    public void onEvent(LocationEventModel locationEventModel) {
        // Longitude and latitude are turned into strings by concatenation before they are
        // reported.
        reportLocation(locationEventModel.getLocation().getLon() + "", locationEventModel.getLocation().getLat() + "");
    }

    /**
     * Synchronized, so overlapping location events cannot report the same pending devices twice.
     * Every pending device within two minutes of its trigger is reported once. Each entry read is
     * removed, so expired entries are dropped rather than retried.
     */
    private synchronized void reportLocation(String longitude, String latitude) {
        try {
            if (mLocationReqDevice.size() > 0) {
                for (String key : mLocationReqDevice.keySet()) {
                    Long time = mLocationReqDevice.get(key);
                    if (time != null) {
                        // The two-argument remove deletes the entry only if it still holds the
                        // time just read, so a newer trigger stored in the meantime is kept.
                        mLocationReqDevice.remove(key, time);
                    }
                    // A trigger at time t is reported by an event at t + 90 s, but an event at t +
                    // 150 s is past the 120000 ms timeout.
                    if (time == null || (new Date()).getTime() - time > LOCATION_TIMEOUT) {
                        continue;
                    }
                    L.d(TAG, "LocationEventModel onEvent devId:" + key + ", lon:" + longitude + ", lat:" + latitude);
                    beaconBusiness.addDeviceTrackAdd(key, longitude, latitude);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            L.d(TAG,"reportLocation error.");
        }
    }

    public void registerExitListener(ExitCallback listener) {
        // A null listener is ignored in both register and unregister.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unRegisterExitListener(ExitCallback listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
