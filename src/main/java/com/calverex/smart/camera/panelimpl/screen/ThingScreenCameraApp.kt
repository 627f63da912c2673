/*
 * Routes "screen_camera_rtc" requests into the screen camera call module. A ThingCall comes either
 * directly from the bundle or is rebuilt from a URL-encoded JSON "param" string. Only CALL events
 * are passed to callIn, whose call action opens the matching device panel.
 */
package com.calverex.smart.camera.panelimpl.screen

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.module.ModuleApp
import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.bean.ThingCallEvent
import com.calverex.smart.call.module.api.bean.ThingCallType
import com.calverex.smart.call.module.api.util.L
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.thingmodule_annotation.ThingRouter
import java.net.URLDecoder

@ThingRouter(value = ["screen_camera_rtc"])
class ThingScreenCameraApp : ModuleApp() {

    private val TAG = "ThingScreenCameraApp"

    /**
     * Both dependencies are resolved lazily on first use and may be null, so every use goes
     * through a safe call.
     */
    private val panelCallerService by lazy {
        MicroContext.getServiceManager()
            .findServiceByInterface<AbsPanelCallerService>(AbsPanelCallerService::class.java.name)
    }

    private val devicePlugin by lazy {
        PluginManager.service(IThingDevicePlugin::class.java)
    }

    /**
     * Opens nothing unless the device for targetId is found and the context is an Activity; both
     * failures return silently.
     */
    private fun openPanel(ctx: Context?, call: ThingCall) {
        val targetId = call.targetId
        val bean = devicePlugin?.getThingSmartDeviceInstance()?.getDev(targetId)
        L.i(TAG, "openPanel targetId:$targetId bean:${bean?.devId}")

        if (bean == null) {
            return
        }
        if (ctx !is Activity) {
            return
        }
        panelCallerService?.goPanel(ctx, bean)
    }

    override fun route(context: Context?, target: String?, bundle: Bundle?, requestCode: Int) {
        L.i(TAG, "route target:${target}")
        // Any other target is ignored, even though the router annotation names only this one.
        if (target != "screen_camera_rtc") {
            return
        }
        var call = bundle?.getParcelable<ThingCall>("thing_call")
        // The event is read from the bundle first but is replaced below when the call has to be
        // rebuilt from "param".
        var event = ThingCallEvent.from(bundle?.getString("thing_call_event") ?: "")

        if (call == null) {
            L.e(TAG, "thingCall is null，param")
            try {
                // Any failure while decoding or parsing is caught below and only logged, leaving
                // call null.
                val params = bundle?.getString("param")?.let {
                    URLDecoder.decode(it, "UTF-8")
                }
                L.i(TAG, "route param:$params")
                val paramObj = JSON.parseObject(params)
                event = ThingCallEvent.from(paramObj.getString("event"))
                val callType = ThingCallType.from(paramObj.getIntValue("callType"))
                val curId = paramObj.getString("curId") ?: ""
                val targetId = paramObj.getString("targetId") ?: ""
                val sessionId = paramObj.getString("sessionId") ?: ""
                val timeout = paramObj.getLongValue("timeout")
                val appDeviceId = paramObj.getString("appDeviceId") ?: ""
                val extra = paramObj.getJSONObject("extra")
                //判断type
                if ((extra?.get("bizType") as? String) == "screen_ipc") {
                    call = ThingCall(
                        appDeviceId,
                        callType,
                        curId,
                        targetId,
                        sessionId,
                        timeout,
                        extra
                    )
                }

            } catch (e: Exception) {
                L.e(TAG, "parseParams error")
            }
        }

        // If call is still null here, only the failure is logged.
        call?.also {
            L.i(TAG, "route receiveCall")
            // Any event other than CALL is logged at debug level and dropped.
            if (event == ThingCallEvent.CALL) {
                ScreenCameraCallModule.callIn(
                    it,
                    callback = {},
                    fromCallAction = { _ -> openPanel(context, it) },
                )
            } else {
                L.d(TAG, "call event is not call")
            }
        } ?: L.e(TAG, "route receiveCall failed")
    }
}
