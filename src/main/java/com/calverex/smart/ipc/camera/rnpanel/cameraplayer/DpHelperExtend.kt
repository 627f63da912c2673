package com.calverex.smart.ipc.camera.rnpanel.cameraplayer

import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection

/** Starts turning a pan/tilt camera toward [direction] (dp ptz_control). */
fun startPtz(helper: IThingIPCDpHelper, direction: PTZDirection) {
    helper.publishDps("ptz_control", direction.dpValue, null)
}

/** Stops a pan/tilt camera's turning (dp ptz_stop). */
fun stopPtz(helper: IThingIPCDpHelper) {
    helper.publishDps("ptz_stop", true, null)
}
