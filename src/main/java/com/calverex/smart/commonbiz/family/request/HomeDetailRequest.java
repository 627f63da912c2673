package com.calverex.smart.commonbiz.family.request;

import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

/** A caller waiting on home detail: from the local cache (localData) or from the cloud. */
public class HomeDetailRequest {
    private final IThingHomeResultCallback callback;
    private final boolean localData;

    public HomeDetailRequest(IThingHomeResultCallback callback, boolean localData) {
        this.callback = callback;
        this.localData = localData;
    }

    public IThingHomeResultCallback getCallback() {
        return callback;
    }

    public boolean getLocalData() {
        return localData;
    }
}
