/*
 * Holds device settings for a request, identified by device_id.
 */
package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is mutable, and only deviceId is non-null.
 */
data class DeviceInfoBody(
    @SerializedName("device_id")
    var deviceId: String,
    var alias: String?,
    @SerializedName("children_mode")
    var childrenMode: Boolean?,
    @SerializedName("continous_mode")
    var continousMode: Boolean?,
    var zone: String?
)
