package com.calverex.smart.sharedevice.api;

import com.calverex.smart.api.service.MicroService;

/** Hands out the device sharing use case. Found through MicroServiceManager by this class's name. */
public abstract class AbsDeviceShareUseCaseService extends MicroService {
    public abstract IDeviceShareUseCase obtainDeviceShareUseCase();
}
