package com.calverex.smart.activator.core.kit.listener;

import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Progress of one activation (pairing) run: the device is found, bound to the account, then
 * activated; or the run ends with a limit (device bound elsewhere, gateway full) or an error.
 */
public interface IThingDeviceActiveListener {

    void onFind(String devId);

    void onBind(String devId);

    void onActiveSuccess(DeviceBean deviceBean);

    void onActiveLimited(ThingDeviceActiveLimitBean limitBean);

    void onActiveError(ThingDeviceActiveErrorBean errorBean);
}
