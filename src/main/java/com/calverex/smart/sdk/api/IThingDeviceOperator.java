package com.calverex.smart.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;
import java.util.Map;

/** Asks the pairing cloud about a device not yet paired (by its uuid). */
public interface IThingDeviceOperator {
    /** The device's authorised abilities among these keys, key to value. */
    void getAuthPropertyByUUID(String uuid, List<String> keys, IThingResultCallback<Map<String, Object>> callback);
}
