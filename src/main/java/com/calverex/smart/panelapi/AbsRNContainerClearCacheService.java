package com.calverex.smart.panelapi;

import com.calverex.smart.api.service.MicroService;

/** The RN container's caches, found through MicroContext by this class's name. */
public abstract class AbsRNContainerClearCacheService extends MicroService {
    public abstract void clearCache();
}
