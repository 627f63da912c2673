/*
 * Keeps registered services in a concurrent map keyed by each service's unique id, and looks them
 * up by name with a linear scan. register and unregister call the service's lifecycle callbacks
 * only when the map actually changes. destroy empties the map without calling them.
 */
package com.qiyukf;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractServiceRegistry<ServiceUniqueId extends ServiceKey, ServiceTick extends RegisteredService> implements ServiceRegistry<ServiceUniqueId, ServiceTick> {
    public RegistryListener listener;
    public ConcurrentHashMap<ServiceUniqueId, ServiceTick> services = new ConcurrentHashMap<>();

    @Nullable
    public Service findService(@NonNull String name) {
        return (Service) findServiceByName(name);
    }

    @Nullable
    public ServiceTick findServiceByName(@NonNull String name) {
        // Every entry is scanned, so the cost grows with the registry. TextUtils.equals treats two
        // nulls as equal, and if names repeat, whichever match the map's iteration reaches first
        // is returned.
        for (Map.Entry<ServiceUniqueId, ServiceTick> entry : this.services.entrySet()) {
            if (TextUtils.equals(entry.getKey().getName(), name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Override
    public void setListener(@NonNull RegistryListener listener) {
        this.listener = listener;
    }

    @Override
    public ServiceTick register(@NonNull ServiceTick service) throws RegistryException {
        ServiceUniqueId ruid = (ServiceUniqueId) service.getUniqueId();
        // putIfAbsent makes the duplicate check and the insert one atomic step; on a duplicate the
        // earlier service stays and onRegistered is not called.
        if (this.services.putIfAbsent(ruid, service) == null) {
            service.onRegistered();
            return service;
        }
        throw new RegistryException("[" + getClass().getSimpleName() + "]Error: Duplicate services uniqueId named " + ruid + " to register !");
    }

    @Override
    public ServiceTick unregister(@NonNull ServiceTick service) {
        // Removal is by unique id, so the instance stored under that id gets onUnregistered and is
        // returned, or null comes back when nothing was stored.
        ServiceTick serviceTick = this.services.remove(service.getUniqueId());
        if (serviceTick != null) {
            serviceTick.onUnregistered();
        }
        return serviceTick;
    }

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
        this.services.clear();
    }
}
