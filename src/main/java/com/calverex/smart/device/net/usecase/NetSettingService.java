package com.calverex.smart.device.net.usecase;

import android.content.Context;

import com.calverex.smart.device.net.usecase.api.callback.RouteCallBack;
import com.calverex.smart.device.net.usecase.api.service.AbsNetSettingService;
import com.calverex.smart.device.net.usecase.api.usecase.INetSettingUsecase;
import com.calverex.smart.device.net.usecase.usecase.DefaultNetSettingUsecase;
import com.calverex.smart.thingmodule_annotation.ThingService;

import org.jetbrains.annotations.NotNull;

/**
 * The network setting service: hands both questions to the module's use case, which checks the
 * device's capability and opens its network page ("DeviceNetInfo").
 */
@ThingService(value = "com.calverex.smart.device.net.usecase.api.service.AbsNetSettingService")
public class NetSettingService extends AbsNetSettingService {

    private final INetSettingUsecase usecase = new DefaultNetSettingUsecase();

    @Override
    public boolean isSupportDeviceNetworkSetting(@NotNull String devId) {
        return usecase.isSupportDeviceNetworkSetting(devId);
    }

    @Override
    public void gotoDeviceNetworkSettingControllerWithDevId(@NotNull Context activity, @NotNull String devId,
                                                            @NotNull RouteCallBack callBack) {
        usecase.gotoDeviceNetworkSettingControllerWithDevId(activity, devId, callBack);
    }
}
