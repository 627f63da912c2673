/*
 * A start-up pipeline step that registers the screen camera call module and logs the partner
 * identity, which shows as null if any link in the chain is missing.
 */
package com.calverex.smart.camera.panelimpl.screen

import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.api.start.AbstractPipeLineRunnable
import com.calverex.smart.call.module.api.util.L

internal class ScreenCameraCallPipeLine : AbstractPipeLineRunnable() {
    private val TAG = "ScreenCameraCallPipeLine"
    override fun run() {
        L.i(TAG,"ScreenCameraCallLoginPipeLine run called ${ThingIPCSdk.getHomeProxy()?.userInstance?.user?.partnerIdentity}")
        ScreenCameraCallModule.registerCallModule()
    }
}
