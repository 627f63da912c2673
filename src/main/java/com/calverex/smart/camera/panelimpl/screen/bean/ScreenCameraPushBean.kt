/*
 * Holds a URL together with a ThingCall and its ThingCallEvent in one immutable data object.
 */
package com.calverex.smart.camera.panelimpl.screen.bean

import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.bean.ThingCallEvent

internal data class ScreenCameraPushBean(
    val url:String,
    val call: ThingCall,
    val event: ThingCallEvent
)
