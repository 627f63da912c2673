/*
 * Routes one proxied service call to implementation objects by reflection. The component
 * implementation held by the ServiceMethod is tried first, and the default implementation runs
 * when that yields no consumed Response. Reflection errors are printed and swallowed, so callers
 * receive a Response, falling back to Response.NULL.
 */
package com.calverex.smart.ipc.panel.api.base.mircoservice;

import com.calverex.smart.android.common.utils.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 默认方法处理器
 *
 */
public class DefaultMethodProxyAdapter implements IMethodProxyAdapter {

    private String TAG = "DefaultMethodProxyAdapter";

    /**
     * 具体调用方法
     * 当有组件实现该接口，优先调用，
     * 当组件 不存在或组件未处理，则调用默认实现
     */
    @Override
    public Object invoke(ServiceMethod serviceMethod, Object proxy, Method method, Object[] args) {
        L.i(TAG, "ServiceMethod invoke: " + method.getName());
        Response response = null;
        // hasUnresolvableType either returns false or throws, so this branch runs unless it
        // throws, and that exception propagates out of invoke.
        if (!serviceMethod.hasUnresolvableType(method)) {
            try {
                if (serviceMethod.getMicroServiceImpl() != null) {
                    try {
                        // An exception thrown inside the component is printed and leaves response
                        // null, which sends the call down the default path.
                        response = (Response) method.invoke(serviceMethod.getMicroServiceImpl(), args);
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
                // The default implementation runs when there is no component, when the component
                // threw or returned null, or when its Response is not consumed. A consumed component
                // response is returned unchanged.
                if (response == null || !response.isConsume()) {
                    //组件不存在或者未处理时，调用默认实现
                    if (serviceMethod.getDefaultServiceImpl() != null) {
                        response = (Response) method.invoke(serviceMethod.getDefaultServiceImpl(), args);
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Response is null here when neither implementation exists or both failed; Response.NULL
        // is unconsumed.
        if (response == null){
            response = Response.NULL;
        }
        L.i(TAG, method.getName()+" return: "+ response);

        return response;
    }
}
