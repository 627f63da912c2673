package com.calverex.smart.rnplugin.trctsensorsdbmanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/** The sensors database module's spec: JS stores a sensor's samples in a named database, reads them back by time, or clears them. */
public interface ITRCTSensorsDBManagerSpec {
    void queryData(String dbName, ReadableMap params, Callback callback);

    void insertData(String dbName, ReadableArray params, Callback callback);

    void clearData(String dbName, Callback callback);
}
