/*
 * Generic response wrapper holding a success flag, a code, a message and an optional payload, with
 * defaults that describe a success.
 */
package com.calverex.smart.messagepush.stock

data class ResumeData<T : Any?>(
    val success: Boolean = true,
    val code: Int = 0,
    val msg: String? = "",
    val result: T? = null,
)
