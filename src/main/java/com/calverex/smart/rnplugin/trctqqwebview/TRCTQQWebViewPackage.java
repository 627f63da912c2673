/*
 * Registers two view managers with React Native, TRCTQQWebView and ThingRCTQQWebView, and no
 * native modules. Each call to createViewManagers builds fresh manager instances, so pid, dsn and
 * view state are never shared between calls.
 */
package com.calverex.smart.rnplugin.trctqqwebview;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TRCTQQWebViewPackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        ArrayList<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new TRCTQQWebView());
        viewManagers.add(new ThingRCTQQWebView());

        return viewManagers;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // The package contributes views only, so it returns an empty module list.
        return Collections.emptyList();
    }
}
