package com.calverex.smart.api.service;

import android.content.Context;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.RegistryArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds a service by the class name of the interface it implements. Implementations are known
 * from the service registry (res array thing_service_registry, one "interface=implementation"
 * line per @ThingService class) and from register(); each is made once and kept.
 */
public class MicroServiceManager {
    private static final String TAG = "MicroServiceManager";
    private static final MicroServiceManager INSTANCE = new MicroServiceManager();

    private final Map<String, String> mImplementations = new HashMap<>();
    private final Map<String, Object> mServices = new HashMap<>();
    private boolean mRegistryLoaded;
    private boolean mEnableRedirect;

    public static MicroServiceManager getInstance() {
        return INSTANCE;
    }

    /** Registers (or replaces) the implementation class found under an interface name. */
    public synchronized void register(String interfaceName, String implementationName) {
        mImplementations.put(interfaceName, implementationName);
        mServices.remove(interfaceName);
    }

    /** Registers a ready service object under an interface name. */
    public synchronized void registerService(String interfaceName, Object service) {
        mServices.put(interfaceName, service);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findServiceByInterface(String interfaceName) {
        Object service = mServices.get(interfaceName);
        if (service != null) return (T) service;
        loadRegistry();
        String implementation = mImplementations.get(interfaceName);
        if (implementation == null) {
            L.w(TAG, "no service registered for " + interfaceName);
            return null;
        }
        try {
            Class<?> type = Class.forName(implementation);
            // A Kotlin object is its one INSTANCE.
            java.lang.reflect.Field instance = null;
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (field.getName().equals("INSTANCE") && field.getType() == type) instance = field;
            }
            service = instance != null ? instance.get(null) : type.getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            L.e(TAG, "can't make " + implementation + " for " + interfaceName, e);
            return null;
        }
        mServices.put(interfaceName, service);
        if (service instanceof MicroService) ((MicroService) service).onCreate();
        return (T) service;
    }

    /** Lets a made service go (it is made again on the next lookup). */
    public synchronized void removeService(String interfaceName) {
        Object service = mServices.remove(interfaceName);
        if (service instanceof MicroService) ((MicroService) service).onDestroy();
    }

    public void setEnableRedirect(boolean enable) {
        mEnableRedirect = enable;
    }

    public boolean isEnableRedirect() {
        return mEnableRedirect;
    }

    private void loadRegistry() {
        if (mRegistryLoaded) return;
        Context context = MicroContext.getApplication();
        if (context == null) return;
        mRegistryLoaded = true;
        RegistryArray.forEach(context, "thing_service_registry", (name, implementation) -> {
            if (!mImplementations.containsKey(name)) mImplementations.put(name, implementation);
        });
    }
}
