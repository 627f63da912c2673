package com.calverex.smart.uibizcomponents.external

/** A component view: whether it is the app's own (native) implementation. */
interface ViewBaseApi {
    fun isNativeImpl(): Boolean
}
