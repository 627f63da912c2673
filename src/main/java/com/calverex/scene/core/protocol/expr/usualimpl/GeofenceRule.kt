package com.calverex.scene.core.protocol.expr.usualimpl

/**
 * The expression of a geofence condition: the fence is entered, left, or the phone is inside or
 * outside it, e.g. ["$action","==","enter"]. The type sits third, where the condition screens read
 * it back.
 */
class GeofenceRule private constructor(val expr: List<Any>) {

    companion object {
        @JvmStatic
        fun newInstance(geofenceType: String): GeofenceRule =
            GeofenceRule(mutableListOf<Any>("\$action", "==", geofenceType))
    }
}
