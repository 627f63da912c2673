/*
 * Holds a string code and a message, both under their own property names.
 */
package com.iflytek.home.sdk.model

data class Message(
    val code: String,
    val message: String
)
