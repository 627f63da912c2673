package com.calverex.smart.camera.panelimpl.base.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The camera's firmware-upgrade (OTA) manager while its panel is open: one per camera, shared by
 * the panel's models and dropped when one of them is destroyed.
 */
public final class IPCOTAManager {
    private static final Map<String, IPCOTAManager> MANAGERS = new HashMap<>();

    private final String devId;

    private IPCOTAManager(String devId) {
        this.devId = devId;
    }

    public static synchronized IPCOTAManager getInstance(String devId) {
        if (devId == null) {
            throw new IllegalArgumentException("no camera for the OTA manager");
        }
        IPCOTAManager manager = MANAGERS.get(devId);
        if (manager == null) {
            manager = new IPCOTAManager(devId);
            MANAGERS.put(devId, manager);
        }
        return manager;
    }

    public String getDevId() {
        return devId;
    }

    public void onDestroy() {
        synchronized (IPCOTAManager.class) {
            if (MANAGERS.get(devId) == this) {
                MANAGERS.remove(devId);
            }
        }
    }
}
