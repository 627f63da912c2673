package com.calverex.smart.commonbiz.api.infrared;

/** The stored display settings of infrared gateways' sub-devices, per home and gateway. */
public interface IInfraredSubDevDisplaySettings {
    void clearMemCache();

    /** Whether the gateway's sub-devices are shown; shown when nothing is stored. */
    boolean get(Long homeId, String devId);

    /** The setting for the gateway devId (a gateway keys its setting on its own id). */
    default Boolean getInfraredDevDisplaySettings(Long homeId, String devId) {
        return get(homeId, devId);
    }

    /** True when a stored setting was removed. */
    boolean remove(Long homeId, String gwId);

    /** True when the setting was stored. */
    boolean update(Long homeId, String gwId, Boolean shown);
}
