/*
 * Mirrors IAbsNetSettingService method for method with identical signatures, yet does not extend
 * it; every parameter, including the RouteCallBack that carries onFail, is marked non-null.
 */
package com.calverex.smart.device.net.usecase.api.usecase;

import android.content.Context;

import com.calverex.smart.device.net.usecase.api.callback.RouteCallBack;

import org.jetbrains.annotations.NotNull;

public interface INetSettingUsecase {

    boolean isSupportDeviceNetworkSetting(@NotNull String devId);

    void gotoDeviceNetworkSettingControllerWithDevId(@NotNull Context activity ,
                                                     @NotNull String devId ,
                                                     @NotNull RouteCallBack callBack);
}
