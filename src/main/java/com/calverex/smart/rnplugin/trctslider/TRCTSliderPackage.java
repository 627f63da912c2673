/*
 * Registers this plugin's slider view managers, TRCTSlider and ThingRCTSlider, with React Native
 * and provides no native modules.
 */
package com.calverex.smart.rnplugin.trctslider;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TRCTSliderPackage implements ReactPackage {

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // A new list and new manager instances are created each time React Native asks this
        // package for its view managers.
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new TRCTSlider());
        viewManagers.add(new ThingRCTSlider());
        return viewManagers;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
