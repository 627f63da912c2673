/*
 * Gson request body pairing a device id with an optional voice id.
 */
package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

data class TransformVoiceBody(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("voice_id") val voiceId: String?
)
