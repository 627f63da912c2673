/*
 * Watches beacon signal strength for registered devices and raises a leave notification when a
 * device's readings stay weak. The constructor gets the beacon filter manager from the Bluetooth
 * service plugin and subscribes to scan results. Each result's RSSI goes to receiveBeaconSignal
 * for every device id added through registerBeaconFenceEvent. Per-device settings live in an MMKV
 * store named BEACON_DATA, under a key prefix plus the device id, and exit checks the notify flag
 * before calling the leave callback.
 */
package com.calverex.smart.plugin.tunibluetoothmanager.beacon;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.mmkv.manager.MMKVManager;
import com.calverex.smart.bluet.api.IBeaconFilterManager;
import com.calverex.smart.bluet.api.IThingBlueServicePlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.plugin.tunibluetoothmanager.R;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BeaconFenceManager {

    private static final String TAG = "BeaconFenceManager";
    private IBeaconFilterManager beaconFilterManager;
    private BeaconFenceLeaveCallback callback;
    private List<String> deviceList = new ArrayList<>();
    /**
     * Last RSSI seen per device id; each new reading is compared against it to tell whether a
     * streak continues.
     */
    private Map<String, Integer> beaconDeviceSignal;
    private MMKVManager mmkv;
    /**
     * Length of the current run of readings on the same side of the threshold band, per device id.
     */
    private ConcurrentHashMap<String, Integer> receiveCount = new ConcurrentHashMap<>();

    public interface BeaconFenceLeaveCallback {
        void onLeave(String devId, String msg);
    }

    public BeaconFenceManager(BeaconFenceLeaveCallback callback) {
        IThingBlueServicePlugin bluetoothServicePlugin = PluginManager.service(IThingBlueServicePlugin.class);
        if (bluetoothServicePlugin != null) {
            this.beaconFilterManager = bluetoothServicePlugin.getBeaconFilterManager();
        }
        this.callback = callback;
        mmkv = new MMKVManager(ThingSdk.getApplication(), "BEACON_DATA", false);
        beaconDeviceSignal = new ConcurrentHashMap<>();
        // If the Bluetooth service plugin is absent, beaconFilterManager stays null and nothing is
        // registered, so no readings ever arrive.
        initListener();
    }

    private void exit(DeviceBean deviceBean) {
        String key_open_notify = "BEACON_IS_OPEN_NOTIFY" + deviceBean.devId;
        // Defaults to on, so only a false stored by setIsOpenNotify suppresses the callback.
        boolean isOpenNotify = mmkv.getBoolean(key_open_notify, true);
        if (isOpenNotify) {
            callback.onLeave(deviceBean.devId, ThingSdk.getApplication().getApplicationContext().getString(R.string.thing_ble_beacon_fence_leave, deviceBean.getName()));
        }
    }

    public void initListener() {
        if (beaconFilterManager != null) {
            beaconFilterManager.registerBeaconReceiveOnApplicationCreate(scanDeviceResult -> {
                // Scan results are not matched to a device here; the same RSSI is fed to every
                // registered device id.
                for (String devId : deviceList) {
                    IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
                    if (devicePlugin != null) {
                        DeviceBean deviceBean = devicePlugin.getDevListCacheManager().getDev(devId);
                        receiveBeaconSignal(deviceBean, scanDeviceResult.getRssi());
                    }

                }

            });
        }
    }


    public void receiveBeaconSignal(DeviceBean deviceBean, int rssi) {
        if (deviceBean == null) {
            return;
        }
        String devId = deviceBean.getDevId();
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        // With the default of -70 the band runs from -75 to -65. A device's first reading only
        // sets a baseline. For example, four readings of -80 in a row give no count, then 1, 2 and
        // 3, and the fourth calls exit.
        int configRssi = mmkv.getInt("BEACON_OPEN_RSSI" + devId, -70);

        // Three consecutive signals past the threshold (with a 5 dBm margin) count as a state change
        if (beaconDeviceSignal.containsKey(devId)) {
            if (rssi > configRssi + 5) {
                // A strong reading extends the count only if the previous reading was also strong;
                // after an in-band or weak reading it restarts at 0.
                if (beaconDeviceSignal.get(devId) > configRssi + 5) {
                    Integer count = receiveCount.get(devId);
                    receiveCount.put(devId, (count == null ? 0 : count) + 1);
                } else {
                    receiveCount.put(devId, 0);
                }
                if (receiveCount.get(devId) >= 3) {
                    receiveCount.put(devId, 0);
                }
            } else if (rssi < configRssi - 5) {
                if (beaconDeviceSignal.get(devId) < configRssi - 5) {
                    Integer count = receiveCount.get(devId);
                    receiveCount.put(devId, (count == null ? 0 : count) + 1);
                } else {
                    receiveCount.put(devId, 0);
                }
                if (receiveCount.get(devId) >= 3) {
                    exit(deviceBean);
                    receiveCount.put(devId, 0);
                }
            }
        }
        // Stored for every reading, including in-band ones, so a weak reading after an in-band one
        // restarts the weak count at 0.
        beaconDeviceSignal.put(devId, rssi);
    }


    public void registerBeaconFenceEvent(String devId) {
        // Duplicate ids are skipped, so each device gets one receiveBeaconSignal call per scan
        // result.
        if (!deviceList.contains(devId)) {
            deviceList.add(devId);
        }
    }

    public void unregisterBeaconFenceEvent(String devId) {
        deviceList.remove(devId);
    }

    public boolean getIsOpenEventLeave(String devId) {
        return mmkv.getBoolean("BEACON_IS_OPEN_EVENT_LEAVE" + devId, true);
    }

    public boolean getIsOpenEventApproaching(String devId) {
        return mmkv.getBoolean("BEACON_IS_OPEN_EVENT_APPROACHING" + devId, true);
    }

    public boolean getIsOpenNotify(String devId) {
        return mmkv.getBoolean("BEACON_IS_OPEN_NOTIFY" + devId, true);
    }

    /**
     * Uses the same key and -70 default that receiveBeaconSignal reads, so a value stored by
     * setConfigRssi applies from the next reading.
     */
    public int getConfigRssi(String devId) {
        return mmkv.getInt("BEACON_OPEN_RSSI" + devId, -70);
    }


    public void setIsOpenEventLeave(String devId, boolean isOpen) {
        mmkv.putBoolean("BEACON_IS_OPEN_EVENT_LEAVE" + devId, isOpen);
    }

    public void setIsOpenEventApproaching(String devId, boolean isOpen) {
        mmkv.putBoolean("BEACON_IS_OPEN_EVENT_APPROACHING" + devId, isOpen);
    }

    public void setIsOpenNotify(String devId, boolean isOpen) {
        mmkv.putBoolean("BEACON_IS_OPEN_NOTIFY" + devId, isOpen);
    }

    public void setConfigRssi(String devId, int rssi) {
        mmkv.putInt("BEACON_OPEN_RSSI" + devId, rssi);
    }


}
