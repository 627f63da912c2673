package com.calverex.smart.home.proxy.api;

import com.calverex.smart.api.service.MicroService;

/** The home page's proxy: hands permission answers of its activities on to the callbacks registered. */
public abstract class AbsHomeProxyService extends MicroService {

    public abstract void registerPermissionCallback(PermissionResultCallback callback);

    public abstract void unregisterPermissionCallback(PermissionResultCallback callback);
}
