/*
 * Exposes the family-management use cases and listener registration as static entry points. Each
 * one forwards directly to the FamilyManagerHub singleton, and this object keeps no state of its
 * own. Callers get use case objects through the getters and attach or detach change listeners
 * through the register and unregister pairs. Home-scoped listeners are keyed by a home id.
 * @JvmStatic lets Java code call these as plain static methods.
 */
package com.calverex.smart.family

import com.calverex.smart.family.callback.FamilyChangeListener
import com.calverex.smart.family.usecase.FamilyManagerHub
import com.calverex.smart.family.usecase.interf.IFamilyRoomUseCase
import com.calverex.smart.family.usecase.interf.IFamilyUseCase
import com.calverex.smart.family.usecase.interf.IMemberUseCase
import com.calverex.smart.family.usecase.interf.IRoomTagUseCase
import com.calverex.smart.home.sdk.api.IThingHomeRoomInfoChangeListener
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener
import kotlin.jvm.JvmStatic

object FamilyManagerCoreKit {

    @JvmStatic
    fun getFamilyUseCase(): IFamilyUseCase {
        return FamilyManagerHub.getInstance().familyUseCase
    }

    @JvmStatic
    fun getMemberUseCase(): IMemberUseCase {
        return FamilyManagerHub.getInstance().memberUseCase
    }

    @JvmStatic
    fun getRoomTagUseCase(): IRoomTagUseCase {
        return FamilyManagerHub.getInstance().roomTagUseCase
    }

    @JvmStatic
    fun getRoomUseCase(): IFamilyRoomUseCase {
        return FamilyManagerHub.getInstance().roomUseCase
    }

    /**
     * 注册家庭变化的
     */

    @JvmStatic
    fun registerFamilyChangeListener(listener: FamilyChangeListener) {
        // unregisterFamilyChangeListener takes the same listener instance to detach it.
        FamilyManagerHub.getInstance().registerFamilyChangeListener(listener)
    }

    @JvmStatic
    fun registerHomeDeviceRoomListener(
        homeId: Long,
        listener: IThingHomeRoomInfoChangeListener
    ) {
        // Registration is per home id; unregisterHomeDeviceRoomListener takes the same home id and
        // listener to remove it.
        FamilyManagerHub.getInstance().registerHomeDeviceRoomListener(homeId, listener)
    }

    @JvmStatic
    fun registerHomeStatusListener(homeId: Long, listener: IThingHomeStatusListener) {
        FamilyManagerHub.getInstance().registerHomeStatusListener(homeId, listener)
    }

    @JvmStatic
    fun unregisterFamilyChangeListener(listener: FamilyChangeListener) {
        FamilyManagerHub.getInstance().unregisterFamilyChangeListener(listener)
    }

    @JvmStatic
    fun unregisterHomeDeviceRoomListener(
        homeId: Long,
        listener: IThingHomeRoomInfoChangeListener
    ) {
        // Detaches a listener that was attached through registerHomeDeviceRoomListener with the
        // same home id.
        FamilyManagerHub.getInstance().unRegisterHomeDeviceRoomListener(homeId, listener)
    }

    @JvmStatic
    fun unregisterHomeStatusListener(homeId: Long, listener: IThingHomeStatusListener) {
        FamilyManagerHub.getInstance().unRegisterHomeStatusListener(homeId, listener)
    }

}
