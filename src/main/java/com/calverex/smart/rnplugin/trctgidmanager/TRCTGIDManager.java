/*
 * Exposes the app's current home group id to JavaScript as a React Native module and pushes a
 * "gidChanged" event whenever the relation service reports a shift. The relation service is looked
 * up and this module registered as its observer in onHostResume, then unregistered in
 * onHostDestroy, so the service is only available after the host has resumed at least once.
 * getCurrentGid reads the shared relationService field and reports through the error callback
 * until then. Relation shifts reach onRelationShift, which wraps the new id in a map and hands it
 * to gidChanged for emission.
 */
package com.calverex.smart.rnplugin.trctgidmanager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.relation.api.IRelationService;
import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.commonbiz.relation.api.observer.OnRelationChangeObserver;

import java.util.List;

public class TRCTGIDManager extends ReactContextBaseJavaModule implements ITRCTGIDManagerSpec, LifecycleEventListener, OnRelationChangeObserver {

  public TRCTGIDManager(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    // JavaScript looks the module up by this string, not by the Java class name.
    return "TYRCTGIDManager";
  }

  @Override
  public void initialize() {
    // Without this registration onHostResume never runs, relationService stays null, and every
    // getCurrentGid call takes the error branch.
    getReactApplicationContext().addLifecycleEventListener(this);
  }

  @Override
  @ReactMethod
  public void getCurrentGid(Callback successCallback, Callback errorCallback) {
    // Reads the field once so the null check and the call below see the same reference.
    IRelationService relationService = this.relationService;
    if (relationService != null) {
      long currentHomeGid = relationService.getCurrentGid();
      WritableMap writableMap = Arguments.createMap();
      // The long id is sent as a string because JavaScript numbers are doubles and cannot hold
      // every 64-bit value exactly.
      writableMap.putString("gid", String.valueOf(currentHomeGid));
      successCallback.invoke(writableMap);
    } else {
      // Reached before the first onHostResume or after a failed lookup; JavaScript gets an empty
      // string rather than an error message.
      errorCallback.invoke("");
    }
  }

  @Override
  public void gidChanged(ReadableMap gid) {
    // Emits on the device event emitter, so JavaScript must subscribe to "gidChanged" to receive
    // the map, which has the form {gid: "123"}.
    if (getReactApplicationContext() != null) {
      getReactApplicationContext().getJSModule(
              DeviceEventManagerModule.RCTDeviceEventEmitter.class
      ).emit("gidChanged", gid);
    }
  }

  @Override
  public void onHostPause() {

  }

  @Override
  public void onHostDestroy() {
    IRelationService relationService = this.relationService;
    if (relationService!=null){
      relationService.unregisterRelationShiftObserver(this);
    }
  }

  /**
   * Assigned only in onHostResume; each resume repeats the lookup and the observer registration.
   */
  public AbsRelationService relationService;
  @Override
  public void onHostResume() {
    relationService = (AbsRelationService) MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
    relationService.registerRelationShiftObserver(this);
  }
  @Override
  public void onRelationShift(long l, String s) {
    WritableMap writableMap = Arguments.createMap();
    writableMap.putString("gid", String.valueOf(l));
    gidChanged(writableMap);
  }

  /**
   * The remaining observer callbacks are left empty, so list, removal, rename and no-relation
   * notifications never reach JavaScript.
   */
  @Override
  public void onNotifyAvailableRelationsChanged(List<RelationBean> list, RelationBean relationBean) {

  }

  @Override
  public void onCurrentRelationRemoved(long l, String s, boolean b) {

  }

  @Override
  public void onCurrentRelationNameChanged(String s) {

  }

  @Override
  public void onNotifyNoneRelation(boolean b) {

  }

}
