package com.calverex.sdk.core;

import com.calverex.smart.android.common.utils.L;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the SDK's plugins by their interface. The SDK's own plugins are known by class name
 * and made on first use; registerPlugin adds or replaces one.
 */
public class PluginManager {
    private static final String TAG = "PluginManager";
    private static final Map<String, String> KNOWN = new HashMap<>();
    private static final Map<String, Object> PLUGINS = new HashMap<>();

    static {
        KNOWN.put("com.calverex.smart.interior.api.IThingHomePlugin", "com.calverex.smart.home.sdk.ThingHomePlugins$HomePlugin");
        KNOWN.put("com.calverex.smart.interior.api.IThingDevicePlugin", "com.calverex.smart.home.sdk.ThingHomePlugins$DevicePlugin");
        KNOWN.put("com.calverex.smart.interior.api.IThingUserPlugin", "com.calverex.smart.home.sdk.ThingHomePlugins$UserPlugin");
        KNOWN.put("com.calverex.smart.android.user.api.IBaseUser", "com.calverex.smart.home.sdk.ThingHomePlugins$UserPlugin");
        KNOWN.put("com.calverex.smart.scene.api.IThingNewScenePlugin", "com.calverex.smart.scene.sdk.ThingScenePlugin");
        KNOWN.put("com.calverex.smart.interior.api.IThingGroupPlugin", "com.calverex.smart.home.sdk.ThingMeshPlugins$GroupPlugin");
        KNOWN.put("com.calverex.smart.interior.api.IThingBlueMeshPlugin", "com.calverex.smart.home.sdk.ThingMeshPlugins$BlueMeshPlugin");
        KNOWN.put("com.calverex.smart.sdk.api.cache.IThingCachePlugin", "com.calverex.smart.home.sdk.ThingHomePlugins$CachePlugin");
        KNOWN.put("com.calverex.sdk.user.api.IThingUserAggregationPlugin", "com.calverex.smart.home.sdk.ThingHomePlugins$UserAggregationPlugin");
        KNOWN.put("com.calverex.smart.interior.api.IThingBlePlugin", "com.calverex.smart.home.sdk.ThingPairingSdk$BlePlugin");
        KNOWN.put("com.calverex.smart.interior.api.IThingDeviceActivatorPlugin", "com.calverex.smart.home.sdk.ThingPairingSdk$ActivatorPlugin");
        KNOWN.put("com.calverex.smart.camera.skt.api.ISktCameraPlugin", "com.calverex.smart.camera.skt.impl.SktCameraPluginImpl");
        KNOWN.put("com.calverex.smart.interior.api.IThingHardwarePlugin", "com.calverex.smart.home.sdk.ThingHomePlugins$HardwarePlugin");
        KNOWN.put("com.calverex.smart.interior.api.IThingDeviceSharePlugin", "com.calverex.smart.home.sdk.ThingDeviceSharePlugin");
        KNOWN.put("com.calverex.smart.sdk.api.IThingMatterDevicePlugin", "com.calverex.smart.home.sdk.MatterDevices$Plugin");
        KNOWN.put("com.calverex.smart.interior.api.IThingTimerPlugin", "com.calverex.smart.home.sdk.ThingTimerPlugin");
        KNOWN.put("com.calverex.smart.interior.api.IAppTorleVoPlugin", "com.calverex.smart.dp.parser.DeviceTorleVoPlugin");
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T service(Class<T> clazz) {
        Object plugin = PLUGINS.get(clazz.getName());
        if (plugin != null) return (T) plugin;
        String implementation = KNOWN.get(clazz.getName());
        if (implementation == null) {
            L.w(TAG, "no plugin for " + clazz.getName());
            return null;
        }
        try {
            plugin = Class.forName(implementation).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            L.e(TAG, "can't make plugin " + implementation, e);
            return null;
        }
        PLUGINS.put(clazz.getName(), plugin);
        return (T) plugin;
    }

    public static synchronized <T> void registerPlugin(Class<T> clazz, T plugin) {
        PLUGINS.put(clazz.getName(), plugin);
    }

    public static synchronized void unregisterPlugin(String name) {
        PLUGINS.remove(name);
    }
}
