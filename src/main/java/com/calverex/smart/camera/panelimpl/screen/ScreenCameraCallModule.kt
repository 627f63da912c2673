package com.calverex.smart.camera.panelimpl.screen

import android.os.Bundle
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.bean.ThingCallError
import com.calverex.smart.call.module.api.util.L
import com.calverex.smart.camera.base.activity.BaseCameraActivity

/**
 * Takes in the calls that screen cameras place to the app: while the user is signed in (between
 * registerCallModule and unRegisterCallModule) an incoming call opens the screen camera's call
 * page with the call; the page handles the call from there.
 */
object ScreenCameraCallModule {

    private const val TAG = "ScreenCameraCallModule"
    private const val ROUTE_CALL_PAGE = "screen_camera_panel"

    @Volatile
    private var registered = false

    fun registerCallModule() {
        L.i(TAG, "registerCallModule")
        registered = true
    }

    fun unRegisterCallModule() {
        L.i(TAG, "unRegisterCallModule")
        registered = false
    }

    /**
     * Opens the call page for an incoming call. callback runs once the page is asked for, error
     * when the call can't be taken (nobody signed in), and fromCallAction
     * (with true) after the page opened, so the caller can open what goes with it.
     */
    @JvmOverloads
    fun callIn(
        call: ThingCall,
        callback: () -> Unit = {},
        error: (ThingCallError) -> Unit = {},
        fromCallAction: ((Boolean) -> Unit)? = null,
    ) {
        L.i(TAG, "callIn $call")
        if (!registered) {
            error(ThingCallError(ThingCallError.NOT_REGISTERED, "screen camera call module is not registered"))
            return
        }
        val bundle = Bundle()
        bundle.putParcelable("thing_call", call)
        bundle.putString(BaseCameraActivity.EXTRA_CAMERA_UUID, call.targetId)
        UrlRouter.execute(MicroContext.getApplication(), ROUTE_CALL_PAGE, bundle)
        callback()
        fromCallAction?.invoke(true)
    }
}
