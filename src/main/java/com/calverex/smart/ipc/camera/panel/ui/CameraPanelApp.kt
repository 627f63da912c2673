/*
 * Registers this module under six route names and opens the matching camera screen when one of
 * them is routed. Playback for a binocular device first loads that device's sub-device list and
 * only then opens the binocular playback screen. For a doorbell call, if a doorbell screen is
 * already marked as open, the app only shows a toast naming the calling device. Otherwise it marks
 * the doorbell state, opens the calling activity and stops the camera push service. One second
 * later a check of the top activity clears the mark, unless a doorbell screen is in front by then.
 */
package com.calverex.smart.ipc.camera.panel.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.api.module.ModuleApp
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.camera.base.utils.ActivityHDUtil
import com.calverex.smart.camera.base.utils.BinocularUtils
import com.calverex.smart.camera.base.utils.DeviceInfoUtils
import com.calverex.smart.camera.base.utils.isBinocular
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil
import com.calverex.smart.camera.utils.ActivityUtils
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.camera.utils.IntentUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.panel.ui.binocular.BinocularCamPlayBackPanelActivity
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudAIDetectConfigActivity
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity
import com.calverex.smart.ipc.camera.panel.ui.doorbell.DoorBellCallingActivity
import com.calverex.smart.ipc.camera.panel.ui.playback.CameraPlayBackPanelActivity
import com.calverex.smart.ipc.camera.panel.ui.screen.ScreenCameraPanelActivity
import com.calverex.smart.ipc.panel.api.AbsCameraPushService
import com.calverex.smart.thingmodule_annotation.ThingRouter

@ThingRouter(
    CameraPanelApp.CAMERA_PANEL_BINOCULAR_PLAYBACK,
    "camera_playback_panel",
    "camera_cloud_panel",
    "camera_door_bell",
    "camera_cloud_ai_detect_config",
    "screen_camera_panel"
)
class CameraPanelApp : ModuleApp() {

    override fun route(context: Context?, target: String?, bundle: Bundle?, requestCode: Int) {
        // A null target is ignored, and any target not listed below falls through the `when`
        // without effect.
        if (target == null) return
        when (target) {
            "camera_playback_panel" -> {
                // Without a bundle or a device id, nothing is launched.
                bundle?.getString("extra_camera_uuid")?.let { devId ->
                    val isBinocular = DeviceInfoUtils.getDeviceBean(devId).isBinocular()
                    if (isBinocular) {
                        // The old list is cleared before the fetch, and the activity is opened
                        // only from the callback, with theme 1 added to the bundle.
                        BinocularUtils.clearSubDevList()
                        BinocularUtils.getSubDevList(context, devId, {
                            bundle.putInt("theme", 1)
                            gotoBinocularActivity(context, bundle, requestCode)
                        })
                    } else {
                        ActivityHDUtil.startActivity(
                            context,
                            bundle,
                            requestCode,
                            CameraPlayBackPanelActivity::class.java
                        )
                    }
                }
            }
            "camera_cloud_panel" -> {
                ActivityHDUtil.startActivity(
                    context,
                    bundle,
                    requestCode,
                    CameraCloudActivity::class.java
                )
            }
            "camera_door_bell" -> {
                // While the flag is set, a second call only shows a toast and never opens another
                // calling screen.
                if (ActivityUtils.isInDoorbellActivity()) {
                    // a doorbell call is already showing: only notify which device is calling
                    bundle?.getString("devId")?.let { devId ->
                        if (devId.isNotEmpty()) {
                            // For example, a device named Porch produces the text "Porch\n", which
                            // fills the prompt string; if no bean is found, nothing is shown.
                            val bean = ScanHelperUtils.getDeviceBean2(devId)
                            bean?.let {
                                L.i(TAG, "doorbell in calling devId:$devId")
                                val stringBuilder = StringBuilder()
                                stringBuilder.append(bean.name).append('\n')

                                CameraToastUtil.showToast(
                                    context!!,
                                    context.getString(R.string.ipc_call_prompt, stringBuilder),
                                    Toast.LENGTH_LONG,
                                    Gravity.CENTER
                                )
                            }
                        }
                    } ?: return
                } else {
                    // The flag is set before the activity starts, so a route that arrives during
                    // the launch takes the toast branch.
                    setInDoorbellActivity(null)
                    IntentUtils.startActivity(
                        context,
                        bundle,
                        requestCode,
                        DoorBellCallingActivity::class.java
                    )
                    // Stopped after the launch request has been issued.
                    stopService()
                }
            }
            "camera_cloud_ai_detect_config" -> {
                ActivityHDUtil.startActivity(
                    context,
                    bundle,
                    requestCode,
                    CameraCloudAIDetectConfigActivity::class.java
                )
            }
            CAMERA_PANEL_BINOCULAR_PLAYBACK -> {
                gotoBinocularActivity(context, bundle, requestCode)
            }
            "screen_camera_panel" -> {
                IntentUtils.startActivity(
                    context,
                    bundle,
                    requestCode,
                    ScreenCameraPanelActivity::class.java
                )
            }

        }
    }

    fun gotoBinocularActivity(context: Context?, bundle: Bundle?, requestCode: Int) {
        IntentUtils.startActivity(
            context,
            bundle,
            requestCode,
            BinocularCamPlayBackPanelActivity::class.java
        )
    }

    @SuppressLint
    private fun setInDoorbellActivity(messageId: String?) {
        ActivityUtils.setInDoorbellActivity(true)
        ActivityUtils.setCurrentDoorbellMessageId(messageId)
        // Posted on the main looper with a 1000 ms delay, giving the calling activity time to come
        // to the front before the flag is re-checked.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            resetDoorbellCallingState(this)
        }, 1000)
    }

    private fun resetDoorbellCallingState(app: CameraPanelApp) {
        // The flag and message id are cleared only when neither doorbell activity is on top.
        if (!app.checkDoorbellCalling()) {
            ActivityUtils.setInDoorbellActivity(false)
            ActivityUtils.setCurrentDoorbellMessageId(null)
        }
    }

    private fun checkDoorbellCalling(): Boolean {
        val topActivityName =
            AppUtils.getTopActivityName()
        // The top activity's fully qualified class name is compared against two doorbell screens;
        // an empty name counts as not calling.
        return !TextUtils.isEmpty(topActivityName)
                && (TextUtils.equals(
            topActivityName,
            "com.calverex.smart.ipc.camera.panel.ui.doorbell.DoorBellCallingActivity"
        )
                || TextUtils.equals(
            topActivityName,
            "com.calverex.smart.ipc.camera.doorbellpanel.activity.DoorBellDirectCameraActivity"
        ))
    }

    private fun stopService() {
        // The push service is looked up by the interface's class name; if none is registered, an
        // error is logged and nothing is stopped.
        val service = MicroServiceManager.getInstance()
            .findServiceByInterface<Any>(
                AbsCameraPushService::class.java.name
            ) as AbsCameraPushService?
        service?.stopThingCameraService() ?: L.e(
            TAG,
            "impl of AbsCameraPushService not found"
        )
    }

    companion object {
        const val TAG = "CameraPanelApp"
        const val CAMERA_PANEL_BINOCULAR_PLAYBACK = "camera_panel_binocular_playback"
    }
}
