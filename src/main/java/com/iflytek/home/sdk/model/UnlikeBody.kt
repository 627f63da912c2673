/*
 * Gson request body naming the device and music to unlike, both nullable.
 */
package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

data class UnlikeBody(
    @SerializedName("device_id") var deviceId: String?,
    @SerializedName("music_id") var musicId: String?
)
