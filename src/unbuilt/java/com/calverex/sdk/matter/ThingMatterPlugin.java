/*
 * Registered as the component service for IThingMatterDevicePlugin, it hands out the Matter SDK's
 * managers, activators and device objects. init(Application) looks up the user-listener plugin
 * and, when present, hooks logout and account cancellation to onDestroy. onDestroy releases the
 * fabric manager and NSD resolver singletons and clears the engine file cache. The getters for the
 * fabric, connect and cache managers return shared singletons. Activators, operations and device
 * objects are built anew on each call, the latter bound to the given devId. The class requires API
 * level 23 (Android M) or later.
 */
package com.calverex.sdk.matter;

import android.app.Application;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.calverex.sdk.core.AbstractComponentService;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.activator.IMatterActivator;
import com.calverex.sdk.matter.activator.IMatterDiscoveryActivator;
import com.calverex.sdk.matter.api.IMatterModel;
import com.calverex.sdk.matter.control.cache.EngineFileCacheManager;
import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matter.presenter.ThingMatterBaseDevice;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.ThingMatterFabricManager;
import com.calverex.sdk.matter.presenter.ThingMatterMultipleFabricDevice;
import com.calverex.sdk.matterlib.MatterDiscoveryActivatorImpl;
import com.calverex.sdk.matterlib.MatterOperationImpl;
import com.calverex.sdk.matterlib.MatterDeviceCache;
import com.calverex.sdk.matterlib.MatterActivatorImpl;
import com.calverex.smart.components.annotation.ThingComponentsService;
import com.calverex.smart.interior.api.IThingUserListenerPlugin;
import com.calverex.smart.interior.callback.ICancelAccountListener;
import com.calverex.smart.interior.callback.ILoginSuccessListener;
import com.calverex.smart.interior.callback.ILogoutSuccessListener;
import com.calverex.smart.sdk.api.IThingMatterDevice;
import com.calverex.smart.sdk.api.IThingMatterDeviceCacheManager;
import com.calverex.smart.sdk.api.IThingMatterDeviceConnectManager;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sdk.api.IThingMatterFabricManager;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.api.IThingMatterOperation;

@ThingComponentsService(IThingMatterDevicePlugin.class)
@RequiresApi(api = Build.VERSION_CODES.M)
public class ThingMatterPlugin extends AbstractComponentService implements IThingMatterDevicePlugin {

    @Override
    public void dependencies() {

    }

    /**
     * The no-argument init does nothing; listener registration happens only in init(Application).
     */
    @Override
    public void init() {

    }

    @Override
    public void init(Application application) {
        IThingUserListenerPlugin userListenerInstance = PluginManager.service(IThingUserListenerPlugin.class);
        // Without the user-listener plugin no logout or cancel hooks are registered, so onDestroy
        // then runs only if some other code calls it.
        if (userListenerInstance == null) {
            return;
        }
        // Logout and account cancellation both run the same teardown, so the singletons are
        // released on either path.
        userListenerInstance.registerLogoutListener(new ILogoutSuccessListener() {
            @Override
            public void logoutSuccess() {
                // 释放资源。
                onDestroy();
            }
        });
        // Registered with an empty body; nothing is set up here on login.
        userListenerInstance.registerLoginSuccessListener(new ILoginSuccessListener() {
            @Override
            public void loginSuccess() {
            }
        });
        userListenerInstance.registerCancelAccountListener(new ICancelAccountListener() {
            @Override
            public void onCancelAccountSuccess() {
                // 释放资源。
                onDestroy();
            }
        });
    }


    @Override
    public void onDestroy() {
        // All three targets are process-wide singletons, so releasing them affects every other
        // holder of these instances, not just this plugin.
        ThingMatterFabricManager.getInstance().release();
        NsdResolver.getInstance().release();
        // 清理匹配引擎文件缓存内容
        EngineFileCacheManager.INSTANCE.clearCache();
    }

    @Override
    public IMatterDiscoveryActivator getDiscoveryActivatorInstance() {
        // A new discovery activator on every call, so separate callers do not share one activator
        // object through this plugin.
        return new MatterDiscoveryActivatorImpl();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public IThingMatterFabricManager getFabricManager() {
        // Same singleton that onDestroy releases and setDeviceControllerInitCallback forwards to.
        return ThingMatterFabricManager.getInstance();
    }

    @Override
    public IThingMatterDeviceConnectManager getMatterConnectManager() {
        return ThingMatterDeviceConnectManager.INSTANCE;
    }

    @Override
    public IMatterActivator getMatterDevActivatorInstance() {
        // A new activator per call, unlike the manager getters, which return shared instances.
        return new MatterActivatorImpl();
    }

    @Override
    public IThingMatterDeviceCacheManager getMatterDevCacheManager() {
        return MatterDeviceCache.getInstance();
    }

    @Override
    public IThingMatterOperation getMatterOperationInstance(String devId) {
        // Each call creates a new operation object for devId; nothing is cached here.
        return new MatterOperationImpl(devId);
    }

    @Override
    public IThingMatterDevice newMatterDeviceInstance(String devId) {
        return new ThingMatterBaseDevice(devId);
    }

    @Override
    public IThingMatterMultipleFabricDevice newMatterMultipleFabricDeviceInstance(String devId) {
        return new ThingMatterMultipleFabricDevice(devId);
    }

    @Override
    public IMatterModel newMatterModel() {
        // Always returns null, so callers must cope with a missing model.
        return null;
    }

    @Override
    public void setDeviceControllerInitCallback(IThingMatterDevicePlugin.DeviceControllerInitCallback callback) {
        // Delegates to the fabric manager singleton, so the callback is held there rather than in
        // this plugin.
        ThingMatterFabricManager.getInstance().setDeviceControllerInitCallback(callback);
    }


}
