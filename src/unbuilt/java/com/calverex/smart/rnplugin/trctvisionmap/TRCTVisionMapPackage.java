/*
 * Registers the vision-map view managers with React Native and provides no native modules. Each
 * call creates new manager instances.
 */
package com.calverex.smart.rnplugin.trctvisionmap;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TRCTVisionMapPackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(
            ReactApplicationContext reactContext
    ) {
        List list = new ArrayList();
        list.add(new TRCTVisionMap());
        list.add(new ThingRCTVisionMap());
        return list;
    }

    @Override
    public List<NativeModule> createNativeModules(
            ReactApplicationContext reactContext
    ) {
        // This package supplies only view managers.
        return Collections.emptyList();
    }
}
