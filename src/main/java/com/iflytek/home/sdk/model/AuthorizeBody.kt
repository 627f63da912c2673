/*
 * Holds an authorization-code token request, serialized by Gson under the snake_case keys given.
 */
package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * The private grant type and redirect URI have defaults, so callers can omit them.
 */
data class AuthorizeBody(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("grant_type")
    private val grantType: String = "authorization_code",
    @SerializedName("redirect_uri")
    private val redirectUri: String = "iflyos://authorize",
    val code: String,
    @SerializedName("code_verifier")
    val codeVerifier: String
)
