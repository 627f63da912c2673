/*
 * Checks a scene's delete and add actions device by device and records each device's outcome as a
 * string resource id, in a success map or a failure map. execute groups the actions by device id
 * and drops devices that are missing or not online. It then clears the deleted actions, either in
 * one group call or per device, adds the remaining devices to a group and writes their actions.
 * The two maps are instance state that every helper writes into; execute empties them first and
 * hands them to the result.
 */
package com.calverex.smart.scene.core.domain.device

import com.alibaba.fastjson.JSON
import com.calverex.smart.scene.core.R
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.repository.api.DeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withTimeoutOrNull

class ValidateSceneWithoutGatewayUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<ValidateSceneWithoutGatewayParam, ValidateSceneWithoutGatewayResult>(dispatcher) {

    /**
     * Device id to string resource id. A later write for the same id replaces an earlier one, and
     * one id can sit in both maps, for example success from the delete path and failure from the
     * add path.
     */
    val sucDevIdMap: MutableMap<String, Int> = mutableMapOf()
    val failDevIdMap: MutableMap<String, Int> = mutableMapOf()

    override suspend fun execute(parameters: ValidateSceneWithoutGatewayParam): ValidateSceneWithoutGatewayResult {
        val deleteDevGroup = LinkedHashMap<String, MutableList<SceneAction>>()
        val addActions = LinkedHashMap<String, MutableList<SceneAction>>()
        // The maps outlive a call, so without clearing them one run's outcomes would leak into the
        // next.
        sucDevIdMap.clear()
        failDevIdMap.clear()
        parameters.deleteActions?.forEach { action ->
            if (action.isDevDelMark) {
                sucDevIdMap[action.entityId] =
                    transferErrorCode(ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_SUCCESS.type)
            } else {
                val ownId = action.entityId
                val device = DeviceUtil.getDevice(ownId)
                // A null isOnline counts as offline, the same as false.
                if (device == null || device.isOnline != true) {
                    failDevIdMap[ownId] =
                        transferErrorCode(ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_DEVICE_OFFLINE.type)
                    return@forEach
                }
                // The LinkedHashMap gathers every action of one device under its id in first-seen
                // order, so each device gets a single call with all its actions.
                if (deleteDevGroup.containsKey(ownId)) {
                    deleteDevGroup[ownId]!!.add(action)
                } else {
                    deleteDevGroup[ownId] = mutableListOf(action)
                }
            }
        }
        // Add actions are not checked for isDevDelMark; each one goes through the online check.
        parameters.addActions?.forEach { action ->
            val ownId = action.entityId
            val device = DeviceUtil.getDevice(ownId)
            if (device == null || device.isOnline != true) {
                failDevIdMap[ownId] = transferErrorCode(ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_DEVICE_OFFLINE.type)
                return@forEach
            }
            if (addActions.containsKey(ownId)) {
                addActions[ownId]!!.add(action)
            } else {
                addActions[ownId] = mutableListOf(action)
            }
        }
        if (deleteDevGroup.isNotEmpty()) {
            val btnId: Int = parameters.btnId
            val localId: String = parameters.localId
            // Deleting the whole scene uses one group-level clear; every other action type clears
            // each device on its own.
            when (parameters.actionType) {
                ValidateSceneActionEnum.ACTION_DELETE_SCENE -> {
                    deleteScene(deleteDevGroup, btnId, localId)
                }
                else -> {
                    deleteActionInDev(deleteDevGroup, btnId, localId)
                }
            }
        }
        // Both branches return the same result; only the add-and-write side effects differ.
        return if (addActions.isNotEmpty()) {
            addDevInGroup(addActions)
            writeActionInDev(addActions, parameters.btnId, parameters.localId)
            ValidateSceneWithoutGatewayResult(sucDevIdMap,
                failDevIdMap, parameters.actionType)
        } else {
            ValidateSceneWithoutGatewayResult(sucDevIdMap,
                failDevIdMap, parameters.actionType)
        }
    }

    private suspend fun addDevInGroup(addActions: MutableMap<String, MutableList<SceneAction>>) {
        // Each returned pair's first element is a device id that failed. It is removed from
        // addActions so writeActionInDev skips it.
        val result = deviceRepository.addDevInGroup(addActions.keys.toList())
        result.forEach {
            failDevIdMap[it.first] = transferErrorCode(ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_FAIL.type)
            addActions.remove(it.first)
        }
    }

    private suspend fun deleteActionInDev(
        actions: Map<String, List<SceneAction>>,
        btnId: Int,
        localId: String
    ) {
        actions.forEach { map ->
            val properties = linkedMapOf<String, Any>()
            // Properties are merged, so a later action's key replaces an earlier one's. For
            // example, {"1":true} and then {"1":false,"2":5} send {"1":false,"2":5}.
            for (sceneAction in map.value) {
                val propertyMap: Map<String, Any> = sceneAction.executorProperty
                properties.putAll(propertyMap)
            }
            // Waits at most 3000 ms per device. withTimeoutOrNull gives null on timeout, and null
            // is then recorded as a time-out.
            val result = withTimeoutOrNull(3000) {
                val realDps = JSON.toJSONString(properties)
                // A device no longer found is sent an empty node id.
                val nodeId = DeviceUtil.getDevice(map.key)?.nodeId ?: ""
                deviceRepository.clearSceneInDev(btnId, localId, realDps, nodeId)
            }
            // An empty reply means success. A numeric reply is treated as the device's error code.
            // A reply that is not a number, like "err", makes toInt throw and is recorded as
            // VALIDATE_RESULT_FAIL.
            if (result == null) {
                failDevIdMap[map.key] =
                    transferErrorCode(ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_TIME_OUT.type)
            } else if (result.isNotEmpty()) {
                try {
                    val errorCode = result.toInt()
                    failDevIdMap[map.key] = transferErrorCode(errorCode)
                } catch (e: Exception) {
                    failDevIdMap[map.key] =
                        transferErrorCode(ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_FAIL.type)
                }
            } else {
                sucDevIdMap[map.key] =
                    transferErrorCode(ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_SUCCESS.type)
            }
        }
    }


    private suspend fun deleteScene(
        actions: Map<String, List<SceneAction>>,
        btnId: Int,
        localId: String
    ) {
        // Node ids follow the key order of actions; an unknown device becomes an empty string.
        val deleteSceneIds = actions.keys.map {
            DeviceUtil.getDevice(it)?.nodeId ?: ""
        }
        // There is no timeout wrapper here, but a null reply is still recorded as a time-out for
        // every device.
        val result = deviceRepository.clearSceneInGroup(btnId, localId, deleteSceneIds)
        if (result == null) {
            actions.forEach {
                failDevIdMap[it.key] =
                    transferErrorCode(ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_TIME_OUT.type)
            }
        } else if (result.isNotEmpty()) {
            actions.forEach { map ->
                val nodeId = DeviceUtil.getDevice(map.key)?.nodeId ?: ""
                // A device whose node id appears in the reply fails; every other device in the
                // group succeeds.
                if (result.contains(nodeId)) {
                    failDevIdMap[map.key] =
                        transferErrorCode(ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_FAIL.type)
                } else {
                    sucDevIdMap[map.key] =
                        transferErrorCode(ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_SUCCESS.type)
                }
            }
        } else {
            // An empty reply means every device in the group succeeded.
            actions.forEach {
                sucDevIdMap[it.key] =
                    transferErrorCode(ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_SUCCESS.type)
            }
        }
    }

    // Maps a validation result code to the string resource describing it.
    private fun transferErrorCode(errorCode: Int): Int {
        // Codes with no branch, such as an unexpected number parsed from a device reply, fall
        // through to the same generic failure text as VALIDATE_RESULT_FAIL.
        return when (errorCode) {
            ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_DEVICE_OFFLINE.type -> {
                R.string.scene_device_offline
            }
            ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_TIME_OUT.type -> {
                R.string.scene_device_time_out
            }
            ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_FAIL.type -> {
                R.string.scene_validate_fail
            }

            ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_DP_SIZE_OVER_LIMIT.type -> {
                R.string.scene_validate_dp_size_full
            }

            ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_DP_LENGTH_OVER_LIMIT.type -> {
                R.string.scene_validate_dp_length_over_limit
            }

            ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_DP_NUM_OVER_LIMIT.type -> {
                R.string.scene_validate_dp_num_over_max
            }
            ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_SUCCESS.type -> {
                R.string.scene_device_add_success
            }
            else -> {
                R.string.scene_validate_fail
            }
        }
    }

    private suspend fun writeActionInDev(
        actions: Map<String, List<SceneAction>>,
        btnId: Int,
        localId: String
    ) {
        // This works like deleteActionInDev but writes instead of clearing. It only sees devices
        // that were online and that addDevInGroup did not reject, with the same 3000 ms limit and
        // the same reading of the reply.
        actions.forEach { map ->
            val properties = linkedMapOf<String, Any>()
            for (sceneAction in map.value) {
                val propertyMap: Map<String, Any> = sceneAction.executorProperty
                properties.putAll(propertyMap)
            }
            // On timeout the write is abandoned and only a time-out is recorded. The success map
            // stays untouched for that device unless an earlier marked delete action already
            // placed it there.
            val result = withTimeoutOrNull(3000) {
                val dps = JSON.toJSONString(properties)
                val nodeId = DeviceUtil.getDevice(map.key)?.nodeId ?: ""
                deviceRepository.writeSceneInDev(btnId, localId, dps, nodeId)
            }
            if (result == null) {
                failDevIdMap[map.key] =
                    transferErrorCode(ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_TIME_OUT.type)
            } else if (result.isNotEmpty()) {
                try {
                    val errorCode = result.toInt()
                    failDevIdMap[map.key] = transferErrorCode(errorCode)
                } catch (e: Exception) {
                    failDevIdMap[map.key] =
                        transferErrorCode(ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_FAIL.type)
                }
            } else {
                sucDevIdMap[map.key] =
                    transferErrorCode(ValidateSceneWithoutGatewayCodeEnum.VALIDATE_RESULT_SUCCESS.type)
            }
        }
    }

}
