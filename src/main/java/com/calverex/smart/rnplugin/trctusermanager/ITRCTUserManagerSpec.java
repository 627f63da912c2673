package com.calverex.smart.rnplugin.trctusermanager;

import com.facebook.react.bridge.Callback;

/** The user manager module's spec: JS asks for the signed-in user's info. */
public interface ITRCTUserManagerSpec {
    void getUserInfo(Callback callback, Callback errorCallback);
}
