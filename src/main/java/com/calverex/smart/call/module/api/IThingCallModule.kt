package com.calverex.smart.call.module.api

import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.bean.ThingCallError
import com.calverex.smart.call.module.api.ui.ICallInterface

/**
 * The call center: places calls to devices, knows whether a call is going on, and drives the
 * call screen once it is shown.
 */
interface IThingCallModule {
    /** Whether a new call can be placed now (no call going on, signalling reachable). */
    fun canLaunchCall(): Boolean

    fun isCalling(): Boolean

    /** Calls targetId, ringing at most timeout ms; success once the call is placed. */
    fun launchCall(
        targetId: String,
        timeout: Long,
        extra: Map<String, Any?>?,
        success: () -> Unit,
        failure: (ThingCallError) -> Unit
    )

    /** The call screen for call is up; call state changes go to ui from now on. */
    fun launchUISuccess(call: ThingCall, ui: ICallInterface)
}
