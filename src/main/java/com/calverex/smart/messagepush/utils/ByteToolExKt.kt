/*
 * Byte-level helpers for fixed-length MD5 digests, big-endian Int conversion in both directions,
 * hex printing, charset decoding and turning a Map into a Bundle.
 */
package com.calverex.smart.messagepush.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * Always returns maxSize bytes. Empty input gives all zeros, a longer digest is cut short and a
 * shorter one is zero-padded; with maxSize 20, the 16-byte MD5 gets 4 trailing zeros.
 */
fun ByteArray.toMD5(maxSize: Int = 16): ByteArray {
    if (isEmpty()) {
        return ByteArray(maxSize)
    }
    val bytes = MessageDigest.getInstance("MD5").digest(this)
    return when {
        bytes.size >= maxSize -> bytes.copyOf(maxSize)
        else -> ByteArray(maxSize).apply {
            System.arraycopy(bytes, 0, this, 0, bytes.size)
        }
    }
}

infix fun ByteArray.toString(charsetName: String): String {
    return toString(Charset.forName(charsetName))
}

fun Int.toByteArray(): ByteArray {
    return byteArrayOf(
        (this shr 24 and 0xFF).toByte(),  // 转换为无符号的最高位字节
        (this shr 16 and 0xFF).toByte(),  // 转换为无符号的第二高位字节
        (this shr 8 and 0xFF).toByte(),   // 转换为无符号的第二低位字节
        (this and 0xFF).toByte()          // 转换为无符号的最低位字节
    )
}

/**
 * Prints two uppercase hex digits per byte with no separator, so {0x0A, 0xFF} gives "0AFF".
 */
fun ByteArray.toPrintStr(): String {
    return joinToString("") {
        "%02X".format(it)
    }
}

/**
 * Reads big-endian. Four or more bytes use only the first four, and two or three bytes use the
 * first two as an unsigned value, so {0x01, 0x02} yields 258. Fewer than two bytes give 0.
 */
fun ByteArray.toInt(): Int {
    return when {
        size >= 4 -> this[0].toInt() and 0xFF shl 24 or (this[1].toInt() and 0xFF shl 16) or (this[2].toInt() and 0xFF shl 8) or (this[3].toInt() and 0xFF)
        size >= 2 -> this[0].toInt() and 0xFF shl 8 or (this[1].toInt() and 0xFF)
        else -> 0
    }
}

/**
 * Each value must be a type that bundleOf accepts, or bundleOf throws.
 */
fun mapToBundle(map: Map<String, Any?>): Bundle {
    val pairArray = map.map {
        it.key to it.value
    }.toTypedArray()
    return bundleOf(*pairArray)
}
