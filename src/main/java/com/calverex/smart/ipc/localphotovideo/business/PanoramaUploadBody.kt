/*
 * Wraps an OkHttp request body so that uploading it reports progress. writeTo sends the inner
 * body's bytes through a forwarding sink, which counts each write and passes the fraction sent so
 * far to the callback. The content type and length both come from the inner body.
 */
package com.calverex.smart.ipc.localphotovideo.business

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.buffer
import okio.Sink

class PanoramaUploadBody constructor(
    private val requestBody: RequestBody?,
    private val progress: ((Float) -> Unit)
) : RequestBody() {

    private var bufferedSink: BufferedSink? = null

    override fun contentType(): MediaType? {
        return requestBody?.contentType()
    }

    override fun contentLength(): Long {
        return requestBody!!.contentLength()
    }

    override fun writeTo(sink: BufferedSink) {

        // The counting wrapper is built on the first call, and later calls reuse it.
        if (null == bufferedSink) {
            bufferedSink = getSink(sink).buffer()
        }

        requestBody!!.writeTo(bufferedSink!!)
        bufferedSink!!.flush()
    }

    private fun getSink(sink: Sink): Sink {
        return object : ForwardingSink(sink) {
            var writeLength = 0L
            var contentLength = this@PanoramaUploadBody.contentLength()
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                // With a length of 1000 and writes of 400, 400 and 200, the callback receives 0.4,
                // 0.8 and 1.0, then stops. An unknown length of -1 reports nothing.
                if (writeLength < contentLength) {
                    writeLength += byteCount
                    val f = writeLength.toFloat() / contentLength
                    progress.invoke(f)
                }

            }
        }
    }
}
