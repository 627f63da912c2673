package com.calverex.smart.personal.core.api

/** The custom home ("diy home") settings of the account, kept on the phone. */
interface IPersonalDiyHomeCore {
    fun getHomeDeviceLimit(): MutableMap<String, String>?

    fun isDiyHomeRedDotShow(): Boolean

    fun isDiyMode(): Boolean

    fun isSupportDiyHome(): Boolean

    fun readDiyHomeRedDot()

    fun isHomeUser(): Boolean

    fun isPaid(): Boolean

    fun updateAddDeviceToHome(isAddDeviceToHome: Boolean)

    fun updateDiyHomeSwitch(isOpen: Boolean)

    fun updateHomeDeviceLimit(limit: MutableMap<String, String>)

    fun updateHomeNewGuide(isShow: Boolean)

    fun updateHomeUser(isHomeUser: Boolean)

    fun updatePaid(isPaid: Boolean)

    fun updateRoomLightShortcut(isLightShortcut: Boolean)
}
