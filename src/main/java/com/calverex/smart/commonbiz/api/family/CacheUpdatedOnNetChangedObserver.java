package com.calverex.smart.commonbiz.api.family;

/** Told when the current family's cached detail was refreshed after the connection came back. */
public interface CacheUpdatedOnNetChangedObserver {
    void onCacheUpdatedWhenNetChanged();
}
