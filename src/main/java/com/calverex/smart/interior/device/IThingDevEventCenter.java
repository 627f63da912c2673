package com.calverex.smart.interior.device;

import com.calverex.smart.sdk.api.IDevListener;

/** Where listeners hear every device of the SDK (its data points, status, info) at once. */
public interface IThingDevEventCenter {
    void registerGlobalDevListener(IDevListener listener);

    void unRegisterGlobalDevListener(IDevListener listener);
}
