/*
 * Pairs one room with its possibly null list of devices.
 */
package com.calverex.smart.scene.edit.plug.api.device.bean

data class SceneDeviceChoosePageData(
    val sceneRoomData: SceneRoomData,
    val sceneDeviceData: List<SceneDeviceData>?
)
