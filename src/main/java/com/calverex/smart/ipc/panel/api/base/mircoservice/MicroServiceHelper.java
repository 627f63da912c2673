/*
 * Builds dynamic proxies for service interfaces and forwards each interface call to an
 * IMethodProxyAdapter, together with a cached ServiceMethod that holds the component and default
 * implementations. create keeps one Builder per MicroService class in a static map, so settings
 * made on a Builder apply to every later proxy it makes. getService validates the interface and
 * can preload ServiceMethod entries for its non-default methods. It returns a proxy whose handler
 * treats Object methods, interface default methods and service methods differently. Platform
 * decides how default methods are detected and called on the running runtime.
 */
package com.calverex.smart.ipc.panel.api.base.mircoservice;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.calverex.smart.android.common.utils.L;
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
     * 缓存每个服务类对应的 Builder
     */
    private final static Map<Class<? extends MicroService>, Builder> builderMap = new LinkedHashMap<>();

    /**
     * Repeated calls with the same class return the same Builder instance until remove is called
     * for that class.
     */
    public static Builder create(@NonNull Class<? extends MicroService> mircoServiceClazz){
        if (builderMap.containsKey(mircoServiceClazz)){
            return builderMap.get(mircoServiceClazz);
        }else{
            Builder builder = new Builder(mircoServiceClazz);
            builderMap.put(mircoServiceClazz, builder);
            return builder;
        }
    }

    /**
     * After removal, the next create for this class builds a fresh Builder with default settings
     * and an empty method cache.
     */
    public static void remove(Class<? extends MicroService> mircoServiceClazz){
        builderMap.remove(mircoServiceClazz);
    }


    private static String TAG = "MicroServiceHelper";
    public static class Platform {

        /**
         * Chosen once, when Platform is first initialised; every call to get returns this same
         * instance.
         */
        private static final Platform PLATFORM = findPlatform();

        /**
         * Android is picked whenever android.os.Build can be loaded, so on a device Java8 is
         * reached only through Android's delegation. Plain Platform is used only when neither
         * probed class exists.
         */
        private static Platform findPlatform() {
            try {
                Class.forName("android.os.Build");
                return new Android();
            } catch (ClassNotFoundException e) {
            }
            try {
                Class.forName("java.util.Optional");
                return new Java8();
            } catch (ClassNotFoundException ignored) {
            }
            return new Platform();
        }

        private Platform() {
        }

        public static Platform get() {
            return PLATFORM;
        }

        /**
         * Base behaviour: default methods cannot be called, so every call here throws
         * UnsupportedOperationException.
         */
        public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object,
                                          Object... args) throws Throwable {
            throw new UnsupportedOperationException();
        }


        /**
         * The base platform reports no default methods, so the proxy routes every non-Object call
         * to the adapter.
         */
        public boolean isDefaultMethod(Method method) {
            return false;
        }

        public static class Android extends Platform {
            public Android() {
            }

            @Override public boolean isDefaultMethod(Method method) {
                // Method.isDefault exists from API 24 (N); below it, every method is treated as
                // non-default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return method.isDefault();
                }
                return super.isDefaultMethod(method);
            }

            @Override public Object invokeDefaultMethod(Method method, Class<?> declaringClass,
                                                        Object object, Object... args) throws Throwable {
                // MethodHandles exists only from API 26. Below that, default methods cannot be called.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return new Java8().invokeDefaultMethod(method, declaringClass, object, args);
                }
                // On API 24 and 25 a default method is detected but ends here, and the base method
                // throws UnsupportedOperationException.
                return super.invokeDefaultMethod(method, declaringClass, object, args);
            }
        }

        public static class Java8 extends Platform {
            public Java8() {
            }

            @RequiresApi(api = 24)
            @Override public boolean isDefaultMethod(Method method) {
                return method.isDefault();
            }

            @RequiresApi(api = 26)
            @Override public Object invokeDefaultMethod(Method method, Class<?> declaringClass,
                                                        Object object, Object... args) throws Throwable {
                // Because the service interface might not be public, we need to use a MethodHandle lookup
                // that ignores the visibility of the declaringClass.
                Constructor<MethodHandles.Lookup> constructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
                constructor.setAccessible(true);
                // unreflectSpecial selects the default body declared in declaringClass itself, so
                // the call does not dispatch back through the proxy. bindTo then makes the proxy
                // the receiver before the arguments are spread.
                return constructor.newInstance(declaringClass, -1 /* trusted */)
                        .unreflectSpecial(method, declaringClass).bindTo(object).invokeWithArguments(args);
            }
        }
    }

    /**
     * Holds per-service settings: the adapter, the default implementation, and a cache from
     * interface Method to ServiceMethod that every proxy from this Builder shares.
     */
    public static class Builder{

        private Class<? extends MicroService> mircoServiceClazz;
        //预先加载方法
        private boolean preLoadMethod= true;

        /**
         * Can be replaced through setMethodProxyAdapter; if it is set to null, proxy calls log an
         * error and return null.
         */
        private IMethodProxyAdapter methodProxyAdapter = new DefaultMethodProxyAdapter();
        /**
         * 默认服务接口实现类
         * 当没有接口实现时，使用默认的
         */
        private  Object defaultServiceImpl;

        /**
         * Read and written only inside blocks synchronized on this map itself.
         */
        private final Map<Method, ServiceMethod> serviceMethodCache = new LinkedHashMap<>();

        public Builder(Class<? extends MicroService> mircoServiceClazz) {
            this.mircoServiceClazz = mircoServiceClazz;
        }

        /**
         * Looks up or builds the ServiceMethod for one call. The component name comes from
         * mircoServiceClazz when it is set, otherwise from a name derived from the interface. Each
         * new entry resolves its component once, when it is created.
         */
        private ServiceMethod loadServiceMethod(Method method, @NonNull Class<?> service, Object defaultServiceImpl) {
            L.i(TAG, "loadServiceMethod: " + method.getName());

            ServiceMethod result;
            synchronized (serviceMethodCache) {
                result = serviceMethodCache.get(method);
                if (result == null) {
                    if (mircoServiceClazz == null) {
                        result = new ServiceMethod(service, getMircoServiceName(service), defaultServiceImpl);
                    }else{
                        result = new ServiceMethod(service, mircoServiceClazz.getName(), defaultServiceImpl);
                    }
                    // hasUnresolvableType throws for a non-Response return type, so that exception
                    // escapes from here and nothing is cached. Otherwise it returns false and the
                    // entry is stored.
                    if (!result.hasUnresolvableType(method)) {
                        serviceMethodCache.put(method, result);
                    }
                }
            }
            return result;
        }

        /**
         * Fills the cache for each method declared directly on the interface, skipping default
         * methods. This moves ServiceMethod construction, with its component lookup and interface
         * checks, to getService time. A method with a non-Response return type makes getService
         * throw.
         */
        private void preloadServiceMethod(@NonNull Class<?> service, Object defaultServiceImpl) {
            Platform platform = Platform.get();
            //遍历方法，生成ServiceMethod 对象
            for (Method method : service.getDeclaredMethods()) {
                if (platform.isDefaultMethod(method)) {
                    continue;
                }
                L.i(TAG, "preloadServiceMethod: " + method.getName());
                synchronized (serviceMethodCache) {
                    ServiceMethod result = serviceMethodCache.get(method);
                    if (result == null) {
                        if (mircoServiceClazz == null) {
                            result = new ServiceMethod(service, getMircoServiceName(service), defaultServiceImpl);
                        }else{
                            result = new ServiceMethod(service, mircoServiceClazz.getName(), defaultServiceImpl);
                        }
                        if (!result.hasUnresolvableType(method)) {
                            serviceMethodCache.put(method, result);
                        }
                    }
                }
            }
        }

        public <T> T getService(@NonNull Class<T> service) {
            if (!service.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // Rejecting super-interfaces keeps every proxied method within
            // service.getDeclaredMethods(), the set that preloading walks.
            if (service.getInterfaces().length > 0) {
                throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
            }
            if (preLoadMethod) {
                preloadServiceMethod(service, defaultServiceImpl);
            }

            L.i(TAG, "serviceInterface name=" + service.getName());

            // methodProxyAdapter is read on each call, so setMethodProxyAdapter also affects
            // existing proxies. A new defaultServiceImpl reaches only ServiceMethods that are not
            // yet cached.
            return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
                public Platform platform = Platform.get();
                @Override public Object invoke(Object proxy, Method method, Object[] args)
                        throws Throwable {
                    // If the method is a method from Object then defer to normal invocation.
                    L.i(TAG, "invoke: " + method.getName());
                    if (method.getDeclaringClass() == Object.class) {
                        L.i(TAG, "invoke: 1");
                        // Object methods such as toString, equals and hashCode run on the
                        // InvocationHandler instance, not on any implementation.
                        return method.invoke(this, args);
                    }
                    if (platform.isDefaultMethod(method)) {
                        L.i(TAG, "invoke: 2");
                        // Default interface bodies run directly on the proxy, bypassing the
                        // adapter and both implementations.
                        return platform.invokeDefaultMethod(method, service, proxy, args);
                    }
                    ServiceMethod serviceMethod = loadServiceMethod(method, service, defaultServiceImpl);
                    if (serviceMethod == null || methodProxyAdapter == null) {
                        L.e(TAG,serviceMethod==null?" not found method "+method.getName(): "not found methodProxyAdapter");
                        return null;
                    }
                    // Lets the adapter invoke the method reflectively even when the interface is
                    // not public.
                    method.setAccessible(true);
                    return methodProxyAdapter.invoke(serviceMethod, proxy, method, args);
                }
            });
        }

        private String getMircoServiceName(@NonNull Class<?> serviceInterface) {
            String simpleName = serviceInterface.getSimpleName();
            //当接口以I开始时，则去掉
            if (simpleName.startsWith("I")){
                simpleName = simpleName.substring(1);
            }
            String packageName = serviceInterface.getPackage().getName();
            String mircoServiceName = packageName+".Abs"+ simpleName;

            L.i(TAG, "getMircoServiceName: " + mircoServiceName);
            return mircoServiceName;
        }


        /**
         * 设置默认实现类，如果已经设置，则无效
         */
        public Builder setDefaultServiceImpl(@NonNull Class<?> defaultServiceImplClass){
            // if null : new instance
            try {
                // Only the first successful instantiation sticks, and later calls are ignored,
                // whereas the Object overload always replaces the instance. newInstance needs an
                // accessible no-argument constructor; on failure the error is printed and the
                // field stays null.
                if (defaultServiceImpl == null) {
                    L.i(TAG, "setDefaultServiceImpl: newInstance");
                    defaultServiceImpl = defaultServiceImplClass.newInstance();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 直接设置默认实现对象
         */
        public Builder setDefaultServiceImpl(@NonNull Object defaultServiceImpl){
            // Overwrites any earlier instance, but ServiceMethods already cached keep the
            // implementation they were built with.
            this.defaultServiceImpl = defaultServiceImpl;
            return this;
        }

        public Builder setMethodProxyAdapter(IMethodProxyAdapter methodProxyAdapter) {
            this.methodProxyAdapter = methodProxyAdapter;
            return this;
        }

        /**
         * Takes effect only for later getService calls; when false, ServiceMethods are built on
         * the first call of each method.
         */
        public void setPreLoadMethod(boolean preLoadMethod) {
            this.preLoadMethod = preLoadMethod;
        }
    }



}
