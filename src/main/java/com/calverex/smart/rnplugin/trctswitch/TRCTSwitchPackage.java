/*
 * Registers the switch view managers with React Native: each call to createViewManagers returns a
 * new list holding TRCTSwitch and ThingRCTSwitch, and createNativeModules returns an empty list
 * because the package adds no native modules.
 */
package com.calverex.smart.rnplugin.trctswitch;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TRCTSwitchPackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> list = new ArrayList<>();
        list.add(new TRCTSwitch());
        list.add(new ThingRCTSwitch());
        return list;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
