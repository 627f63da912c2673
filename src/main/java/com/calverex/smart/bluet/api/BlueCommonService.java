package com.calverex.smart.bluet.api;

import com.calverex.smart.api.service.MicroService;

/**
 * The Bluetooth module's service: tells its listeners which Bluetooth devices the current home has
 * (found through MicroServiceManager by this class's name).
 */
public abstract class BlueCommonService extends MicroService {
    public abstract void registerCombineDeviceListener(ThingCombineDeviceUpdateListener listener);

    public abstract void unregisterCombineDeviceListener(ThingCombineDeviceUpdateListener listener);
}
