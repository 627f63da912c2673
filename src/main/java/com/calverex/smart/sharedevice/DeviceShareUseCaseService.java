package com.calverex.smart.sharedevice;

import com.calverex.smart.sharedevice.api.AbsDeviceShareUseCaseService;
import com.calverex.smart.sharedevice.api.IDeviceShareUseCase;

/** Hands out the device sharing use case over the cloud's share APIs. */
public class DeviceShareUseCaseService extends AbsDeviceShareUseCaseService {
    @Override
    public IDeviceShareUseCase obtainDeviceShareUseCase() {
        return new DeviceShareUseCase();
    }
}
