/*
 * Registers two top-bar view managers, TRCTNewTopBar and ThingRCTNewTopBar, with React Native and
 * adds no native modules.
 */
package com.calverex.smart.rnplugin.trctnewtopbar;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TRCTNewTopBarPackage implements ReactPackage {

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // A new list and new manager instances are built on each call, so no manager is shared
        // between packages.
        List<ViewManager> list = new ArrayList<>();
        list.add(new TRCTNewTopBar());
        list.add(new ThingRCTNewTopBar());
        return list;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // This package only supplies views, so no native module is returned.
        return Collections.emptyList();
    }
}
