package com.calverex.smart.commonbiz.api.infrared;

/** Per home and infrared gateway: whether the gateway's remote-control sub-devices are shown in the device list. */
public interface IInfraredSubDevDisplayManager {
    void removeInfraredSubDevDisplaySettings(Long homeId, String gwId);

    void updateInfraredSubDevDisplaySettings(Long homeId, String gwId, Boolean isShown);

    void clearSettingsMemoryCache();

    /** The setting for the gateway in the home (a gateway keys its setting on its own id). */
    default Boolean getInfraredDevDisplaySettings(Long homeId, String gwId) {
        return getInfraredSubDevDisplaySettings(homeId, gwId);
    }

    /** Whether the sub-devices of the gateway devId are shown in the home. */
    boolean getInfraredSubDevDisplaySettings(Long homeId, String devId);

    void registerInfraredSubDevDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener listener);

    void unregisterInfraredSubDevDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener listener);
}
