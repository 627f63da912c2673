package com.calverex.smart.clearcache.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/** The app's cache clearing, found through MicroContext by this class's name. */
public abstract class ClearCacheService extends MicroService {
    /** Clears the caches in the background. */
    public abstract void clearCache(Context context);

    /** Clears the caches on the calling thread. */
    public abstract void clearCacheSync(Context context);

    /** The size of the caches, as text. */
    public abstract String getCacheSize(Context context);
}
