/*
 * Pairs a non-null device id and media id under snake_case JSON keys.
 */
package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

data class PlaylistBody(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("media_id")
    val mediaId: String
)
