/*
 * Wraps an OkHttp response body so that every read through its source reports the running byte
 * count, the total length and a done flag to a ProgressListener. The content type and length come
 * from the wrapped body.
 */
package com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source

class DownloadResponseBody(private val responseBody: ResponseBody, private val listener: ProgressListener) :
    ResponseBody() {

    private var mContentLength: Long = 0

    override fun contentLength(): Long {
        // A cached zero means the length has not been fetched yet, so a body whose real length is
        // zero asks the wrapped body again on every call.
        if (mContentLength == 0L) {
            mContentLength = responseBody.contentLength()
        }
        return mContentLength
    }

    private fun outputSource(source: BufferedSource): Source {
        return object : ForwardingSource(source) {
            //当前读取字节数
            var currentBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                currentBytesRead += (if (bytesRead == -1L) 0 else bytesRead)
                //回调，如果contentLength()不知道长度，会返回-1
                listener.onResponseProgress(currentBytesRead, contentLength(), currentBytesRead == contentLength())
                return bytesRead
            }
        }
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    /**
     * Each call builds a new counting wrapper, so calling source() a second time restarts the
     * count at zero.
     */
    override fun source(): BufferedSource {
        val source = outputSource(responseBody.source())
        return source.buffer()
    }
}
