package com.calverex.smart.outdoor.domain.api;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.outdoor.domain.api.usecase.IOutdoorDeviceManagerUseCase;

/** The outdoor (two-wheeler) domain, found through MicroContext by this class's name. */
public abstract class AbsOutdoorDomainService extends MicroService {
    /** What the outdoor domain knows of its devices; null when it has nothing to tell. */
    public abstract IOutdoorDeviceManagerUseCase getOutdoorDeviceManagerUseCase();
}
