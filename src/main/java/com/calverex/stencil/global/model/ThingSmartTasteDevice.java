package com.calverex.stencil.global.model;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The virtual (experience) devices the app shows besides the home's real ones, by device id. */
public final class ThingSmartTasteDevice {
    private static final ThingSmartTasteDevice INSTANCE = new ThingSmartTasteDevice();
    private final Map<String, DeviceBean> mDevices = new ConcurrentHashMap<>();

    public static ThingSmartTasteDevice getInstance() {
        return INSTANCE;
    }

    /** The virtual device of that id; null when there is none. */
    public DeviceBean getDev(String devId) {
        return devId == null ? null : mDevices.get(devId);
    }
}
