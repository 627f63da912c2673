package com.calverex.smart.rnplugin.trcthealthcentermanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/** The health centre module's API as a panel's JS calls it. */
public interface ITRCTHealthCenterManagerSpec {

    void getApiVersion(Callback callback);

    void isLocalDataDevice(String deviceID, Callback callback, Callback error);

    void postDataChannel(String deviceId, String data);

    void getHealthConnectStatus(Callback callback);

    void insertRecords(String recordsJson, Callback onSuccess, Callback onFailure);

    void requestApi(String api, ReadableMap params, Callback success, Callback failure);
}
