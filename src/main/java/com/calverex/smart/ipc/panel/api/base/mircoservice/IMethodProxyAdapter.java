package com.calverex.smart.ipc.panel.api.base.mircoservice;

import java.lang.reflect.Method;

/** Carries out a call on a micro service's proxy (MicroServiceHelper). */
public interface IMethodProxyAdapter {
    Object invoke(ServiceMethod serviceMethod, Object proxy, Method method, Object[] args);
}
