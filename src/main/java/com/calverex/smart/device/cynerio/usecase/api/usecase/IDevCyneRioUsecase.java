package com.calverex.smart.device.cynerio.usecase.api.usecase;

import com.calverex.smart.device.cynerio.usecase.api.mode.UsecaseResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 离线提醒Usecase
 */
public interface IDevCyneRioUsecase {

    /**
     * 查询设备是否支持离线提醒
     * @param devId 设备Id
     * @param continuation 协程续体
     */
    @Nullable
    Object isDeviceSupportCyneRio(@Nullable String devId, @NotNull Continuation<? super UsecaseResult<Boolean>> continuation);

    /**
     * 查询设备离线提醒状态
     * @param devId 设备Id
     * @param continuation 协程续体
     */
    @Nullable
    Object getDeviceCyneRioState(@Nullable String devId, @NotNull Continuation<? super UsecaseResult<Boolean>> continuation);

    /**
     * 打开/关闭设备离线提醒状态
     * @param devId 设备Id
     * @param enable 设置开关状态，true=打开、false=关闭
     * @param continuation 协程续体
     */
    @Nullable
    Object toggleDeviceCyneRio(@Nullable String devId, boolean enable, @NotNull Continuation<? super UsecaseResult<Boolean>> continuation);

    /**
     * Suspending function seen from Java: it returns either the result or the coroutine suspension
     * marker, hence Object. The warning text arrives as a String inside UsecaseResult.
     */
    @Nullable
    Object getOffLineWarnText(@NotNull Continuation<? super UsecaseResult<String>> continuation);
}
