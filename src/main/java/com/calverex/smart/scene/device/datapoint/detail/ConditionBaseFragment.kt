package com.calverex.smart.scene.device.datapoint.detail

/**
 * Base of a device condition's value page: injected through Hilt, and named for logs and
 * statistics by its pageName.
 */
abstract class ConditionBaseFragment : Hilt_DeviceOtherTypeFragment() {
    /** The page's name in logs and statistics. */
    abstract val pageName: String
}
