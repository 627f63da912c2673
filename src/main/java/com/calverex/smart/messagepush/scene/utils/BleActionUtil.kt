/*
 * Converts between primitive values and byte arrays with ByteBuffer, using a byte order the caller
 * picks, for BLE action packets. It also joins byte-array chunks into one array, decodes ASCII
 * scene IDs and computes a CRC32 checksum over a payload.
 */
package com.calverex.smart.messagepush.scene.utils

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.zip.CRC32

/**
 * handler ble action utils
 *
 */
object BleActionUtil {
    /**
     * Works in two passes: it first sums the chunk sizes so the result is allocated once, then
     * copies each chunk in list order. A null list or an empty list both give an empty array.
     */
    fun mergeByteList(bytes: List<ByteArray>?): ByteArray {
        if (bytes == null) {
            return ByteArray(0)
        }

        var length = 0
        for (b in bytes) {
            length += b.size
        }
        val res = ByteArray(length)

        var destPos = 0
        for (b in bytes) {
            System.arraycopy(b, 0, res, destPos, b.size)
            destPos += b.size
        }
        return res
    }

    fun getBytes(content: String, charset: Charset): ByteArray = content.toByteArray(charset)

    /**
     * Decoding uses US-ASCII, so the empty-string fallback covers only the exception caught below.
     */
    fun getSceneId(data: ByteArray): String {
        return try {
            String(data, StandardCharsets.US_ASCII)
        } catch (e: UnsupportedOperationException) {
            ""
        }
    }

    /**
     * Byte order has no effect on a single byte, so the result is always a one-element array
     * holding byteVal.
     */
    fun byte2bytes(byteVal: Byte, byteOrder: ByteOrder): ByteArray {
        val buffer: ByteBuffer = ByteBuffer.allocate(Byte.SIZE_BYTES)
        buffer.order(byteOrder)
        buffer.put(byteVal)
        return buffer.array()
    }

    fun short2bytes(shortVal: Short, byteOrder: ByteOrder): ByteArray {
        val buffer: ByteBuffer = ByteBuffer.allocate(Short.SIZE_BYTES)
        buffer.order(byteOrder)
        // The short view takes the order set just above at the moment it is created, so the order
        // must be set before asShortBuffer. For example, 0x1234 gives [0x12, 0x34] in big-endian
        // and [0x34, 0x12] in little-endian.
        buffer.asShortBuffer().put(shortVal)
        return buffer.array()
    }

    fun int2bytes(intVal: Int, byteOrder: ByteOrder): ByteArray {
        val buffer: ByteBuffer = ByteBuffer.allocate(Int.SIZE_BYTES)
        buffer.order(byteOrder)
        buffer.asIntBuffer().put(intVal)
        return buffer.array()
    }

    /**
     * Reads only the first two bytes; a shorter array throws BufferUnderflowException.
     */
    fun bytes2short(bytes: ByteArray, byteOrder: ByteOrder): Short {
        val buffer: ByteBuffer = ByteBuffer.wrap(bytes)
        buffer.order(byteOrder)
        return buffer.short
    }

    fun bytes2int(bytes: ByteArray, byteOrder: ByteOrder): Int {
        val buffer: ByteBuffer = ByteBuffer.wrap(bytes)
        buffer.order(byteOrder)
        return buffer.int
    }

    /**
     * CRC32 returns an unsigned 32-bit value in a Long. toInt keeps the low 32 bits, so a checksum
     * above 0x7FFFFFFF comes back negative.
     */
    fun crc32Encode(data: ByteArray): Int {
        val crc = CRC32()
        crc.update(data)
        return crc.value.toInt()
    }
}
