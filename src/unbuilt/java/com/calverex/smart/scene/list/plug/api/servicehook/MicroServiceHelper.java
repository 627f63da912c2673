/*
 * Builds dynamic proxies for plug service interfaces. create returns one cached Builder per
 * micro-service class, and Builder.getService wraps an interface in a Proxy whose handler routes
 * each call. Object methods run on the handler itself, and default methods run through the
 * runtime-specific Platform. Every other method resolves to a ServiceMethod, cached per Method,
 * which goes with the arguments to the Builder's IMethodProxyAdapter. Set the default
 * implementation before getService, because cached ServiceMethod entries keep the implementation
 * they were built with.
 */
package com.calverex.smart.scene.list.plug.api.servicehook;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.calverex.smart.api.service.MicroService;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

public class MicroServiceHelper {
    /**
     * Holds one Builder per micro-service class until remove drops it, so repeated create calls
     * share settings and caches.
     */
    private static final Map<Class<? extends MicroService>, Builder> builderMap = new LinkedHashMap();

    public static class Platform {
        /**
         * Chosen once when the class is initialized, and shared by every caller of get.
         */
        private static final Platform PLATFORM = findPlatform();

        /**
         * Probes classes by name. If android.os.Build is present, the runtime is Android.
         * Otherwise, if java.util.Optional is present, it is Java 8. Otherwise the base Platform
         * is used, which reports no default methods and cannot invoke them.
         */
        private static Platform findPlatform() {
            try {
                Class.forName("android.os.Build");
                return new Android();
            } catch (ClassNotFoundException unused) {
                try {
                    Class.forName("java.util.Optional");
                    return new Java8();
                } catch (ClassNotFoundException unused2) {
                    return new Platform();
                }
            }
        }

        private Platform() {
        }

        public static Platform get() {
            return PLATFORM;
        }

        public boolean isDefaultMethod(Method method) {
            return false;
        }

        public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object proxy, Object... args) throws Throwable {
            throw new UnsupportedOperationException();
        }

        public static class Android extends Platform {
            @Override
            public boolean isDefaultMethod(Method method) {
                // Method.isDefault exists only from API 24. On older devices the answer falls back
                // to false, so default methods are routed like abstract ones.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return method.isDefault();
                }
                return super.isDefaultMethod(method);
            }

            @Override
            public Object invokeDefaultMethod(Method method, Class<?> microServiceClazz, Object proxy, Object... args) throws Throwable {
                // MethodHandles exists only from API 26. Below that, default methods cannot be called.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return new Java8().invokeDefaultMethod(method, microServiceClazz, proxy, args);
                }
                return super.invokeDefaultMethod(method, microServiceClazz, proxy, args);
            }
        }

        public static class Java8 extends Platform {
            @Override
            @RequiresApi(api = 24)
            public boolean isDefaultMethod(Method method) {
                return method.isDefault();
            }

            @Override
            @RequiresApi(api = 26)
            public Object invokeDefaultMethod(Method method, Class<?> microServiceClazz, Object proxy, Object... args) throws Throwable {
                // Gets a Lookup for the interface through the private Lookup constructor, made
                // accessible by reflection, so that unreflectSpecial may reach the interface's own
                // default body. Binding it to the proxy runs that body without sending this call
                // back through the handler.
                Constructor<MethodHandles.Lookup> declaredConstructor = MethodHandles.Lookup.class.getDeclaredConstructor(new Class[]{Class.class, Integer.TYPE});
                declaredConstructor.setAccessible(true);
                return declaredConstructor.newInstance(new Object[]{microServiceClazz, -1}).unreflectSpecial(method, microServiceClazz).bindTo(proxy).invokeWithArguments(args);
            }
        }
    }

    /**
     * Returns the Builder already registered for clazz, so its adapter, default implementation and
     * method cache carry over; otherwise registers a new one.
     */
    public static Builder create(@NonNull Class<? extends MicroService> clazz) {
        Map<Class<? extends MicroService>, Builder> map = builderMap;
        if (map.containsKey(clazz)) {
            return map.get(clazz);
        }
        Builder builder = new Builder(clazz);
        map.put(clazz, builder);
        return builder;
    }

    /**
     * After removal, the next create for the same class starts from a new Builder with an empty
     * method cache.
     */
    public static void remove(Class<? extends MicroService> clazz) {
        builderMap.remove(clazz);
    }

    public static class Builder {
        private Object defaultServiceImpl;
        private Class<? extends MicroService> mircoServiceClazz;
        /**
         * Receives every call that is neither an Object method nor a default method; if set to
         * null, those calls return null.
         */
        private IMethodProxyAdapter methodProxyAdapter = new DefaultMethodProxyAdapter();
        /**
         * When true, getService validates and caches every non-default method up front, so a wrong
         * return type fails at getService rather than at the first call.
         */
        private boolean preLoadMethod = true;
        /**
         * Keyed by interface Method. Every access synchronizes on this map, so concurrent proxy
         * calls do not build two entries for the same method.
         */
        private final Map<Method, ServiceMethod> serviceMethodCache = new LinkedHashMap();

        public Builder(Class<? extends MicroService> clazz) {
            this.mircoServiceClazz = clazz;
        }

        /**
         * Builds the name from the package, then "Abs", then the simple name without one leading
         * I. For example, com.example.IFoo gives com.example.AbsFoo, and com.example.Foo gives the
         * same.
         */
        private String getMircoServiceName(@NonNull Class<?> clazz) {
            String simpleName = clazz.getSimpleName();
            return clazz.getPackage().getName() + ".Abs" + (simpleName.startsWith("I") ? simpleName.substring(1) : simpleName);
        }

        /**
         * A cache hit returns the stored entry. On a miss, it looks up the micro-service by the
         * Builder's class name, or by the derived Abs name when none was given, then validates the
         * method. A wrong return type throws IllegalArgumentException before anything is cached.
         */
        private ServiceMethod loadServiceMethod(Method method, @NonNull Class<?> clazz, Object defaultInstance) {
            ServiceMethod serviceMethod;
            synchronized (this.serviceMethodCache) {
                serviceMethod = this.serviceMethodCache.get(method);
                if (serviceMethod == null) {
                    if (this.mircoServiceClazz == null) {
                        serviceMethod = new ServiceMethod(clazz, getMircoServiceName(clazz), defaultInstance);
                    } else {
                        serviceMethod = new ServiceMethod(clazz, this.mircoServiceClazz.getName(), defaultInstance);
                    }
                    if (!serviceMethod.hasUnresolvableType(method)) {
                        this.serviceMethodCache.put(method, serviceMethod);
                    }
                }
            }
            return serviceMethod;
        }

        private void preloadServiceMethod(@NonNull Class<?> clazz, Object defaultInstance) {
            Platform platform = Platform.get();
            // getDeclaredMethods lists only what the interface itself declares; getService rejects
            // interfaces that extend others, so no inherited method is skipped.
            for (Method method : clazz.getDeclaredMethods()) {
                // Default methods need no ServiceMethod, since the proxy handler runs them
                // directly.
                if (!platform.isDefaultMethod(method)) {
                    synchronized (this.serviceMethodCache) {
                        if (this.serviceMethodCache.get(method) == null) {
                            ServiceMethod serviceMethod = this.mircoServiceClazz == null ? new ServiceMethod(clazz, getMircoServiceName(clazz), defaultInstance) : new ServiceMethod(clazz, this.mircoServiceClazz.getName(), defaultInstance);
                            if (!serviceMethod.hasUnresolvableType(method)) {
                                this.serviceMethodCache.put(method, serviceMethod);
                            }
                        }
                    }
                }
            }
        }

        public void setPreLoadMethod(boolean preLoadMethod) {
            this.preLoadMethod = preLoadMethod;
        }

        public Builder setMethodProxyAdapter(IMethodProxyAdapter methodProxyAdapter) {
            this.methodProxyAdapter = methodProxyAdapter;
            return this;
        }

        /**
         * Replaces any implementation already set, unlike the Class overload; entries already
         * cached keep the earlier object.
         */
        public Builder setDefaultServiceImpl(@NonNull Object impl) {
            this.defaultServiceImpl = impl;
            return this;
        }

        public Builder setDefaultServiceImpl(@NonNull Class<?> clazz) {
            try {
                // Instantiates through the no-argument constructor only when no implementation is
                // set yet. If that fails, the stack trace is printed and the field keeps its old
                // value.
                if (this.defaultServiceImpl == null) {
                    this.defaultServiceImpl = clazz.newInstance();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e2) {
                e2.printStackTrace();
            }
            return this;
        }

        public <T> T getService(@NonNull final Class<T> service) {
            if (!service.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // Only methods declared directly on the interface are preloaded, so inheritance is
            // ruled out here.
            if (service.getInterfaces().length > 0) {
                throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
            }
            if (this.preLoadMethod) {
                preloadServiceMethod(service, this.defaultServiceImpl);
            }
            // The proxy is defined in this class's class loader and implements only the requested
            // interface.
            return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{service}, new InvocationHandler() {
                public Platform platform = Platform.get();

                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // toString, equals and hashCode run on the handler object, so they answer
                    // without reaching the adapter or recursing into the proxy.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    if (this.platform.isDefaultMethod(method)) {
                        return this.platform.invokeDefaultMethod(method, service, proxy, args);
                    }
                    // The current default implementation matters only on a cache miss; cached
                    // entries keep the one they were built with.
                    ServiceMethod serviceMethod = Builder.this.loadServiceMethod(method, service, Builder.this.defaultServiceImpl);
                    // With no adapter, the call yields null instead of a PlugSceneResponse.
                    if (serviceMethod == null || Builder.this.methodProxyAdapter == null) {
                        return null;
                    }
                    method.setAccessible(true);
                    return Builder.this.methodProxyAdapter.invoke(serviceMethod, proxy, method, args);
                }
            });
        }
    }
}
