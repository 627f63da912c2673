/*
 * Holds three string fields for Bluetooth pairing info, kept by @Keep.
 */
package com.calverex.smart.device.remove.bean

import androidx.annotation.Keep

@Keep
data class BtPairInfoTabBean(
    val totalNum: String,
    val distance: String,
    val btUnlockKey: String
)
