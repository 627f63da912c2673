/*
 * Wraps an OkHttp request body and reports each chunk it writes to a listener, together with the
 * total length and a done flag. writeTo sends the wrapped body's output through a counting
 * forwarding sink and then flushes it.
 */
package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.progress

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okio.Sink

class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val progressListener: ProgressRequestListener) : RequestBody() {

    private var mContentLength: Long = 0

    @Throws(IOException::class)
    override fun contentLength(): Long {
        // The length is fetched once and cached. A wrapped length of 0 is not cached, so it is
        // asked for again on every call.
        if (mContentLength == 0L) {
            mContentLength = requestBody.contentLength()
        }
        return mContentLength
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Each call builds a new counting sink, so a body that is written again starts its count
        // from zero.
        val bufferedSink = outputStreamSink(sink).buffer()
        requestBody.writeTo(bufferedSink)

        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush()
    }

    private fun outputStreamSink(sink: Sink): Sink {
        return object : ForwardingSink(sink) {
            var bytesWritten: Long = 0L

            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                val total = contentLength()

                // For a 300-byte body written in 100-byte chunks, the listener gets 100, 200 and
                // then 300 with done true.
                bytesWritten += byteCount
                progressListener.onRequestProgress(bytesWritten, contentLength(), bytesWritten == total)


            }
        }
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }
}
