package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IResultCallback;

/** Sharing of devices between users of the cloud. */
public interface IThingHomeDeviceShare {
    /** Gives back a device another user shared with this one. */
    void removeReceivedDevShare(String devId, IResultCallback callback);
}
