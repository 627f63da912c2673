package com.calverex.smart.activator.search.result.enums

/**
 * Progress of one device's activation as the search page shows it: found, bound, the Matter
 * steps (operational certificate signing, commissioning, activating), then success, error, the
 * home's device limit, or the end of the whole run.
 */
enum class ThingDeviceActiveState {
    DEVICE_FIND,
    DEVICE_BIND,
    MATTER_NOCSIGNING,
    MATTER_COMMISSION,
    MATTER_ACTIVATING,
    DEVICE_ACTIVE_SUCCESS,
    DEVICE_ACTIVE_ERROR,
    DEVICE_ACTIVE_LIMIT,
    DEVICE_ACTIVE_FINISH
}
