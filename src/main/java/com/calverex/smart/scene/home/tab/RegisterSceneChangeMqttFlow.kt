/*
 * Feeds scene-change MQTT events into a producer channel. It registers a SceneChangeMqttCallback
 * that sends into this channel, then suspends in awaitClose until the flow is cancelled. At that
 * point it unregisters the same callback instance.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.DeviceUtil
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<SceneChange>.registerSceneChangeMqttProducer() {
    val callback = SceneChangeMqttCallback(this)
    val instance = DeviceUtil.sceneService;
    // If the scene service is null, nothing is registered, yet the producer still waits in
    // awaitClose.
    instance?.executeService()?.registerDeviceMqttListener(callback)

    L.i(
        "SceneHomeViewModel",
        "registerDeviceMqttListener to monitor scene change mqtt."
    )

    // The close handler removes the listener registered above.
    awaitClose {
        L.e(
            "SceneHomeViewModel",
            "monitor sceneChange flow close, unRegisterDeviceMqttListener"
        )
        instance?.executeService()?.unRegisterDeviceMqttListener(callback)
    }
}
