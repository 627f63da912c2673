/*
 * Single entry point for family features. It has matching register and unregister pairs for
 * family-change listeners, per-home status listeners and per-home room listeners, where the home
 * methods are keyed by homeId. It also has getters for the member, room, family and room-tag use
 * cases, and each getter is declared non-null. Callers should pair each registration with its
 * unregister call, using the same homeId and listener.
 */
package com.calverex.smart.family.usecase;

import com.calverex.smart.family.callback.FamilyChangeListener;
import com.calverex.smart.family.usecase.interf.IFamilyRoomUseCase;
import com.calverex.smart.family.usecase.interf.IFamilyUseCase;
import com.calverex.smart.family.usecase.interf.IMemberUseCase;
import com.calverex.smart.family.usecase.interf.IRoomTagUseCase;
import com.calverex.smart.home.sdk.api.IThingHomeRoomInfoChangeListener;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;

import org.jetbrains.annotations.NotNull;

public interface IFamilyManagerHub {

    /**
     * 注册家庭变化的通知；
     */
    void registerFamilyChangeListener(@NotNull FamilyChangeListener listener);

    /**
     * 取消注册家庭变化的通知
     */
    void unregisterFamilyChangeListener(@NotNull FamilyChangeListener listener);

    /**
     * 注册 Home 状态变化；
     * @param homeId 家庭id
     */
    void registerHomeStatusListener(long homeId, @NotNull IThingHomeStatusListener listener);

    /**
     * 取消注册 Home 状态变化；
     * @param homeId 家庭 Id
     */
    void unRegisterHomeStatusListener(long homeId, @NotNull IThingHomeStatusListener listener);

    /**
     * 注册 room 变化；
     */
    void registerHomeDeviceRoomListener(long homeId, @NotNull IThingHomeRoomInfoChangeListener listener);

    /**
     * 取消注册 room 变化；
     */
    void unRegisterHomeDeviceRoomListener(long homeId, @NotNull IThingHomeRoomInfoChangeListener listener);

    /**
     * 获取成员业务
     */
    @NotNull
    IMemberUseCase getMemberUseCase();

    /**
     * 获取房间业务类相关；
     */
    @NotNull
    IFamilyRoomUseCase getRoomUseCase();

    @NotNull
    IFamilyUseCase getFamilyUseCase();

    /**
     * Gives the room-tag use case, which is also declared non-null like the other getters.
     */
    @NotNull
    IRoomTagUseCase getRoomTagUseCase();
}
