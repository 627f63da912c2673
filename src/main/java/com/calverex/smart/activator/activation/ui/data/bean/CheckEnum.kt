package com.calverex.smart.activator.activation.ui.data.bean

/** Whether a device of the cloud-activation list is picked: not pickable, picked or left out. */
enum class CheckEnum {
    NONE,
    CHECK,
    UNCHECKED
}
