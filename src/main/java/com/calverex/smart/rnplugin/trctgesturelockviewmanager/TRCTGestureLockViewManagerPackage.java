/*
 * Registers the gesture lock view managers with React Native. Each call returns a new
 * TRCTGestureLockViewManager and ThingRCTGestureLockViewManager, and the package adds no native
 * modules.
 */
package com.calverex.smart.rnplugin.trctgesturelockviewmanager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TRCTGestureLockViewManagerPackage implements ReactPackage {

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> packages = new ArrayList<>();
        packages.add(new TRCTGestureLockViewManager());
        packages.add(new ThingRCTGestureLockViewManager());
        return packages;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // An empty list, so this package adds only views.
        return Collections.emptyList();
    }
}
