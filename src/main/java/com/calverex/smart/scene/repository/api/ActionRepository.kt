package com.calverex.smart.scene.repository.api

import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.action.LinkLightScene
import com.calverex.smart.scene.model.action.SMSServiceInfo
import com.calverex.smart.scene.model.action.ServiceInfo
import com.calverex.smart.scene.model.action.ServiceLeftTime
import com.calverex.smart.scene.model.action.VoiceServiceInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * @description The Action repository interface.
 */
interface ActionRepository {

    /**
     * Get whether security is supported.
     */
    suspend fun getSupportSecurity(): Boolean

    /**
     * Get the link show light scene.
     *
     * @param relationId The family id.
     */
    suspend fun getLinkShowLightScene(
        relationId: Long? = null,
    ): ArrayList<LinkLightScene>?

    /**
     * Get all phone call device.
     */
    suspend fun getAddServiceAll(): List<ServiceInfo>

    /**
     * Validate a phone number.
     *
     * @param mobile The phone number.
     */
    suspend fun getMobileInfo(mobile: String): VoiceServiceInfo?

    /**
     * Get the left times for phone call.
     */
    suspend fun getMobileLeftTimes(): ServiceLeftTime?

    /**
     * Get the left times for SMS.
     */
    suspend fun getSMSLeftTimes(): ServiceLeftTime?

    /**
     * Validate a phone number.
     *
     * @param mobile The phone number.
     */
    suspend fun getSMSInfo(mobile: String): SMSServiceInfo?

    /**
     * Get the extend action list.
     */
    suspend fun getActionsExtendList(): List<ActionItem>

    /**
     * Get the extend action list flow.
     */
    val actionsExtendList: StateFlow<List<ActionItem>>

    /**
     * Get the security switch flow.
     */
    val securitySwitch: StateFlow<Boolean>
}
