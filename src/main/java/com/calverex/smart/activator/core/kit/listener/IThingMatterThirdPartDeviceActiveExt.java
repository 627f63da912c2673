package com.calverex.smart.activator.core.kit.listener;

import com.calverex.smart.activator.core.kit.constant.ActiveStateEnum;

import org.jetbrains.annotations.NotNull;

/**
 * <h1>Matter 第三方配网 扩展回调</h1>
 * <p>1. 设备激活过程状态更新</p>
 * <p>2. 设备认证失败</p>
 */
public interface IThingMatterThirdPartDeviceActiveExt extends IThingDeviceActiveListener {
    /**
     * 激活过程中设备状态更新
     * <p>具体状态参考<i>{@link com.calverex.smart.activator.core.kit.constant.ActiveStateEnum}</i>
     *
     * @param state 设备激活状态
     */
    void onDeviceStateUpdate(@NotNull ActiveStateEnum state);

    /**
     * 当设备认证失败时，会有此回调事件
     * @param deviceManufacturerVid 设备制造商 ID
     * @param deviceProductId 设备 ProductID
     * @param failurePhase 认证错误阶段
     */
    void onDeviceAttestationFailed(long deviceManufacturerVid, long deviceProductId, int failurePhase);
}
