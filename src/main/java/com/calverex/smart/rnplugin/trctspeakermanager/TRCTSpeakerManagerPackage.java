/*
 * Registers two React Native native modules, TRCTSpeakerManager and ThingRCTSpeakerManager, each
 * built with the given application context, and provides no view managers.
 */
package com.calverex.smart.rnplugin.trctspeakermanager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TRCTSpeakerManagerPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new list and new module instances are built on every call.
        List<NativeModule> nativeModules = new ArrayList<>();
        nativeModules.add(new TRCTSpeakerManager(reactContext));
        nativeModules.add(new ThingRCTSpeakerManager(reactContext));
        return nativeModules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
