/*
 * Gson body with nullable ids under snake_case keys; sourceType defaults to null, so callers may
 * leave it out.
 */
package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

data class MusicBody(
    @SerializedName("tag_id")
    val tagId: Int?,
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("media_id")
    val mediaId: String?,
    @SerializedName("source_type")
    val sourceType: String? = null
)
