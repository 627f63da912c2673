/*
 * Models the state of one hardware module: closed, open, available with a degree, or unavailable
 * with an error code, each carrying a moduleType code.
 */
package com.calverex.smart.activator.ui.kit.enums

sealed class HardwareModuleState(var moduleType: Int = MODULE_NONE) {

    /**
     * Closed and Open are single objects, so setting moduleType on them changes it for every
     * holder.
     */
    object Closed : HardwareModuleState()
    object Open : HardwareModuleState()
    data class Available(var degree: Int = DEFAULT_DEGREE) : HardwareModuleState()
    data class Unavailable(var errorCode: Int = UNAVAILABLE_UNKNOWN) : HardwareModuleState()

    companion object {

        const val PERMISSION_GRANTED_DEGREE = 1
        const val DEFAULT_DEGREE = 0

        const val UNAVAILABLE_UNKNOWN = 9
        const val UNAVAILABLE_DISCONNECTED = 10
        const val UNAVAILABLE_NO_PERMISSION = 11


        const val MODULE_NONE = 99
        const val MODULE_LOCATION = 100
        const val MODULE_BLUETOOTH = 101
        const val MODULE_WIFI = 102
    }

}
