/*
 * Opens the device scenes screen for the device and group carried in a DeviceScenesRouter bean, as
 * the registered implementation of the default router service.
 */
package com.calverex.smart.scene.home.aircraft

import android.content.Context
import com.calverex.smart.scene.home.device.DeviceScenesActivity
import com.calverex.smart.scene.list.plug.api.home.DefaultPlugSceneHomeRouterService
import com.calverex.smart.scene.list.plug.api.home.bean.DeviceScenesRouter
import com.calverex.smart.scene.list.plug.api.servicehook.PlugSceneResponse
import com.calverex.smart.thingmodule_annotation.ThingService

@ThingService("com.calverex.smart.scene.list.plug.api.home.DefaultPlugSceneHomeRouterService")
class DefaultPlugSceneHomeRouterServiceImpl : DefaultPlugSceneHomeRouterService() {
    override fun launchDeviceScenesActivity(
        context: Context,
        param: DeviceScenesRouter
    ): PlugSceneResponse<Boolean> {
        DeviceScenesActivity.launchDeviceScenes(context, param.deviceId, param.groupId)
        // PROCESSED is returned once launchDeviceScenes comes back without throwing; the Boolean
        // carried in the response is not derived from the launch.
        return PlugSceneResponse.PROCESSED
    }
}
