package com.calverex.smart.device.detail.bean

/**
 * Whether a product has an instruction (manual) page to show on the device page, and its address.
 * Compared by value, so an unchanged answer doesn't refresh the row.
 */
data class InstructionBean(
    var isVisible: Boolean = false,
    var url: String? = null
)
