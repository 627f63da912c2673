package com.calverex.smart.activator.home.entrance.activity

import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.permission.ui.callback.PermissionUIDismissListener

/**
 * Hears the end of the add-device home's location/Bluetooth permission guide (showLocationRequestDialog);
 * the home re-checks location and Bluetooth on its next resume, so the guide's closing is only logged.
 */
class ActivatorHomeActivityShowLocationRequestDialog2 : PermissionUIDismissListener {
    override fun onDismiss() {
        logd("Home location permission guide dismissed")
    }
}
