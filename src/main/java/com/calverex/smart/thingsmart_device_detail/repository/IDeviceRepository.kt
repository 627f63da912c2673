package com.calverex.smart.thingsmart_device_detail.repository

import android.content.Context
import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device.detail.bean.RecommendGoodsBean
import com.calverex.smart.panel.ota.enums.OTACheckStatusEnum

/** The device detail page's cloud requests about one device; onDestroy drops those still running. */
interface IDeviceRepository {
    fun onDestroy()

    /** The device's firmware check: what the cloud's firmware list for it says, or null when the check failed. */
    suspend fun checkOtaUpdateStatus(context: Context, devId: String): OTACheckStatusEnum?

    /** Whether the cloud can remind the owner when this device goes offline; null when the cloud could not be asked. */
    suspend fun getIsSupportOffLine(devId: String): Boolean?

    /** Whether the device's offline reminder is on; null when the cloud could not be asked. */
    suspend fun getOffLineWarnStatus(devId: String): Boolean?

    /** Switches the device's offline reminder; true when the cloud took it. */
    suspend fun uploadOffLineWarnStatus(devId: String, enable: Boolean): Boolean?

    /** The notice shown once a reminder is switched on; null when the cloud gave none. */
    suspend fun getOffLineWarnText(): String?

    /** Whether this gateway's sub-devices can move to another gateway; null when the cloud could not be asked. */
    suspend fun queryGatewayEnable(gwId: String): Boolean?

    /** Whether the product has a manual to show on the device page, and its address; null when the cloud could not be asked. */
    suspend fun queryShowInstruction(productId: String): InstructionBean?

    /** Whether this gateway's remote controls (virtual sub-devices) can be shown or hidden; null when the cloud could not be asked. */
    suspend fun checkSupportRemoteControl(devId: String): Boolean?

    /** Whether the mall of the user's site sells goods for the product, and the page that shows them; null when the cloud could not be asked. */
    suspend fun querySupportRecommendGoods(countryCode: String, productId: String): RecommendGoodsBean?

    /** Whether the device may be rated by its user; null when the cloud could not be asked. */
    suspend fun queryEvaluationEnable(devId: String): Boolean?
}
