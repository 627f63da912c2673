/*
 * Two start-up pipeline steps tie the screen camera call module to the account: this logout step
 * unregisters it on the io scheduler and logs the current user's partner identity first.
 */
package com.calverex.smart.camera.panelimpl.screen

import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.api.start.AbstractPipeLineRunnable
import com.calverex.smart.asynclib.schedulers.Scheduler
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.utils.L

internal class ScreenCameraCallLogoutPipLine : AbstractPipeLineRunnable() {
    private val TAG = "ScreenCameraCallPipeLine"
    override fun run() {
        L.i(
            TAG,
            "ScreenCameraCallLogoutPipLine run called ${ThingIPCSdk.getHomeProxy()?.userInstance?.user?.partnerIdentity}"
        )
        ScreenCameraCallModule.unRegisterCallModule()
    }

    /**
     * Unlike the login step, this one overrides runOn and runs on ThreadEnv.io().
     */
    override fun runOn(): Scheduler = ThreadEnv.io()
}
