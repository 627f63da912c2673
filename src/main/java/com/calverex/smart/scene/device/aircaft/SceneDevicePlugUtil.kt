package com.calverex.smart.scene.device.aircaft

import com.calverex.smart.scene.edit.plug.api.device.IPlugSceneDeviceApi
import com.calverex.smart.scene.edit.plug.api.device.protocol.IDeviceChooseContainer
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse

/**
 * Where a plug (mini app) hooks into the scene editor's device chooser. Until one sets
 * mPlugSceneDeviceApi, the default container is used, answered as not consumed.
 */
object SceneDevicePlugUtil {

    @JvmField
    var mPlugSceneDeviceApi: IPlugSceneDeviceApi = object : IPlugSceneDeviceApi {
        private val defaultResponse =
            PlugSceneResponse<IDeviceChooseContainer>(false, DefaultDeviceChooseImpl())

        override fun getDeviceChooseContainer(): PlugSceneResponse<IDeviceChooseContainer> = defaultResponse
    }
}
