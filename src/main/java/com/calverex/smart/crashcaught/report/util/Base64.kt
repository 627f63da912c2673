package com.calverex.smart.crashcaught.report.util

/** Base64 of bytes, as bytes. */
object Base64 {
    @JvmStatic
    fun encodeBase64(data: ByteArray?): ByteArray = java.util.Base64.getEncoder().encode(data ?: ByteArray(0))
}
