package com.calverex.smart.device_detail.utils

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.bean.ArcherSortBean
import com.calverex.smart.device_detail.utils.DeviceDetailConstant.EXTRA_IS_GROUP
import com.calverex.smart.device_detail.utils.DeviceDetailConstant.EXTRA_PANEL_DEV_ID
import com.calverex.smart.device_detail.utils.DeviceDetailConstant.EXTRA_PANEL_GROUP_ID
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.statapi.StatService

/**
 * Analytics for the device detail page: the cells shown, a cell tapped, a page opened from a cell.
 * Events go to the registered StatService; without one they are dropped.
 */
object StatUtil {

    private const val EVENT_SUB_FUNCTION_LIST = "device_detail_sub_function_list"
    private const val EVENT_SUB_FUNCTION_CLICK = "device_detail_sub_function_click"
    private const val EVENT_OPEN_PAGE = "device_detail_open_page"

    private fun statService(): StatService? =
        MicroContext.getServiceManager().findServiceByInterface(StatService::class.java.name)

    fun setStatEvent(eventId: String, params: Map<String, String>) {
        statService()?.event(eventId, params)
    }

    fun setStatOpenPageEvent(pageName: String) {
        setStatEvent(EVENT_OPEN_PAGE, mapOf("page" to pageName))
    }

    /** A tap on the cell [function] of the device the page ([viewModel]) shows. */
    fun setSubFunctionEvent(function: String, viewModel: ViewModel, deviceBean: DeviceBean?) {
        val params = HashMap<String, String>()
        params["function"] = function
        deviceBean?.let {
            params["devId"] = it.devId ?: ""
            params["pid"] = it.productId ?: ""
        }
        setStatEvent(EVENT_SUB_FUNCTION_CLICK, params)
    }

    /** The cells loaded on the page, by name in page order, for the device or group in [extras]. */
    fun setSubFunctionListEvent(cells: List<ArcherSortBean>, extras: Bundle?) {
        val params = HashMap<String, String>()
        params["functions"] = cells.sortedBy { it.order }.joinToString(",") { it.name }
        extras?.let {
            params["devId"] = it.getString(EXTRA_PANEL_DEV_ID) ?: ""
            params["is_group"] = if (it.getBoolean(EXTRA_IS_GROUP)) "1" else "0"
            params["groupId"] = it.getLong(EXTRA_PANEL_GROUP_ID, -1).toString()
        }
        setStatEvent(EVENT_SUB_FUNCTION_LIST, params)
    }
}
