package com.calverex.smart.device.cynerio.usecase.api.service;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.device.cynerio.usecase.api.callback.CyneRioCallBack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 离线提醒服务类
 */
public abstract class AbsDevCyneRioService extends MicroService {

    /**
     * 查询设备是否支持离线提醒
     * @param devId 设备Id
     * @param callBack 回调
     */
    public abstract void isDeviceSupportCyneRio(@Nullable String devId, @NotNull CyneRioCallBack<Boolean> callBack);

    /**
     * 查询设备离线提醒状态
     * @param devId 设备Id
     * @param callBack 回调
     */
    public abstract void getDeviceCyneRioState(@Nullable String devId, @NotNull CyneRioCallBack<Boolean> callBack);

    /**
     * 打开/关闭设备离线提醒状态
     * @param devId 设备Id
     * @param newState 设置开关状态，true=打开、false=关闭
     * @param callBack 回调
     */
    public abstract void toggleDeviceCyneRio(@Nullable String devId, boolean newState, @NotNull CyneRioCallBack<Boolean> callBack);

    /**
     * 获取离线提醒文案
     * @param callBack 回调
     */
    public abstract void getOffLineWarnText(@NotNull CyneRioCallBack<String> callBack);
}
