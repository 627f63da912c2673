package com.calverex.smart.commonbiz.manager;

import com.calverex.smart.commonbiz.bean.ClientParseBean;
import com.calverex.smart.commonbiz.bean.IClientParseBean;

/**
 * What the device service needs per kind of client (a device or a group): the key it is kept
 * under, its operate-and-status manager, its parse bean, and the listeners of its status.
 */
public interface IClientTool<T, L> {
    String generateKey(T bean);

    OperateAndStatusManager generateManager(T bean);

    ClientParseBean generateDeviceParseBean(T bean);

    void registerClientStatusListener(L listener);

    void unregisterClientStatusListener(L listener);

    void updateClientParseBean(IClientParseBean parseBean, T bean);
}
