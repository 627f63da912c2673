/*
 * Holds the two implementation objects for a service call: the component found in MicroContext by
 * name, and an optional default object. It checks that each one directly implements the service
 * interface. It also validates that a method returns Response, which Builder relies on before
 * caching an entry.
 */
package com.calverex.smart.ipc.panel.api.base.mircoservice;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;

import java.lang.reflect.Method;

public class ServiceMethod {

    private String TAG = "ServiceMethod";

    private Object defaultServiceImpl;

    private Object microServiceImpl;


    public ServiceMethod(Class<?> serviceClazz, String microServiceName, Object defaultServiceImpl){
        this.defaultServiceImpl = defaultServiceImpl;
        // The lookup happens once per ServiceMethod, so a component registered after an entry is
        // cached is not seen by that entry.
        microServiceImpl = MicroContext.findServiceByInterface(microServiceName);
        if (this.defaultServiceImpl != null) {
            checkInterface(serviceClazz, this.defaultServiceImpl);
        }
        if (microServiceImpl != null) {
            checkInterface(serviceClazz, microServiceImpl);
        }
    }

    /**
     * Compares names only against the interfaces that the object's own class declares. An
     * implementation that gets the interface from a superclass or through a sub-interface
     * therefore fails with IllegalArgumentException.
     */
    private void checkInterface(@NonNull Class<?> serviceClazz, @NonNull Object implClazz) {

        boolean  isHasInterface = false;
        Class<?>[] interfaces = implClazz.getClass().getInterfaces();
        if (interfaces != null && interfaces.length > 0 ){
            for (Class<?> aInterface : interfaces) {
                L.i(TAG, "checkInterface: "+aInterface.getName());
                if (aInterface.getName().equals(serviceClazz.getName())) {
                    isHasInterface = true;
                    break;
                }
            }
            if (!isHasInterface){
                throw new IllegalArgumentException("Impl Object must be implements " + serviceClazz);
            }
        }else{
            throw new IllegalArgumentException("Impl Object must be implements " + serviceClazz);
        }
    }

    /**
     * 校验方法返回类型必须为 Response，不符合时抛出异常
     */
    public boolean hasUnresolvableType(Method method) {

        //method 返回值类型
        Class<?> returnRawType = method.getReturnType();
        L.e(TAG,"hasUnresolvableType: "+returnRawType);
        // getReturnType gives void.class, not null, for methods without a value, so void methods
        // fail at the next check.
        if (returnRawType == null){
            throw new IllegalArgumentException("Service methods " +
                                                        method.getName() +
                                                         " must has return with type Response");
        }
        if (returnRawType != Response.class){
            throw new IllegalArgumentException("Service methods " +
                                                        method.getName() +
                                                         " return type must be Response");
        }
        // Never returns true; an unsuitable method is signalled only by the exception.
        return false;
    }

    public Object getDefaultServiceImpl() {
        return defaultServiceImpl;
    }

    public Object getMicroServiceImpl() {
        return microServiceImpl;
    }
}
