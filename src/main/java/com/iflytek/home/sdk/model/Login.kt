/*
 * Maps a JSON object with snake_case keys such as access_token onto camelCase properties through
 * Gson; message uses its own property name as its key.
 */
package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

data class Login(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("created_at")
    val cratedAt: Long,
    val message: String
)
