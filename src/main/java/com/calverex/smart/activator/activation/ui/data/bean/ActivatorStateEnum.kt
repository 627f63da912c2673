package com.calverex.smart.activator.activation.ui.data.bean

/** Where a device's cloud activation stands: not started, running, done or failed. */
enum class ActivatorStateEnum {
    NONE,
    LOADING,
    COMPLETE,
    FAIL
}
