/*
 * Builds the devices and groups an action can target, groups them by home room and passes the
 * result to the view model's filterDevice. The incoming scene decides whether groups are offered
 * and whether devices are limited to ZigBee sub-devices on one mesh. Rooms come from
 * RelationUtil's home room map, and each keeps only items found in the action list.
 */
package com.calverex.smart.scene.device.choose

import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.RoomData
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.DeviceChooseType
import com.calverex.smart.scene.model.constant.DeviceType
import com.calverex.smart.scene.model.constant.PanelType
import com.calverex.smart.scene.model.device.ActionDeviceGroupId
import com.calverex.smart.scene.model.device.DeviceChooseItem
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import kotlinx.coroutines.flow.FlowCollector

class ActionDeviceListCollector(
    private val deviceGroupIdList: ActionDeviceGroupId?,
    private val viewModel: DeviceChooseViewModel,
    private val bizType: Int,
    private val zigbeeDevId: String?
) : FlowCollector<Result<NormalScene>> {

    override suspend fun emit(value: Result<NormalScene>) {
        // With a null deviceGroupIdList both lists stay empty, so every room is handed over with
        // no items.
        val actionDeviceIds = mutableListOf<String>()
        val actionDeviceItems = mutableListOf<DeviceChooseItem>()
        deviceGroupIdList?.let {
            actionDeviceIds.addAll(it.deviceIds ?: emptyList())
            // Restricted mode needs the scene to be bound to a panel or a zigbee id to be given,
            // and also needs the scene's panelType to equal the NOT_ALL_DEVICES ordinal; in that
            // mode groups are left out entirely.
            val isNotAllDevices =
                (value.data?.isBoundForPanel == true || !zigbeeDevId.isNullOrEmpty()) &&
                    value.data?.panelType == PanelType.NOT_ALL_DEVICES.ordinal
            if (!isNotAllDevices) {
                actionDeviceIds.addAll(it.groupIds?.map { id -> id.toString() } ?: emptyList())
                // Group ids with no group found are dropped, and groups are ordered newest first
                // by time; they are added before devices, so they lead the list.
                actionDeviceItems.addAll(
                    it.groupIds
                        ?.mapNotNull { groupId -> DeviceUtil.getGroupDevice(groupId) }
                        ?.sortedByDescending { groupBean -> groupBean.time }
                        ?.map { groupBean ->
                            DeviceChooseItem(
                                type = DeviceChooseType.DEVICE_CHOOSE_ACTION,
                                name = groupBean.name ?: "",
                                id = groupBean.id.toString(),
                                iconUrl = groupBean.iconUrl ?: "",
                                deviceType = DeviceType.GROUP_DEVICE
                            )
                        }
                        ?: emptyList()
                )
            }
            // Null actions are dropped too, because a null isDevDelMark does not equal false.
            val actions =
                (value.data?.actions?.filter { action -> action?.isDevDelMark == false }
                    ?: listOf())
            // The given zigbee id wins over the first remaining action's entity id; the mesh of
            // this device is the one restricted mode matches against.
            val targetDevId = zigbeeDevId ?: actions.firstOrNull()?.entityId ?: ""
            val meshId = DeviceUtil.getDevice(targetDevId)?.meshId
            actionDeviceItems.addAll(
                deviceGroupIdList.deviceIds
                    ?.mapNotNull { devId ->
                        DeviceUtil.getDevice(devId)
                    }
                    ?.sortedByDescending { deviceBean -> deviceBean.time }
                    ?.filter { deviceBean ->
                        isNotAllDevices.not() || deviceBean.isZigBeeSubDev && meshId.isNullOrBlank().not() && deviceBean.meshId == meshId
                    }
                    ?.map { deviceBean ->
                        DeviceChooseItem(
                            type = DeviceChooseType.DEVICE_CHOOSE_ACTION,
                            name = deviceBean.name ?: "",
                            id = deviceBean.devId ?: "",
                            iconUrl = deviceBean.iconUrl ?: "",
                            deviceType = DeviceType.COMMON_DEVICE
                        )
                    }
                    ?: emptyList()
            )
        }

        val roomDeviceListMap = mutableMapOf<RoomData, List<DeviceChooseItem>>()
        // Each room's list keeps only items that equal an entry of actionDeviceItems, keeping the
        // room's own order.
        val filterDeviceListMap = RelationUtil.getHomeDeviceGroupRooms().mapValues { value ->
            value.value.filter { deviceItem ->
                actionDeviceItems.contains(deviceItem)
            }
        }
        val mutableMap = filterDeviceListMap.toMutableMap()
        // the room with id -1 lists every action device
        val firstOrNull = mutableMap.keys.firstOrNull { it.roomId == -1L }
        firstOrNull?.let {
            mutableMap[it] = actionDeviceItems
        }
        roomDeviceListMap.putAll(mutableMap)
        viewModel.filterDevice(roomDeviceListMap, viewModel.deviceChooseContainer, false, bizType)
    }

}
