/*
 * Registers two number-picker view managers, TRCTNumberPicker and ThingRCTNumberPicker, with React
 * Native and adds no native modules.
 */
package com.calverex.smart.rnplugin.trctnumberpicker;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TRCTNumberPickerPackage implements ReactPackage {

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
      // A new list and new manager instances are built on each call, so no manager is shared
      // between packages.
      List<ViewManager> list = new ArrayList<>();
      list.add(new TRCTNumberPicker());
      list.add(new ThingRCTNumberPicker());
      return list;
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // This package only supplies views, so no native module is returned.
    return Collections.emptyList();
  }
}
