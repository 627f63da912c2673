package com.zenlanex.smart.gzlminiapp.open.api;

import com.calverex.smart.api.service.MicroService;

import java.util.List;

/** The mini-app container's caches, found through MicroContext by this class's name. */
public abstract class AbsMiniAppClearCacheService extends MicroService {
    public abstract void clearCache();

    /** The directories of the mini-app caches. */
    public abstract List<String> getCacheDir();
}
