package com.calverex.smart.ota.biz.request;

import com.calverex.smart.sdk.api.IThingDataCallback;

/** A cloud request of the upgrade centre, answered through the callback. */
public interface IRequest<T> {
    void request(IThingDataCallback<T> callback);

    void onDestroy();
}
