/*
 * Builds dynamic proxies for service interfaces and routes each call to a ServiceMethod that pairs
 * a default implementation with one found through MicroContext. create keeps one Builder per
 * MicroService class. getService checks the interface, optionally builds every ServiceMethod up
 * front, then returns a Proxy whose handler answers Object methods itself, runs default interface
 * methods through Platform, and hands each remaining call with its ServiceMethod to an
 * IMethodProxyAdapter. Configure the Builder (default impl, adapter, preload) before getService,
 * because each ServiceMethod captures the default implementation when it is created and is then
 * cached per Method.
 */
package com.calverex.smart.scene.edit.plug.api.servicehook;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.calverex.smart.api.service.MicroService;

import app.text.LogUtils;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

public class MicroServiceHelper {
    /**
     * Holds one Builder per MicroService class until remove is called, so settings made on it
     * carry over to later create calls.
     */
    private static final Map<Class<? extends MicroService>, Builder> builderMap = new LinkedHashMap<>();

    public static Builder create(@NonNull Class<? extends MicroService> clazz) {
        if (builderMap.containsKey(clazz)) {
            return builderMap.get(clazz);
        }
        Builder builder = new Builder(clazz);
        builderMap.put(clazz,builder);
        return builder;
    }


    /**
     * Drops the cached Builder and, with it, its method cache; the next create for that class
     * starts from defaults.
     */
    public static void remove(Class<? extends MicroService> microService) {
        builderMap.remove(microService);
    }


    public static class Platform {

        /**
         * Resolved once, when the class is initialized.
         */
        private static final Platform PLATFORM = findPlatform();


        /**
         * Chooses by probing for classes: if android.os.Build is present the platform is Android;
         * otherwise, if java.util.Optional is present, it is Java8; otherwise it is the base
         * Platform, which treats no method as default and refuses to invoke one.
         */
        private static Platform findPlatform() {
            try {
                Class.forName("android.os.Build");
                return new Platform.Android();
            } catch (ClassNotFoundException ignored) {
            }
            try {
                Class.forName("java.util.Optional");
                return new Platform.Java8();
            } catch (ClassNotFoundException ignored) {
            }
            return new Platform();
        }

        private Platform() {
        }

        public static Platform get() {
            return PLATFORM;
        }

        public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object, Object... args) throws Throwable {
            throw new UnsupportedOperationException();
        }

        public boolean isDefaultMethod(Method method) {
            return false;
        }

        public static class Android extends Platform {
            @Override
            public boolean isDefaultMethod(Method method) {
                // method.isDefault exists only from API 24, so the version check comes first and
                // short-circuits on older devices, which then see every method as non-default.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && method.isDefault();
            }

            @Override
            public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object, Object... args) throws Throwable {
                // MethodHandles exists only from API 26. Below that, default methods cannot be called.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return new Java8().invokeDefaultMethod(method, declaringClass, object, args);
                }
                return super.invokeDefaultMethod(method, declaringClass, object, args);
            }
        }

        public static class Java8 extends Platform {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object, Object... args) throws Throwable {
                // Uses the private Lookup(Class, int) constructor, made accessible, so
                // unreflectSpecial can run the interface's own default body on the proxy; a plain
                // reflective invoke on the proxy would dispatch back into the handler again.
                Constructor<MethodHandles.Lookup> constructor =
                        MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
                constructor.setAccessible(true);
                return constructor.newInstance(declaringClass, -1 /* trusted */)
                        .unreflectSpecial(method, declaringClass)
                        .bindTo(object)
                        .invokeWithArguments(args);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public boolean isDefaultMethod(Method method) {
                return method.isDefault();
            }
        }
    }



    public static class Builder {
        /**
         * Set from create; when it is null, loadServiceMethod derives a lookup name from the
         * service interface instead.
         */
        private Class<? extends MicroService> mircoServiceClazz;
        /**
         * Keyed by proxied Method and guarded by synchronizing on the map itself in both loaders.
         */
        private final Map<Method, ServiceMethod> serviceMethodCache = new LinkedHashMap<>();

        /**
         * On by default, so getService builds and validates ServiceMethods for all non-default
         * methods before returning the proxy.
         */
        private boolean preLoadMethod = true;
        private IMethodProxyAdapter methodProxyAdapter;
        private Object defaultServiceImpl;

        public Builder(Class<? extends MicroService> clazz) {
            mircoServiceClazz = clazz;
            // A default adapter is installed so that a Builder works without
            // setMethodProxyAdapter.
            methodProxyAdapter = new DefaultMethodProxyAdapter();
        }

        private String getMircoServiceName(@NonNull Class<?> service) {
            // For example, service com.a.IFoo gives "com.a.AbsFoo", and a name without a leading
            // I, such as com.a.Bar, gives "com.a.AbsBar".
            String name = service.getSimpleName();
            name = name.startsWith("I")? name.substring(1):name;
            return LogUtils.concatThree(service.getPackage().getName(), ".Abs" , name);
        }


        private  ServiceMethod loadServiceMethod(Method method , @NonNull Class<?> service,Object impl) {
            ServiceMethod result;
            // Lookup and creation happen under the same lock, so concurrent calls create at most
            // one cached ServiceMethod per Method.
            synchronized (serviceMethodCache) {
                result = serviceMethodCache.get(method);
                if (result == null) {
                    if (mircoServiceClazz == null) {
                        result = new ServiceMethod(service,getMircoServiceName(service),impl);
                    } else {
                        String className = mircoServiceClazz.getName();
                        result = new ServiceMethod(service,className,impl);
                    }
                    // hasUnresolvableType throws for a wrong return type, so such a method fails
                    // here instead of being cached.
                    if(!result.hasUnresolvableType(method)) {
                        serviceMethodCache.put(method, result);
                    }
                }
            }
            return result;
        }
        private void preloadServiceMethod(@NonNull Class<?> service,Object impl) {
            Platform platform = Platform.get();
            // getDeclaredMethods covers only methods declared on the interface itself, which
            // matches the check in getService that the interface extends nothing.
            Method[] methods = service.getDeclaredMethods();
            for (Method method : methods) {
                // Default methods are skipped because the proxy runs their own bodies and never
                // looks up a ServiceMethod for them.
                if (!platform.isDefaultMethod(method)) {
                    synchronized (serviceMethodCache) {
                        ServiceMethod result = serviceMethodCache.get(method);
                        if (result == null) {
                            if (mircoServiceClazz == null) {
                                result = new ServiceMethod(service, getMircoServiceName(service), impl);
                            } else {
                                result = new ServiceMethod(service, mircoServiceClazz.getName(), impl);
                            }
                            if (!result.hasUnresolvableType(method)) {
                                serviceMethodCache.put(method, result);
                            }
                        }
                    }
                }
            }
        }


        public <T> T getService(@NonNull Class<T> service) {
            // Both checks throw IllegalArgumentException before any proxy or cache work happens.
            if (!service.isInterface()) {
                throw new IllegalArgumentException( "API declarations must be interfaces.");
            }
            if (service.getInterfaces().length > 0) {
                throw new IllegalArgumentException( "API interfaces must not extend other interfaces.");
            }

            if(preLoadMethod) {
                preloadServiceMethod(service,defaultServiceImpl);
            }

            // The Builder's class loader defines the proxy class; each call creates a new proxy,
            // and all of them share this Builder's cache and settings.
            return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { service },
                    new InvocationHandler() {
                        public Platform platform = Platform.get();
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

                            // equals, hashCode and toString are answered by the handler object,
                            // not by any service implementation.
                            if(method.getDeclaringClass() == Object.class) {
                                return method.invoke(this , args);
                            }
                            if(platform.isDefaultMethod(method)) {
                                return platform.invokeDefaultMethod(method , service ,proxy , args);
                            }
                            // defaultServiceImpl is read at call time but only takes effect when
                            // this Method has no cached ServiceMethod yet.
                            ServiceMethod targetMethod = loadServiceMethod(method,service,defaultServiceImpl);
                            if(targetMethod != null && methodProxyAdapter != null) {
                                // The result is whatever the adapter returns; if the adapter has
                                // been set to null, every non-default service call returns null.
                                method.setAccessible(true);
                                return methodProxyAdapter.invoke(targetMethod,proxy , method , args);
                            }
                            return null;
                        }
                    });
        }

        /**
         * 设置默认执行的实现类
         */
        public Builder setDefaultServiceImpl(@NonNull Class<?> clazz) {
            // Instantiates only when no default implementation exists yet; on a reflection failure
            // it prints the stack trace and still returns the builder, with the implementation
            // left null.
            try {
                if(defaultServiceImpl == null)
                 defaultServiceImpl = clazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            return this;
        }
        /**
         * 设置默认实现
         */
        public Builder setDefaultServiceImpl(@NonNull Object impl) {
            // Unlike the Class overload, this replaces any earlier implementation.
            defaultServiceImpl = impl;
            return this;
        }

        public Builder setMethodProxyAdapter(IMethodProxyAdapter methodProxyAdapter) {
            this.methodProxyAdapter = methodProxyAdapter;
            return this;
        }

        /**
         * Returns void, so it cannot be chained with the other setters, and it must be called
         * before getService to have any effect.
         */
        public void setPreLoadMethod(boolean preLoadMethod) {
            this.preLoadMethod = preLoadMethod;
        }


    }


}
