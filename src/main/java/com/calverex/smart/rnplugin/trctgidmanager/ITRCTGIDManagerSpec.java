package com.calverex.smart.rnplugin.trctgidmanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/** The gid manager module's spec: JS asks for the current gid and hears "gidChanged". */
public interface ITRCTGIDManagerSpec {
    void getCurrentGid(Callback successCallback, Callback errorCallback);

    void gidChanged(ReadableMap gid);
}
