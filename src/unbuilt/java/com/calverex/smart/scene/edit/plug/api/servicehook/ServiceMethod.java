/*
 * Binds one service interface to two possible implementations: the default one handed in, and one
 * looked up by name through MicroContext.findServiceByInterface. The constructor throws
 * IllegalArgumentException for any non-null implementation that is not an instance of the
 * interface, so the getters return either null or a matching object. hasUnresolvableType validates
 * the return type of a proxied method.
 */
package com.calverex.smart.scene.edit.plug.api.servicehook;

import androidx.annotation.NonNull;
import androidx.emoji2.text.e_2;

import com.calverex.smart.api.MicroContext;

import app.text.LogUtils;

import java.lang.reflect.Method;

public class ServiceMethod {


    private String TAG = "ServiceMethod";
    private Object defaultServiceImpl;
    private Object microServiceImpl;


    public ServiceMethod(Class<?> serviceClazz,String name,Object defaultServiceImpl) {
        this.defaultServiceImpl = defaultServiceImpl;
        // The lookup happens once per ServiceMethod, when it is constructed.
        microServiceImpl = MicroContext.findServiceByInterface(name);
        if(this.defaultServiceImpl != null) {
           checkInterface(serviceClazz, this.defaultServiceImpl);
        }
        if(microServiceImpl != null) {
           checkInterface(serviceClazz, microServiceImpl);
        }
    }


    private void checkInterface(@NonNull Class<?> serviceClazz, @NonNull Object impl) {
        if(!serviceClazz.isInstance(impl)){
            throw new IllegalArgumentException(e_2.n("Impl Object must be implements ",serviceClazz));
        }
    }


    /**
     * 检查返回值是否合理
     * @return  如果返回true则代表不合理
     */
    public boolean hasUnresolvableType(Method method) {
        Class<?> returnType = method.getReturnType();
        if (returnType == null) {
            throw new IllegalArgumentException(LogUtils.newBuilderFromString("Service methods ").append(method.getName()).append(
                    " must has return with type Response").toString());
        }
        // This is an identity comparison, so the return type must be PlugSceneResponse itself and
        // a subclass also fails; methods that pass get false.
        if (returnType != PlugSceneResponse.class) {
            throw new IllegalArgumentException(LogUtils.newBuilderFromString("Service methods ").append(method.getName()).append(
                    " return type must be Response").toString());
        }
        return false;
    }


    public Object getDefaultServiceImpl() {
        return defaultServiceImpl;
    }

    public Object getMicroServiceImpl() {
        return microServiceImpl;
    }
    
}
