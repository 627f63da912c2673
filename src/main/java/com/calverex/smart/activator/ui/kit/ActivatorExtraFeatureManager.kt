package com.calverex.smart.activator.ui.kit

/**
 * The pairing result list's extra features: renaming a found device and editing a sub-device's
 * room. Both are on unless a host turns them off.
 */
object ActivatorExtraFeatureManager {
    @JvmStatic
    var enableDeviceNameEdit: Boolean = true

    @JvmStatic
    var supportSubRelationEdit: Boolean = true
}
