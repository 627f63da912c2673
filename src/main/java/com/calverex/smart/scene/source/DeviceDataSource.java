package com.calverex.smart.scene.source;

import com.calverex.smart.scene.source.bean.LightAdvancedAbilityFunctionBean;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Seen from Java this is a Kotlin suspend function: the Object returned is either the result list
 * or the coroutine-suspended marker, and in that case the list arrives later through continuation.
 */
public interface DeviceDataSource {

    /*Light Advanced Ability Function Start*/

    /**
     * @param devId 设备id
     * @param type 类型
     * @param channelCode 通道id
     * @param continuation 协程续体
     * @return 支持的灯的新功能
     */
    @Nullable
    Object getLightAdvancedAbilityFunction(
            @NotNull String devId,
            int type,
            @NotNull String channelCode,
            @NotNull Continuation<? super List<LightAdvancedAbilityFunctionBean>> continuation
    );

    /*Light Advanced Ability Function End*/
}
