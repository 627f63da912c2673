/*
 * Prints a message to standard output one line at a time, cutting any line longer than 4000 bytes
 * into pieces of at most 4000 bytes.
 */
package com.syverio.networklib.util

import kotlin.math.min

object LogUtil {

    private const val CHUNK_SIZE = 4000

    fun logMessage(msg: String) {
        val separator = System.getProperty("line.separator")
        // Each line is measured and chunked on its own.
        val msgList = msg.split(separator.toRegex()).toTypedArray()

        for (message in msgList) {
            val bytes = message.toByteArray()
            val length = bytes.size
            if (length > CHUNK_SIZE) {
                for (i in 0 until length step CHUNK_SIZE) {
                    // For example, a 9000-byte line prints as chunks of 4000, 4000 and 1000 bytes.
                    val count = min(length - i, CHUNK_SIZE)
                    // create a new String from this chunk, decoded as UTF-8
                    println(String(bytes, i, count))
                }
            } else {
                println(message)
            }
        }
    }
}
