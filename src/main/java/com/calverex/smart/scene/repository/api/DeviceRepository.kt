package com.calverex.smart.scene.repository.api

import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList
import com.calverex.smart.scene.model.device.ActionDeviceGroupId
import com.calverex.smart.scene.model.device.FaceDeviceMember
import com.calverex.smart.scene.model.device.StandardSceneInfo
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.rn.WithoutGatewayParamBean
import com.calverex.smart.scene.source.bean.FunctionsWithLightAdvancedAbilityBean
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * @description The Device repository interface.
 */
interface DeviceRepository {

    /**
     * Get all the device dp of the status condition.
     *
     * @param devId The device id.
     */
    suspend fun getStatusConditionDeviceDpAll(
        devId: String
    ): List<ConditionItemDetail>

    /**
     * Get all the device id of the status condition.
     *
     * @param relationId The family id.
     */
    suspend fun getStatusConditionDeviceIdAll(
        relationId: Long? = null
    ): List<String>

    /**
     * Get all the device id of the condition.
     *
     * @param relationId The family id.
     */
    suspend fun getConditionDeviceIdAll(
        relationId: Long? = null
    ): List<String>

    /**
     * Get all the device dp of the condition.
     *
     * @param devId The device id.
     */
    suspend fun getConditionDeviceDpAll(
        devId: String
    ): List<ConditionItemDetail>

    /**
     * Get the available devices under a group.
     */
    suspend fun getDevOptionalListUnderGroup(): List<DeviceBean>

    /**
     * Get the currently supported face devices.
     *
     * @param relationId The family id.
     */
    suspend fun getFaceDeviceIdAll(
        relationId: Long? = null
    ): List<String>

    /**
     * Get the currently supported lock devices.
     *
     * @param relationId The family id.
     */
    suspend fun getLockDeviceIdAll(
        relationId: Long? = null
    ): List<String>

    /**
     * Get all face device member.
     *
     * @param relationId The family id.
     */
    suspend fun getFaceMemberAll(
        relationId: Long? = null
    ): Result<List<FaceDeviceMember>>

    /**
     * Get the device ids of the scene actions.
     *
     * @param relationId The family id.
     */
    suspend fun getActionDeviceIdAll(
        relationId: Long? = null
    ): ActionDeviceGroupId?

    /**
     * Get all the device dp of the action.
     *
     * @param devId The device id.
     */
    suspend fun getActionDeviceDpAll(
        devId: String
    ): List<ActionDeviceDataPointList>

    /**
     * Get all the device dp of the action.
     *
     * @param devId The device id.
     * @param productId The production id.
     */
    suspend fun getActionDeviceDpAllWithLightAdvanceAbility(
        devId: String,
        productId: String
    ): FunctionsWithLightAdvancedAbilityBean

    /**
     * Get all the device dp of the action group.
     *
     * @param groupId The group id.
     */
    suspend fun getActionGroupDeviceDpAll(
        groupId: String
    ): List<ActionDeviceDataPointList>

    /**
     * Get all the device dp of the action group.
     *
     * @param groupId The group id.
     * @param productId The production id.
     */
    suspend fun getActionGroupDeviceDpAllWithLightAdvanceAbility(
        groupId: String,
        productId: String
    ): FunctionsWithLightAdvancedAbilityBean

    /**
     * Map a group id from several devices id.
     *
     * @param devIds The device id list.
     */
    suspend fun addDevInGroup(
        devIds: List<String>
    ): List<Pair<String, String>>

    /**
     * The extra infrared data.
     */
    var infraredExt: Map<String, Map<String, String>>?

    /**
     * Get the bluetooth mesh device standardInfo.
     */
    suspend fun getStandardInfo(
        deviceIds: List<String>,
    ): List<StandardSceneInfo>

    /**
     * Pass through by local.
     */
    suspend fun passThroughByLocal(
        ability: String,
        type: Int,
        clientId: String,
        devId: String,
        action: Int
    ): Boolean

    /**
     * Clear scene in device.
     */
    suspend fun clearSceneInDev(
        ability: Int,
        clientId: String,
        devId: String,
        type: String
    ): String?

    /**
     * write scene in device.
     */
    suspend fun writeSceneInDev(
        ability: Int,
        clientId: String,
        devId: String,
        type: String
    ): String?

    /**
     * Clear scene in group.
     */
    suspend fun clearSceneInGroup(
        ability: Int,
        clientId: String,
        devIds: List<String>
    ): List<String>?

    /**
     * Init device group builder.
     */
    suspend fun initDevGroupBuilder(
        bean: WithoutGatewayParamBean
    ): Unit?
}
