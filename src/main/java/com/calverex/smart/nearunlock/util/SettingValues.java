/*
 * Reads and writes per-device settings in preferences. Each key is a fixed name, an underscore and
 * the device id, so an instance holds only the id and all state lives in preferences. Getters
 * return fixed defaults for keys that were never written, so a new device reads as geofence on and
 * door opening allowed.
 */
package com.calverex.smart.nearunlock.util;

import com.calverex.smart.android.base.utils.PreferencesUtil;

/**
 * SharedPreferences 简单管理类
 */
public class SettingValues {
    private static final String SEPARATOR_CHAR = "_";

    private static final String RSSI = "rssi";
    private static final String OPEN_GEO_FENCE = "open_geofence";
    private static final String ALLOWED_OPEN_FLAG = "allowed_open_flag";
    private static final String BEACON_MONITOR_TIME = "beacon_monitor_time";
    private static final String DISCONNECT_GATEWAY = "disconnect_gateway";
    private static final String ACTIVE_TIME = "active_time";
    /**
     * Example: devId "d1" gives keys such as "rssi_d1" and "active_time_d1". Two instances with
     * the same id read and write the same entries.
     */
    private final String devId;

    public SettingValues(String devId) {
        this.devId = devId;
    }

    public static SettingValues newInstance(String devId) {
        return new SettingValues(devId);
    }


    private String buildRSSIKey() {
        return RSSI + SEPARATOR_CHAR + devId;
    }

    private String buildIsOpenGeoFenceKey() {
        return OPEN_GEO_FENCE + SEPARATOR_CHAR + devId;
    }

    private String buildDoorAllowedOpen() {
        return ALLOWED_OPEN_FLAG + SEPARATOR_CHAR + devId;
    }

    private String buildBeaconMonitorTimeKey() {
        return BEACON_MONITOR_TIME + SEPARATOR_CHAR + devId;
    }

    private String buildDisconnectGateway() {
        return DISCONNECT_GATEWAY + SEPARATOR_CHAR + devId;
    }

    private String buildActiveTimeKey() {
        return ACTIVE_TIME + SEPARATOR_CHAR + devId;
    }

    public String getRssi() {
        // RSSI is stored as text and defaults to "0".
        return PreferencesUtil.getString(buildRSSIKey(), "0");
    }

    public boolean isOpenGeoFence() {
        return PreferencesUtil.getBoolean(buildIsOpenGeoFenceKey(), true);
    }

    public boolean isDoorAllowedOpen() {
        return PreferencesUtil.getBoolean(buildDoorAllowedOpen(), true);
    }

    public long getBeaconMonitorTime() {
        // Defaults to 0 when never set. LockGeoFenceUtil subtracts this from the current time.
        return PreferencesUtil.getLong(buildBeaconMonitorTimeKey(), 0L);
    }

    public void setBeaconMonitorTime(long time) {
        PreferencesUtil.set(buildBeaconMonitorTimeKey(), time);
    }

    public boolean isDisconnectGateway() {
        // Defaults to false. It shares its key with setDisGatewayStatus.
        return PreferencesUtil.getBoolean(buildDisconnectGateway(), false);
    }

    public int getActiveTime() {
        // Defaults to Integer.MAX_VALUE. LockGeoFenceUtil reads the value as seconds, so a device
        // with nothing set gets the largest possible window.
        return PreferencesUtil.getInt(buildActiveTimeKey(), Integer.MAX_VALUE);
    }

    public void setRssi(String rssi) {
        PreferencesUtil.set(buildRSSIKey(), rssi);
    }

    public void setOpenGeoFence(boolean open) {
        PreferencesUtil.set(buildIsOpenGeoFenceKey(), open);
    }

    public void setAllowDoorOpenFlag(boolean open) {
        PreferencesUtil.set(buildDoorAllowedOpen(), open);
    }

    public void setDisGatewayStatus(boolean dis) {
        PreferencesUtil.set(buildDisconnectGateway(), dis);
    }

    public void setActiveTime(int activeTime) {
        // Store the value in seconds; LockGeoFenceUtil multiplies it by 1000 before comparing with
        // elapsed milliseconds.
        PreferencesUtil.set(buildActiveTimeKey(), activeTime);
    }
}
