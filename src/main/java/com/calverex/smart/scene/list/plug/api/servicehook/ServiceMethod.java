/*
 * Pairs one service interface with up to two implementations: a default object passed in, and one
 * that MicroContext finds by a micro-service name. The constructor rejects any non-null
 * implementation that is not an instance of the interface. hasUnresolvableType either returns
 * false or throws, so a caller may cache the instance once the call returns. Either implementation
 * may be null, and the getters return them as stored.
 */
package com.calverex.smart.scene.list.plug.api.servicehook;

import androidx.annotation.NonNull;

import com.calverex.smart.api.MicroContext;

import java.lang.reflect.Method;

public class ServiceMethod {
    private Object defaultServiceImpl;
    private Object microServiceImpl;
    private String TAG = "ServiceMethod";

    public ServiceMethod(Class<?> serviceInterface, String microServiceName, Object defaultServiceImpl) {
        this.defaultServiceImpl = defaultServiceImpl;
        this.microServiceImpl = MicroContext.findServiceByInterface(microServiceName);
        Object obj = this.defaultServiceImpl;
        if (obj != null) {
            checkInterface(serviceInterface, obj);
        }
        Object obj2 = this.microServiceImpl;
        if (obj2 != null) {
            checkInterface(serviceInterface, obj2);
        }
    }

    private void checkInterface(@NonNull Class<?> serviceInterface, @NonNull Object impl) {
        if (!serviceInterface.isInstance(impl)) {
            throw new IllegalArgumentException("Impl Object must be implements " + serviceInterface);
        }
    }

    public boolean hasUnresolvableType(Method method) {
        Class<?> returnType = method.getReturnType();
        if (returnType == null) {
            throw new IllegalArgumentException("Service methods " + method.getName() + " must has return with type Response");
        }
        // The check compares the erased return class, so a PlugSceneResponse of any type argument
        // passes.
        if (PlugSceneResponse.class != returnType) {
            throw new IllegalArgumentException("Service methods " + method.getName() + " return type must be Response");
        }
        return false;
    }

    public Object getMicroServiceImpl() {
        return this.microServiceImpl;
    }

    public Object getDefaultServiceImpl() {
        return this.defaultServiceImpl;
    }
}
