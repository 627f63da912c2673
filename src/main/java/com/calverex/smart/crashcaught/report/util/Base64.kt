package com.calverex.smart.crashcaught.report.util

/** Base64 of bytes, as bytes: the common utils' encoder (standard alphabet, no line breaks). */
object Base64 {
    @JvmStatic
    fun encodeBase64(data: ByteArray?): ByteArray =
        com.calverex.smart.android.common.utils.Base64.encodeBase64(data ?: ByteArray(0))
}
