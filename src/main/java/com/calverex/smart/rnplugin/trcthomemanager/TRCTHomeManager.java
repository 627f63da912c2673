/*
 * Forwards family-member events from the SDK event bus to JavaScript as device events.
 * subscribeHomeManagerData and unsubscribeHomeManagerData add this module to the bus and remove
 * it. The constructor registers the module as a lifecycle listener, so destroying the host also
 * unsubscribes it. onEvent reads the action string from an event's bundle and copies that action's
 * fields into a new map. It passes the map to the handler of the same name, which emits it under
 * that name when a React context exists.
 */
package com.calverex.smart.rnplugin.trcthomemanager;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.panel.base.event.GeneralEventModel;

public class TRCTHomeManager extends ReactContextBaseJavaModule implements ITRCTHomeManagerSpec, LifecycleEventListener {

    /**
     * Returned by getName as the module name seen by JavaScript.
     */
    private static final String TAG = "TYRCTHomeManager";

    @Override
    public String getName() {
        return TAG;
    }


    @Override
    @ReactMethod
    public void subscribeHomeManagerData() {
        ThingSmartSdk.getEventBus().register(this);
    }

    @Override
    @ReactMethod
    public void unsubscribeHomeManagerData() {
        ThingSmartSdk.getEventBus().unregister(this);
    }

    public TRCTHomeManager(final ReactApplicationContext context) {
        super(context);
        // Needed for onHostDestroy to be called, and that callback is where the bus registration
        // is removed.
        context.addLifecycleEventListener(this);
    }

    /**
     * 事件监听
     */
    public void onEvent(GeneralEventModel eventModel) {
        // A null bundle, or an action not listed below, emits nothing. Long ids go out as decimal
        // strings, so memberId 42 becomes "42", and a missing long reads as 0 and becomes "0".
        // BaseBundle.getString returns null for a missing key, and "" + null turns that into the
        // text "null". nickName is put without the prefix and stays null.
        BaseBundle bundle = eventModel.getBundle();
        if (bundle != null) {
            WritableMap writableMap = Arguments.createMap();
            String action = bundle.getString("action");
            if (TextUtils.equals(action, "addMember")) {
                writableMap.putString("homeId", "" + bundle.getLong("homeId"));
                writableMap.putString("nickName", bundle.getString("nickName"));
                writableMap.putInt("role", bundle.getInt("role"));
                writableMap.putString("memberId", "" + bundle.getLong("memberId"));
                writableMap.putString("headPic", "" + bundle.getString("headPic"));
                writableMap.putString("account", "" + bundle.getString("account"));
                addMemberHandler(writableMap);
            } else if (TextUtils.equals(action, "associateMember")) {
                writableMap.putString("memberId", "" + bundle.getLong("memberId"));
                writableMap.putString("countryCode", "" + bundle.getString("countryCode"));
                writableMap.putString("userAccount", "" + bundle.getString("userAccount"));
                writableMap.putInt("role", bundle.getInt("role"));
                associateMemberHandler(writableMap);
            } else if (TextUtils.equals(action, "removeMember")) {
                // These three result events carry only the success flag and member id; a missing
                // flag reads as false.
                writableMap.putBoolean("success", bundle.getBoolean("success"));
                writableMap.putString("memberId", "" + bundle.getLong("memberId"));
                removeMemberHandler(writableMap);
            } else if (TextUtils.equals(action, "resetMemberName")) {
                writableMap.putBoolean("success", bundle.getBoolean("success"));
                writableMap.putString("memberId", "" + bundle.getLong("memberId"));
                resetMemberNameHandler(writableMap);
            } else if (TextUtils.equals(action, "resetMemberRole")) {
                writableMap.putBoolean("success", bundle.getBoolean("success"));
                writableMap.putString("memberId", "" + bundle.getLong("memberId"));
                resetMemberRoleHandler(writableMap);
            } else if (TextUtils.equals(action, "familySettingBack")) {
                // No fields are copied, so JavaScript receives an empty map.
                familySettingBackHandler(writableMap);
            }
        }
    }

    /**
     * Each handler emits its map on RCTDeviceEventEmitter under an event name equal to its method
     * name. The null check skips the emit when no React context is available.
     */
    @Override
    public void addMemberHandler(ReadableMap readableMap) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("addMemberHandler", readableMap);
        }
    }

    @Override
    public void associateMemberHandler(ReadableMap readableMap) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("associateMemberHandler", readableMap);
        }
    }

    @Override
    public void removeMemberHandler(ReadableMap readableMap) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("removeMemberHandler", readableMap);
        }
    }

    @Override
    public void resetMemberNameHandler(ReadableMap readableMap) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("resetMemberNameHandler", readableMap);
        }
    }

    @Override
    public void resetMemberRoleHandler(ReadableMap readableMap) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("resetMemberRoleHandler", readableMap);
        }
    }

    @Override
    public void familySettingBackHandler(ReadableMap readableMap) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("familySettingBackHandler", readableMap);
        }
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // This unregisters from the bus when the host is destroyed, even if JavaScript never
        // called unsubscribeHomeManagerData.
        unsubscribeHomeManagerData();
    }
}
