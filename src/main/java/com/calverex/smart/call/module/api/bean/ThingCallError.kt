package com.calverex.smart.call.module.api.bean

/** Why a call could not be made or taken in. */
data class ThingCallError(val errorCode: String, val errorMsg: String?) {
    companion object {
        const val NOT_REGISTERED = "CALL_MODULE_NOT_REGISTERED"
    }
}
