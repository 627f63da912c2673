package com.calverex.smart.activator.search.result.plug.api.enums

/**
 * Where a found device stands in the search-result list: waiting to be added, being added,
 * paused (waiting for Wi-Fi info), done, failed, or offered a retry.
 */
enum class ThingDeviceStateEnum {
    // found, the user may add it
    DEVICE_ADD_STATE,
    // queued for activation
    DEVICE_PROCESS_STATE,
    // activation running
    DEVICE_PROCESSING_STATE,
    // the device waits for the Wi-Fi network it should join
    DEVICE_FETCH_WIFI_STATE,
    // activation paused by the device (e.g. wrong Wi-Fi info)
    DEVICE_PAUSE_STATE,
    DEVICE_COMPLETE_STATE,
    DEVICE_FAIL_STATE,
    DEVICE_RETRY_STATE,
    // retry after entering the Wi-Fi info again
    DEVICE_WIFI_RETRY_STATE,
}
