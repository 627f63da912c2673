/*
 * Wraps another request body so the bytes it writes pass through a counting sink that reports the
 * fraction sent to a callback. Content type and length come from the wrapped body, and writeTo
 * wraps the sink on its first call and flushes after the write.
 */
package com.calverex.smart.camera.audiomanager.network

import com.calverex.smart.android.common.utils.L
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okio.Sink

class AudioUploadBody(private val requestBody: RequestBody?, private val progress:(progress: Float) -> Unit) : RequestBody() {

    private var bufferedSink: BufferedSink? = null

    override fun contentType(): MediaType? {
        return requestBody?.contentType()
    }

    override fun contentLength(): Long {
        return requestBody!!.contentLength()
    }

    override fun writeTo(sink: BufferedSink) {
        if (bufferedSink == null) {
            bufferedSink = getSink(sink).buffer()
        }
        requestBody!!.writeTo(bufferedSink!!)
        bufferedSink!!.flush()
    }

    private fun getSink(sink: Sink): Sink {
        return object : ForwardingSink(sink) {
            var writeLength: Long = 0
            var contentLength = contentLength()
            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                // Progress stops once the count reaches the length, and an unknown length of -1
                // gives no progress at all. With a length of 1000, writes of 400 and 600 report
                // 0.4 and then 1.0.
                if (writeLength < contentLength) {
                    writeLength += byteCount
                    val res = writeLength / contentLength.toFloat()
                    L.i("UploadHelper", "progress:$res")
                    progress.invoke(res)
                }
            }
        }
    }
}
