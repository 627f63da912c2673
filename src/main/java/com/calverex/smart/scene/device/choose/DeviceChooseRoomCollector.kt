/*
 * Stores the successful room-to-device map on the view model, wrapping each room's item list in
 * its own MutableStateFlow so each room can be observed and updated separately.
 */
package com.calverex.smart.scene.device.choose

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.RoomData
import com.calverex.smart.scene.model.device.DeviceChooseItem
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class DeviceChooseRoomCollector(
    private val viewModel: DeviceChooseViewModel
) : FlowCollector<Result<Map<RoomData, List<DeviceChooseItem>>>> {

    override suspend fun emit(
        value: Result<Map<RoomData, List<DeviceChooseItem>>>
    ) {
        // A result that has not succeeded is ignored, so the view model keeps whatever map it held
        // before.
        if (value.succeeded) {
            L.d("EditScene", "original roomDeviceListMap.values has been react.")
            // The whole map is replaced on each success rather than merged, so rooms missing from
            // the new result disappear.
            viewModel.roomDevListMap = value.data!!.mapValues { (_, deviceItemList) ->
                MutableStateFlow(deviceItemList)
            }
        }
    }

}
