/*
 * Gson request body carrying a device id and a volume level.
 */
package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

data class VolumeBody(
    @SerializedName("device_id") val deviceId: String,
    val volume: Int
)
