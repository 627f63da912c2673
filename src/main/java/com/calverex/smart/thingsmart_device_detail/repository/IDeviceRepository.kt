package com.calverex.smart.thingsmart_device_detail.repository

import android.content.Context
import com.calverex.smart.panel.ota.enums.OTACheckStatusEnum

/** The device detail page's cloud requests about one device; onDestroy drops those still running. */
interface IDeviceRepository {
    fun onDestroy()

    /** The device's firmware check: what the cloud's firmware list for it says, or null when the check failed. */
    suspend fun checkOtaUpdateStatus(context: Context, devId: String): OTACheckStatusEnum?
}
