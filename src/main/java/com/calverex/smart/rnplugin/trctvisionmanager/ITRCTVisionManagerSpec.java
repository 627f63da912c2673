package com.calverex.smart.rnplugin.trctvisionmanager;

import com.facebook.react.bridge.Callback;

/** The sweeper vision map module's spec: JS sets the main map's state, adds a region to it, redraws it and reads its points. */
public interface ITRCTVisionManagerSpec {
    void addVisionMapRectWithType(int type);

    void setVisionMapState(int status, Callback callback);

    void refreshStateView();

    void getVisionMapPoints(Callback callback);
}
