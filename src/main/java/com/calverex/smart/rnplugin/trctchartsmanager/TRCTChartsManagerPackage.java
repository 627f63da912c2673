/*
 * Registers the two chart view managers with React Native and exposes no native modules. Each
 * createViewManagers call creates a new TRCTChartsManager, so its view and context fields belong
 * to that instance.
 */
package com.calverex.smart.rnplugin.trctchartsmanager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TRCTChartsManagerPackage implements ReactPackage {

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> manager = new ArrayList<>();
        manager.add(new TRCTChartsManager());
        manager.add(new ThingRCTChartsManager());
        return manager;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
