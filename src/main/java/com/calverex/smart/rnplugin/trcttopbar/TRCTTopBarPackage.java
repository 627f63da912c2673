/*
 * Registers the top bar view managers, passing the application context to both TRCTTopBar and
 * ThingRCTTopBar, so each manager gets the context it needs when it is constructed.
 * createNativeModules returns an empty list because the package adds no native modules.
 */
package com.calverex.smart.rnplugin.trcttopbar;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TRCTTopBarPackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> list = new ArrayList<>();
        list.add(new TRCTTopBar(reactContext));
        list.add(new ThingRCTTopBar(reactContext));
        return list;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
