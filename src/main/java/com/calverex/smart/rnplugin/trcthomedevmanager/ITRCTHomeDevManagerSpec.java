package com.calverex.smart.rnplugin.trcthomedevmanager;

import com.facebook.react.bridge.Callback;

/** The home device manager module's spec: JS asks for the current home's devices. */
public interface ITRCTHomeDevManagerSpec {
    void getFilterDevList(Callback successCallback, Callback errorCallback);

    void getDevListWithShared(String category, Callback successCallback, Callback errorCallback);
}
