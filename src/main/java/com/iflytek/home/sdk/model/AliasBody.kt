/*
 * Carries one nullable alias value as a request body.
 */
package com.iflytek.home.sdk.model

data class AliasBody(
    var alias: String?
)
