/*
 * Gzip-compresses strings and decompresses gzip bytes back to bytes or text, returning null for
 * null or empty input.
 */
package com.calverex.smart.crashcaught.report.util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

private const val GZIP_ENCODE_UTF_8 = "UTF-8"

@JvmOverloads
fun compress(
    str: String?,
    encoding: String = GZIP_ENCODE_UTF_8
): ByteArray? {
    if (str.isNullOrEmpty()) return null
    val out = ByteArrayOutputStream()
    try {
        val gzip = GZIPOutputStream(out)
        gzip.write(str.toByteArray(Charset.forName(encoding)))
        // close writes the gzip trailer into out, so it must happen before out is read.
        gzip.close()
    } catch (e: IOException) {
    }
    // An IOException is swallowed, so whatever bytes were written up to that point are returned.
    return out.toByteArray()
}

fun uncompress(bytes: ByteArray?): ByteArray? {
    if (bytes == null || bytes.isEmpty()) return null
    val out = ByteArrayOutputStream()
    val `in` = ByteArrayInputStream(bytes)
    try {
        GZIPInputStream(`in`).use { gunzip ->
            val buffer = ByteArray(256)
            var n = 0
            // read returns -1 at the end of the stream, which ends the loop, and each chunk of up
            // to 256 bytes is copied to out.
            while (gunzip.read(buffer).also { n = it } >= 0) {
                out.write(buffer, 0, n)
            }
        }
    } catch (e: IOException) {
        // Corrupt or non-gzip input yields null rather than partial output.
        return null
    }
    return out.toByteArray()
}

@JvmOverloads
fun uncompressToString(bytes: ByteArray?, encoding: String = GZIP_ENCODE_UTF_8): String? {
    if (bytes == null || bytes.isEmpty()) return null
    val out = ByteArrayOutputStream()
    val inp = ByteArrayInputStream(bytes)
    try {
        GZIPInputStream(inp).use { gzipInputStream ->
            val buffer = ByteArray(256)
            var n = 0
            while (gzipInputStream.read(buffer).also { n = it } >= 0) {
                out.write(buffer, 0, n)
            }
        }
        // An unknown encoding throws UnsupportedEncodingException, which is an IOException, so it
        // also ends in null.
        return out.toString(encoding)
    } catch (e: IOException) {
    }
    return null
}
