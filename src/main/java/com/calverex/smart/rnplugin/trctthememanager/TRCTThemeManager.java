/*
 * Bridges the app theme service to JavaScript as a native module. readThemeData answers a callback
 * request with the theme configuration JSON converted to a map, plus a themeType of 2 for night
 * and 1 for day. A registered ThemeCallback pushes themeChanged device events with the same codes
 * whenever the UI mode flips. The callback is registered in the constructor, unregistered and
 * registered again on every host resume, and unregistered on host destroy. Each lookup of the
 * theme service may return null, and registration or removal is then skipped without any error.
 */
package com.calverex.smart.rnplugin.trctthememanager;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.panel.reactnative.utils.TRCTCommonUtil;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.api.AbsThemeService;
import com.calverex.smart.theme.api.ThemeCallback;
import com.calverex.smart.theme.util.NightModeUtil;

import org.jetbrains.annotations.NotNull;

public class TRCTThemeManager extends ReactContextBaseJavaModule implements ITRCTThemeManagerSpec, LifecycleEventListener {
    public TRCTThemeManager(ReactApplicationContext reactContext) {
        super(reactContext);
        // The callback registered here is removed in onHostDestroy and registered again in onHostResume.
        addThemChangedListener();
        // Without this, onHostResume and onHostDestroy would never be called.
        reactContext.addLifecycleEventListener(this);
    }

    /**
     * One instance is kept for the module's life, so unregisterThemeCallback receives the same
     * object that was registered earlier.
     */
    private ThemeCallback themeCallback = new ThemeCallback() {
        @Override
        public void onUiModeChanged(boolean b) {
            // true maps to 2 (night) and false to 1, matching the themeType values that
            // getThemeMap writes.
            if (b) {
                themeChanged(2);
            } else {
                themeChanged(1);
            }
        }

        @Override
        public void beforeViewUpdated(@NotNull Activity activity, boolean b) {

        }
    };

    /**
     * Looks up the theme service by interface name on each call instead of caching it.
     */
    private void addThemChangedListener() {
        AbsThemeService absThemeService = (AbsThemeService) MicroContext.getServiceManager().findServiceByInterface(AbsThemeService.class.getName());
        if (absThemeService != null) {
            absThemeService.registerThemeCallback(themeCallback);
        }
    }

    @Override
    public String getName() {
        return "TYRCTThemeManager";
    }

    private WritableMap getThemeMap() {
        JSONObject jsonObject = JSON.parseObject(ThingTheme.INSTANCE.getThemeConfigJson());
        WritableMap map = Arguments.createMap();
        // If parsing gives null, an empty map with no themeType key is returned.
        if (jsonObject == null) {
            return map;
        }
        // Replaces the empty map, so themeType is added on top of the converted config entries.
        map = TRCTCommonUtil.parseToWritableMap(jsonObject);
        NightModeUtil nightModeUtil = NightModeUtil.INSTANCE;
        // When the app follows the system, the system night flag decides; otherwise the app's own
        // night setting does. Example: not following the system with app night mode on gives
        // themeType 2.
        if (nightModeUtil.isAppFollowSystemMode()) {
            if (nightModeUtil.isSystemNightYesMode()) {
                map.putInt("themeType", 2);
            } else {
                map.putInt("themeType", 1);
            }
        } else if (nightModeUtil.isAppNightYesMode()) {
            map.putInt("themeType", 2);
        } else {
            map.putInt("themeType", 1);
        }
        return map;
    }

    @Override
    @ReactMethod
    public void readThemeData(Callback success, Callback error) {
        if (getReactApplicationContext() != null) {
            // A null success is reported through error rather than ignored; every error report is
            // skipped when error itself is null.
            if (success == null) {
                if (error != null) {
                    error.invoke("success param is null ");
                }
                return;
            }
            try {
                success.invoke(getThemeMap());
            } catch (Exception exception) {
                if (error != null) {
                    error.invoke("Exception Error:" + exception.getMessage());
                }
            }
        } else {
            if (error != null) {
                error.invoke("ReactApplicationContext is null ");
            }
        }
    }

    public void removeThemChangedListener() {
        AbsThemeService absThemeService = (AbsThemeService) MicroContext.getServiceManager().findServiceByInterface(AbsThemeService.class.getName());
        if (absThemeService != null) {
            absThemeService.unregisterThemeCallback(themeCallback);
        }
    }

    @Override
    public void themeChanged(final int themeType) {
        ReactContext reactContext = this.getReactApplicationContext();
        if (reactContext != null) {
            // Sent on the device event emitter, so JavaScript subscribes by the name themeChanged
            // and receives the bare integer.
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("themeChanged", themeType);
        }
    }

    @Override
    public void onHostResume() {
        // Removing first keeps a resume from adding the same callback a second time while it is
        // still registered.
        removeThemChangedListener();
        addThemChangedListener();
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // Only destroy unregisters; pause leaves the callback in place, so theme events still fire
        // while the host is paused.
        removeThemChangedListener();
    }
}
