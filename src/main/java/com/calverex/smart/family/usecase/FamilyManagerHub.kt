/*
 * Serves as the single entry point for family features: it hands out use-case objects and routes
 * every listener registration to the shared FamilyChangeTrack. Each getter builds a new use-case
 * object on every call, so a caller that relies on state inside one should keep the returned
 * instance. The listener methods pass their arguments through unchanged, so registering here is
 * equivalent to registering on FamilyChangeTrack.getInstance().
 */
package com.calverex.smart.family.usecase

import com.calverex.smart.family.FamilyRoomUseCase
import com.calverex.smart.family.FamilyUseCase
import com.calverex.smart.family.MemberUseCase
import com.calverex.smart.family.RoomTagUseCaseImpl
import com.calverex.smart.family.callback.FamilyChangeListener
import com.calverex.smart.family.usecase.interf.IFamilyRoomUseCase
import com.calverex.smart.family.usecase.interf.IFamilyUseCase
import com.calverex.smart.family.usecase.interf.IMemberUseCase
import com.calverex.smart.family.usecase.interf.IRoomTagUseCase
import com.calverex.smart.home.sdk.api.IThingHomeRoomInfoChangeListener
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener

class FamilyManagerHub : IFamilyManagerHub {

    companion object {
        /**
         * Created eagerly with the companion object; getInstance always returns this same hub.
         */
        private val managerHub = FamilyManagerHub()

        fun getInstance(): FamilyManagerHub {
            return managerHub
        }
    }

    /**
     * A new object per call; two calls never share an instance.
     */
    override fun getFamilyUseCase(): IFamilyUseCase {
        return FamilyUseCase()
    }

    override fun getMemberUseCase(): IMemberUseCase {
        return MemberUseCase()
    }

    override fun getRoomTagUseCase(): IRoomTagUseCase {
        return RoomTagUseCaseImpl()
    }

    override fun getRoomUseCase(): IFamilyRoomUseCase {
        return FamilyRoomUseCase()
    }

    override fun registerFamilyChangeListener(listener: FamilyChangeListener) {
        // Listeners are held by the shared tracker until unregisterFamilyChangeListener is called
        // with the same object.
        FamilyChangeTrack.getInstance().addFamilyChangeListener(listener)
    }

    override fun registerHomeDeviceRoomListener(
        homeId: Long,
        listener: IThingHomeRoomInfoChangeListener
    ) {
        FamilyChangeTrack.getInstance().registerHomeDeviceRoomListener(
            homeId, listener
        )
    }

    override fun registerHomeStatusListener(
        homeId: Long,
        listener: IThingHomeStatusListener
    ) {
        FamilyChangeTrack.getInstance().registerHomeStatusListener(homeId, listener)
    }

    override fun unRegisterHomeDeviceRoomListener(
        homeId: Long,
        listener: IThingHomeRoomInfoChangeListener
    ) {
        FamilyChangeTrack.getInstance().unRegisterHomeDeviceRoomListener(homeId, listener)
    }

    override fun unRegisterHomeStatusListener(
        homeId: Long,
        listener: IThingHomeStatusListener
    ) {
        FamilyChangeTrack.getInstance().unRegisterHomeStatusListener(homeId, listener)
    }

    override fun unregisterFamilyChangeListener(listener: FamilyChangeListener) {
        FamilyChangeTrack.getInstance().removeFamilyChangeListener(listener)
    }
}
