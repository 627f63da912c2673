/*
 * Registers the camera player view managers: each call to createViewManagers returns a new list
 * holding TRCTThingCameraPlayer and ThingRCTThingCameraPlayer, and createNativeModules returns an
 * empty list because the package adds no native modules.
 */
package com.calverex.smart.rnplugin.trctthingcameraplayer;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TRCTThingCameraPlayerPackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> list = new ArrayList<>();
        list.add(new TRCTThingCameraPlayer());
        list.add(new ThingRCTThingCameraPlayer());
        return list;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
