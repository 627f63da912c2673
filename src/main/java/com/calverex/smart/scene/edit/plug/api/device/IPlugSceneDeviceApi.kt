package com.calverex.smart.scene.edit.plug.api.device

import com.calverex.smart.scene.edit.plug.api.device.protocol.IDeviceChooseContainer
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse

/**
 * Where a plug shapes the device chooser of the scene editor: which devices a condition or an
 * action may pick. The response always carries a container; consume tells whether a plug took
 * over.
 */
interface IPlugSceneDeviceApi {
    fun getDeviceChooseContainer(): PlugSceneResponse<IDeviceChooseContainer>
}
