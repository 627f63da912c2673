/*
 * Takes a device id and a Context in gotoDeviceNetworkSettingControllerWithDevId, whose only
 * result channel is RouteCallBack.onFail; isSupportDeviceNetworkSetting takes the same id and
 * returns a boolean.
 */
package com.calverex.smart.device.net.usecase.api.service;

import android.content.Context;

import com.calverex.smart.device.net.usecase.api.callback.RouteCallBack;

import org.jetbrains.annotations.NotNull;

public interface IAbsNetSettingService {

    boolean isSupportDeviceNetworkSetting(@NotNull String devId);

    void gotoDeviceNetworkSettingControllerWithDevId(@NotNull Context activity ,
                                                     @NotNull String devId ,
                                                     @NotNull RouteCallBack callBack);
}
