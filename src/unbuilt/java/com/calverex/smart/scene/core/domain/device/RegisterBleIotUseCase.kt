/*
 * Answers Bluetooth IoT requests that arrive through ExtRepository. Once enabled, a listener
 * routes each request by subCmd: 1 returns the owner's manual scene list, 2 runs one manual scene,
 * and any other value gets an error reply. Each reply is a response object serialized through
 * parseResponse, then wrapped in a BleIotData that keeps the request's actionType, subCmd and
 * packetMaxSize, and published back to the same devId. Scene replies are built only when
 * actionType is 0 and the device's ownerId equals the family relation id.
 */
package com.calverex.smart.scene.core.domain.device

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.scene.core.di.ApplicationScope
import com.calverex.smart.scene.core.domain.MediatorUseCase
import com.calverex.smart.scene.core.domain.execute.ExecuteManualUseCase
import com.calverex.smart.scene.core.domain.home.LoadSceneListByTypeUseCase
import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.device.BleIotData
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.scene.repository.api.ExtRepository
import com.calverex.smart.scene.repository.api.FamilySettingRepository
import java.nio.ByteOrder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RegisterBleIotUseCase @Inject constructor(
    private val extRepository: ExtRepository,
    private val familySettingRepository: FamilySettingRepository,
    private val executeManualUseCase: ExecuteManualUseCase,
    private val loadSceneListByTypeUseCase: LoadSceneListByTypeUseCase,
    @ApplicationScope val applicationScope: CoroutineScope,
) : MediatorUseCase<Boolean, Unit>() {
    /**
     * Routes a request by subCmd: 1 goes to the scene list reply, 2 to scene execution, and any
     * other value straight to an error reply.
     */
    private val bleIotDataListener = { devId: String, data: BleIotData ->
        if (data.subCmd == 1 || data.subCmd == 2) {
            if (data.subCmd == 1) sendSceneList(devId, data) else sendExecuteResult(devId, data)
        } else {
            sendErrorResponse(devId, data)
        }
    }

    /**
     * Passing true attaches the listener and false detaches it, so requests are answered only
     * after a call with true.
     */
    override fun execute(parameters: Boolean) {
        if (parameters) {
            extRepository.registerBleIotDataListener(bleIotDataListener)
        } else {
            extRepository.unregisterBleIotDataListener()
        }
    }

    // Request payload: byte 0 = count, bytes 1..2 = title length, bytes 4..7 = signature (big endian)
    private fun sendSceneList(devId: String, data: BleIotData) {
        // The signature occupies bytes 4..7, so a shorter payload would make copyOfRange throw; it
        // gets an error reply instead.
        if (data.data.size < 8) {
            sendErrorResponse(devId, data)
            return
        }
        val actionType = data.actionType
        // Masking reads the count as unsigned 0..255, so a byte 0xFF becomes 255 rather than -1.
        val count = data.data[0].toInt() and 0xFF
        val refreshKeyBytes = data.data.toByteArray().copyOfRange(1, 3)
        // Only bytes 1 and 2 form the short; the 0xFFFF mask applied later keeps 0x80 0x00 at
        // 32768 rather than a negative value.
        val titleLength = BleActionUtil.bytes2short(refreshKeyBytes, ByteOrder.BIG_ENDIAN)
        val signatureBytes = data.data.toByteArray().copyOfRange(4, 8)
        val signature = BleActionUtil.bytes2int(signatureBytes, ByteOrder.BIG_ENDIAN)
        // The reply is built and published in a coroutine, so the listener returns before scenes
        // are loaded.
        applicationScope.launch {
            val response = getManualScenes(devId, count, signature, titleLength.toInt() and 0xFFFF, actionType)
            val iotData = BleIotData(actionType,response.parseResponse.asList(),data.subCmd,data.packetMaxSize)
            extRepository.publishIoTData(devId,iotData)
        }
    }

    private fun sendExecuteResult(devId: String, data: BleIotData) {
        applicationScope.launch {
            if (data.data.isEmpty()) {
                sendErrorResponse(devId, data)
                return@launch
            }
            val actionType = data.actionType
            val response = getExecuteResponse(devId, data)
            val iotData = BleIotData(actionType,response.parseResponse.toList() ,data.subCmd,data.packetMaxSize)
            extRepository.publishIoTData(devId,iotData)
        }

    }

    private suspend fun getManualScenes(
        devId: String,
        count: Int,
        signature: Int,
        titleLength: Int,
        actionType: Int
    ): ManualSceneResponse {
        val response = ManualSceneResponse()

        // A non-zero actionType is refused with statusCode 2 and no refresh.
        if (actionType != 0) {
            response.success = 1
            response.statusCode = 2
            response.refresh = 0
            return response
        }
        val device = DeviceUtil.getDevice(devId)
        val relationId = familySettingRepository.getRelationId()
        // StatusCode 3 covers an unknown device, a device with no owner, and an owner different
        // from the relation id compared as a string.
        if (device == null || device.ownerId == null || !TextUtils.equals(
                relationId.toString(),
                device.ownerId
            )
        ) {
            response.success = 1
            response.statusCode = 3
            response.refresh = 0
            return response
        }
        val scenesResult =
            loadSceneListByTypeUseCase((relationId to SceneType.SCENE_TYPE_MANUAL))
        // A failed load and null data both fall back to an empty list, so an empty scene list is
        // signed and sent rather than an error.
        val manualScenes = if (scenesResult.succeeded) {
            scenesResult.data
        } else {
            emptyList()
        } ?: ArrayList<NormalScene>()
        val sceneList = ArrayList<List<String>>()
        // A count of 0 means all scenes. With 5 scenes, count 3 sends the first 3, and count 10
        // sends all 5.
        val temp = if (count == 0 || manualScenes.size <= count) {
            ArrayList(manualScenes)
        } else {
            manualScenes.subList(0, count)
        }
        for (scene in temp) {
            with(sceneList) {
                add(
                    ArrayList<String>(2).apply {
                        add(scene.id)
                        add(scene.name)
                    }
                )
            }
        }
        // The signature is the CRC32 of the JSON list of [id, name] pairs before names are
        // shortened, and it is compared with the value the device sent.
        val sceneBytes = JSON.toJSONBytes(sceneList)
        var crc32 = BleActionUtil.crc32Encode(sceneBytes)
        // On a mismatch the reply sets refresh 1 and carries the new signature and list. On a
        // match it sets refresh 0 and sends no scenes.
        if (crc32 != signature) {
            response.success = 0
            response.statusCode = 0
            response.refresh = 1
            response.signature = crc32
            val finalScenes = ArrayList<ManualSceneResponse.ManualScene>()
            for (scene in temp) {
                val item = ManualSceneResponse.ManualScene()
                item.id = (scene.id)
                if (!TextUtils.isEmpty(scene.name)) {
                    // Half of titleLength is the character limit, so titleLength 20 cuts names to
                    // 10 characters.
                    if (scene.name.length <= titleLength / 2) {
                        item.name = scene.name
                    } else {
                        item.name = scene.name.substring(0, titleLength / 2)
                    }
                } else {
                    item.name = ""
                }
                finalScenes.add(item)
            }
            response.sceneList = finalScenes
        } else {
            response.success = 0
            response.statusCode = 0
            response.refresh = 0
        }
        return response
    }

    private suspend fun getExecuteResponse(devId: String, data: BleIotData): ExecuteResponse {
        val dataBytes = data.data.toByteArray()
        // Byte 0 is skipped and the scene id is decoded from the rest. Empty payloads are turned
        // away in sendExecuteResult before this point.
        val copyOfRange = dataBytes.copyOfRange(1, dataBytes.size)
        val sceneId = BleActionUtil.getSceneId(copyOfRange)
        val response = ExecuteResponse()
        // The request bytes are carried back in the reply.
        response.originData = dataBytes
        if (data.actionType != 0) {
            response.success = 1
            response.statusCode = 2
            return response
        }
        val device = DeviceUtil.getDevice(devId)
        val relationId = familySettingRepository.getRelationId()
        if (device == null || device.ownerId == null || !TextUtils.equals(
                relationId.toString(),
                device.ownerId
            )
        ) {
            response.success = 1
            response.statusCode = 3
            return response
        }
        val scenesResult =
            loadSceneListByTypeUseCase((relationId to SceneType.SCENE_TYPE_MANUAL))
        val manualScenes = if (scenesResult.succeeded) {
            scenesResult.data
        } else {
            emptyList()
        }
        // StatusCode 4 is used both when there are no manual scenes and when the id matches none
        // of them.
        if (manualScenes.isNullOrEmpty()) {
            response.success = 1
            response.statusCode = 4
            return response
        }
        // When ids repeat, findLast picks the last matching scene.
        val sceneModel = manualScenes.findLast {
            it.id == sceneId
        }
        if (sceneModel == null) {
            response.success = 1
            response.statusCode = 4
            return response
        }
        // A run that succeeds gives success 0 and statusCode 0, and a failed run gives success 1
        // and statusCode 1.
        val executeResult = executeManualUseCase(sceneModel)
        if (executeResult.succeeded) {
            response.success = 0
            response.statusCode = 0
        } else {
            response.success = 1
            response.statusCode = 1
        }
        return response
    }

    /**
     * Builds a generic failure with success 1 and statusCode 1, keeping the request's actionType,
     * subCmd and packetMaxSize. It runs on the listener's thread when called from the listener and
     * inside the coroutine when called from sendExecuteResult.
     */
    private fun sendErrorResponse(devId: String, data: BleIotData) {
        val response = ExecuteResponse().apply {
            statusCode = 1
            success = 1
        }
        extRepository.publishIoTData(devId, BleIotData(data.actionType,response.parseResponse.asList(),data.subCmd,data.packetMaxSize))
    }


}
