package com.calverex.smart.rnplugin.trctavsmanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/** The AVS manager module's spec: JS asks for an Alexa companion login of a device. */
public interface ITRCTAVSManagerSpec {
    void avsCompanionLogin(ReadableMap readableMap, Callback success, Callback fail);
}
