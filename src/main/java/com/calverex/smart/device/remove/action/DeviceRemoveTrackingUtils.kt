/*
 * Reports two analytics events through the stat service that DeviceCoreProxy supplies: a device
 * click and a device removal. Each function fills a string map of parameters and posts it under
 * its own fixed event id. If getStatService() returns null, the safe call skips the post and
 * nothing is recorded. The delete event reads the device's product and virtual flags from
 * DeviceCoreProxy.getDeviceInfo at the moment of the call, so it should run before the device's
 * info goes away.
 */
package com.calverex.smart.device.remove.action

import com.calverex.smart.device.remove.proxy.DeviceCoreProxy

class DeviceRemoveTrackingUtils {
    companion object {
        const val EVENT_UNBIND: Int = 17
        const val RECORDER_UNBIND_FACTORY_RESET: String = "removeCompletely"
        const val THING_EVENT_PARAM_NAME_card_num: String = "card_num"
        const val THING_EVENT_PARAM_NAME_category: String = "category"
        const val THING_EVENT_PARAM_NAME_category_code: String = "category_code"
        const val THING_EVENT_PARAM_NAME_device_group_id: String = "device_group_id"
        const val THING_EVENT_PARAM_NAME_have_quick_dp: String = "have_quick_dp"
        const val THING_EVENT_PARAM_NAME_is_share: String = "is_share"
        const val THING_EVENT_PARAM_NAME_is_simulation_device: String = "is_simulation_device"
        const val THING_EVENT_PARAM_NAME_list_type: String = "list_type"
        const val THING_EVENT_PARAM_NAME_page_name: String = "page_name"
        const val THING_EVENT_PARAM_NAME_pid: String = "pid"
        const val THING_EVENT_PARAM_NAME_position: String = "position"
        const val THING_EVENT_PARAM_NAME_remove_type: String = "remove_type"
        const val THING_EVENT_PARAM_NAME_subId: String = "subId"
        const val THING_EVENT_PARAM_NAME_tab_num: String = "tab_num"
        const val THING_EVENT_PARAM_NAME_thing_id: String = "thingId"

        /**
         * Builds a two-entry map, the device id under the "thingId" key plus the position string,
         * and posts it. No lookup is made, so it works even for a device id the proxy does not
         * know.
         */
        fun statDeviceClickEvent(devId: String, position: String) {
            val params = mutableMapOf<String, String>()
            params[THING_EVENT_PARAM_NAME_thing_id] = devId
            params[THING_EVENT_PARAM_NAME_position] = position
            DeviceCoreProxy.getStatService()?.event("thing_14vvby6hqfcv401nctnpim96t2jjdrl9", params)
        }

        fun statDeviceDeleteEvent(devId: String, removeType: String) {
            val params = mutableMapOf<String, String>()
            // All parameters, including devId and removeType, are added only inside this block.
            // For an unknown device id the map stays empty.
            DeviceCoreProxy.getDeviceInfo(devId)?.let { deviceInfo ->
                params[THING_EVENT_PARAM_NAME_pid] = deviceInfo.productId
                // When productBean is null, the category and category_code keys are left out of
                // the map rather than set to an empty value.
                if (deviceInfo.productBean != null) {
                    params[THING_EVENT_PARAM_NAME_category] = deviceInfo.productBean.category
                    params[THING_EVENT_PARAM_NAME_category_code] = deviceInfo.productBean.categoryCode
                }
                params[THING_EVENT_PARAM_NAME_subId] = devId
                params[THING_EVENT_PARAM_NAME_remove_type] = removeType
                // The virtual flag is sent as a string, for example isVirtual = true gives
                // is_simulation_device = "1".
                params[THING_EVENT_PARAM_NAME_is_simulation_device] = if (deviceInfo.isVirtual) {
                    "1"
                } else {
                    "0"
                }
            }
            // The event is still posted when the device lookup failed, but with an empty parameter
            // map.
            DeviceCoreProxy.getStatService()?.event("thing_Cab2Hogjhtk4F9rCykAkahfSzxsndbC2", params)
        }
    }
}
