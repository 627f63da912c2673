/*
 * Wraps one process-wide ICameraSp store, fetched lazily from the camera SDK, and gives each
 * instance its own key space by appending its name to every key. The generic typed getters and
 * putters lock on the shared store object, so calls from all instances are serialised. The
 * per-device helpers at the end use fixed suffixes instead of the instance name and take no lock.
 */
package com.calverex.smart.camera.utils.chaos;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraSp;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;

import app.text.LogUtils;

public class SDKSharePreferencesUtil {
    private static final String TAG = "SDKSharePreferencesUtil";

    /**
     * Shared by every instance; volatile so the double-checked set in the constructor is seen
     * fully by other threads.
     */
    private static volatile ICameraSp cameraSp = null;
    private final String name;

    // Keys are suffixed with this instance's name so several instances can share one store
    private String wrapKey(String key) {
        // With key "volume" and name "cam1" the stored key is "volumecam1"; no separator is
        // inserted.
        return LogUtils.newBuilderFromString(key).append(this.name).toString();
    }

    public SDKSharePreferencesUtil(@NonNull Context context, String name) {
        if (cameraSp == null) {
            synchronized (SDKSharePreferencesUtil.class) {
                if (cameraSp == null) {
                    IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
                    // If the SDK has no core instance, cameraSp stays null and a later constructor
                    // call tries again; until then the accessors fail on use.
                    if (cameraInstance != null) {
                        cameraSp = cameraInstance.getBuilderInstance().getSp(context);
                    }
                }
            }
        }
        L.i(TAG, "init: " + cameraSp + " name: " + name);
        this.name = name;
    }

    public String getStringValue(String key, String defaultValue) {
        String string;
        // Locks the store object itself, the same monitor for all instances.
        synchronized (cameraSp) {
            string = cameraSp.getString(wrapKey(key), defaultValue);
        }
        return string;
    }

    public void putStringValue(String key, String value) {
        synchronized (cameraSp) {
            cameraSp.putString(wrapKey(key), value);
        }
    }

    public int getIntValue(String key, int defaultValue) {
        int value;
        synchronized (cameraSp) {
            value = cameraSp.getInt(wrapKey(key), defaultValue);
        }
        return value;
    }

    public long getLongValue(String key, long defaultValue) {
        long value;
        synchronized (cameraSp) {
            value = cameraSp.getLong(wrapKey(key), defaultValue);
        }
        return value;
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        boolean value;
        synchronized (cameraSp) {
            value = cameraSp.getBoolean(wrapKey(key), defaultValue);
        }
        return value;
    }

    public void clearAll() {
        synchronized (cameraSp) {
            // Takes no key, so it is not scoped by this instance's name.
            cameraSp.clear();
        }
    }

    public void putLongValue(String key, long value) {
        synchronized (cameraSp) {
            cameraSp.putLong(wrapKey(key), value);
        }
    }

    public void putIntValue(String key, int value) {
        synchronized (cameraSp) {
            cameraSp.putInt(wrapKey(key), value);
        }
    }

    public void putBooleanValue(String key, boolean value) {
        synchronized (cameraSp) {
            cameraSp.putBoolean(wrapKey(key), value);
        }
    }

    public long getNetworkActiveTime(String devId) {
        // Key is the device id plus "_ipc_active_time", for example "dev1_ipc_active_time"; it
        // ignores the instance name, so every instance sees the same value, and 0 is returned when
        // absent.
        return cameraSp.getLong(devId + "_ipc_active_time", 0L);
    }

    public void setNetworkActiveTime(String devId, long time) {
        cameraSp.putLong(devId + "_ipc_active_time", time);
    }

    public String getConfigInFoByDevice(String devId) {
        // Same device-scoped keying with "_ipc_config"; an absent entry yields an empty string.
        return cameraSp.getString(devId + "_ipc_config", "");
    }

    public void setConfigInfoByDevice(String devId, String config) {
        cameraSp.putString(devId + "_ipc_config", config);
    }
}
