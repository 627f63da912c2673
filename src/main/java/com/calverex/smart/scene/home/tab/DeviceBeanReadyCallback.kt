/*
 * Turns device data readiness into a flow signal. When device and group lists arrive, it sends one
 * success into the producer channel, but only the first time for the current relation id. The view
 * model's shared map records that relation as seen but not yet handled (false).
 * DeviceBeanReadyCollector later reads that entry and flips it to true.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.device.list.api.data.OnDeviceDataReadyCallback
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure

class DeviceBeanReadyCallback(
    private val viewModel: SceneHomeViewModel,
    private val producerScope: ProducerScope<Result.Success<Boolean>>
) : OnDeviceDataReadyCallback {
    override fun onDeviceReady(
        devices: List<DeviceBean>,
        groups: List<GroupBean>
    ) {
        val deviceBeanReadyMap: MutableMap<Long, Boolean> = viewModel.deviceBeanReadyMap
        // Later callbacks for the same relation are ignored, so each relation id sends at most
        // once while its key stays in the map.
        if (!deviceBeanReadyMap.containsKey(RelationUtil.getRelationId())) {
            viewModel.deviceBeanReadyMap[RelationUtil.getRelationId()] = false

            // trySend does not suspend; if the channel is closed or cannot take the value, the
            // failure is only logged and the signal is lost.
            producerScope.trySend(Result.Success(true)).onFailure { t ->
                L.e(
                    "SceneHomeViewModel",
                    "onDeviceReady{" +
                            "rId: " + RelationUtil.getRelationId() + "} "
                            + "Downstream has been cancelled or failed, "
                            + "t: "
                            + t?.message,
                    t
                )
            }
        }
    }
}
