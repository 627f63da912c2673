/*
 * Downloads files into a cache directory, one file per address, and reports progress, success or
 * failure through callbacks on the main thread. download answers at once for local paths and
 * cached files; otherwise it stores the callbacks under the cache key and enqueues an OkHttp call.
 * The network callback streams the body straight to the final path and posts every result to the
 * main handler, where the callbacks run and the key's entries are removed. The maps are shared by
 * these steps, and a key present in mCallMap marks its file as still being written.
 */
package com.calverex.smart.camera.audiomanager.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.camera.audiomanager.utils.AudioFileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okio.ByteString.Companion.encodeUtf8

class DownloadHelper(
    private val context: Context
) {

    companion object {
        const val TAG = "DownloadHelper"
    }

    /**
     * Calls in flight, keyed by cache key; hasDownloaded and the repeat-request check in download
     * both depend on an entry staying here until success or fail has run on the main thread.
     */
    private val mCallMap: MutableMap<String, Call> = LinkedHashMap()
    /**
     * Only the latest caller's callbacks are kept per key.
     */
    private val mSuccessMap: MutableMap<String, Function1<String, Unit>> = LinkedHashMap()
    private val mFailMap: MutableMap<String, Function2<String, Int, Unit>> = LinkedHashMap()
    private val mProgressMap: MutableMap<String, Function1<Float, Unit>> = LinkedHashMap()
    private val mMainHandler = Handler(Looper.getMainLooper())

    fun onDestroy() {
        mCallMap.values.forEach { call ->
            call.cancel()
        }
        mCallMap.clear()
    }

    // The query string is dropped, so the cache key only depends on the address
    private fun key(url: String): String {
        // For "a/b.wav?t=1" the key is the MD5 hex of "a/b.wav", so the same address with
        // different query parameters shares one cache file. An address that starts with "?" is
        // kept whole, because index must be above 0.
        val index = url.indexOf("?")
        var keyUrl = url
        if (index > 0) {
            keyUrl = keyUrl.substring(0, index)
        }
        L.i(TAG, "key url:$keyUrl")
        return keyUrl.encodeUtf8().md5().hex()
    }

    private fun getDownloadPath(cacheKey: String): String {
        // The ".wav" extension is used whatever the source format is.
        return "${AudioFileUtils.getDownloadCacheDir(context)}/$cacheKey.wav"
    }

    fun download(url: String?,
                 progress: (percent: Float) -> Unit,
                 success: (filePath: String) -> Unit,
                 fail: (msg: String, code: Int) -> Unit) {
        // Fails synchronously with code -1, before any network work.
        if (url.isNullOrEmpty()) {
            L.i(TAG, "download invoke fail")
            fail.invoke("url is null", -1)
            return
        }
        // A local file is returned as it is
        if (File(url).exists()) {
            success.invoke(url)
            return
        }
        L.i(TAG, "url:$url")
        val cacheKey = key(url)
        val downloadPath = getDownloadPath(cacheKey)
        // If the file exists, returns success
        if (hasDownloaded(cacheKey)) {
            success.invoke(downloadPath)
            return
        }
        // Request again with the same url: the first request is reported as failed and the running download is taken over
        val oldCall = mCallMap[cacheKey]
        if (oldCall != null) {
            // The earlier fail callback runs right away on the caller's thread, not through the
            // main handler. The running call is not restarted, and its result goes to the
            // callbacks stored next.
            mFailMap[cacheKey]?.invoke("Download was interrupted by repeated requests", -1)
            mFailMap[cacheKey] = fail
            mSuccessMap[cacheKey] = success
            mProgressMap[cacheKey] = progress
            return
        }
        mSuccessMap[cacheKey] = success
        mProgressMap[cacheKey] = progress
        mFailMap[cacheKey] = fail
        // The callbacks are stored before the call is enqueued, so the network thread always finds
        // them.
        downloadFile(url, downloadPath)
    }

    // Cancel download
    fun cancelDownload(url: String?) {
        if (url != null) {
            val cacheKey = key(url)
            val call = mCallMap[cacheKey]
            // OkHttp reports a cancelled call through onFailure, so the partial file is deleted
            // and the caller gets "download failed" with -1.
            call?.cancel()
        }
    }

    fun hasCache(url: String?) : Boolean {
        url ?: return false
        val cacheKey = key(url)
        return hasDownloaded(cacheKey)
    }

    private fun hasDownloaded(cacheKey: String): Boolean {
        val downloadPath = getDownloadPath(cacheKey)
        // The file counts as cached only when no call is running for the key, because downloadFile
        // writes directly to this path.
        return File(downloadPath).exists() && !mCallMap.containsKey(cacheKey)
    }

    private fun success(cacheKey: String, downloadPath: String) {
        mMainHandler.post {
            mSuccessMap[cacheKey]?.invoke(downloadPath)
            // The call entry is removed only here, so the finished file counts as cached only
            // after this posted block runs.
            mCallMap.remove(cacheKey)
            mSuccessMap.remove(cacheKey)
            mFailMap.remove(cacheKey)
        }
    }

    private fun fail(cacheKey: String, errMsg: String, errCode: Int) {
        mMainHandler.post {
            // The partial file is deleted before the callback runs, so a failed download never
            // counts as a cache hit.
            L.i(TAG, "download fail, delete download file:${File(getDownloadPath(cacheKey)).delete()}")
            mFailMap[cacheKey]?.invoke(errMsg, errCode)
            mCallMap.remove(cacheKey)
            mSuccessMap.remove(cacheKey)
            mFailMap.remove(cacheKey)
        }
    }

    private fun downloadFile(url: String, downloadPath: String) {
        val cacheKey = key(url)
        val request: Request = Request.Builder().url(url)
            .addHeader("Connection", "close")
            .build()
        val call = ThingSmartNetWork.getOkHttpClient().newCall(request)
        // The call is registered before it is enqueued, so repeat requests and cancelDownload can
        // find it.
        mCallMap[cacheKey] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                L.i(TAG, "download failed")
                fail(cacheKey, "download failed", -1)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    response.close()
                    // Non-2xx responses pass the HTTP status message and code to fail.
                    fail(cacheKey, response.message, response.code)
                    return
                }
                val buffer = ByteArray(2048)
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    val body = response.body!!
                    inputStream = body.byteStream()
                    val total = body.contentLength()
                    outputStream = FileOutputStream(File(downloadPath))
                    var sum: Long = 0
                    var len: Int
                    while (inputStream.read(buffer).also { len = it } != -1) {
                        outputStream.write(buffer, 0, len)
                        sum += len
                        // A length of -1 (unknown) posts no progress. For a total of 4096 read in
                        // two full 2048-byte chunks, 0.5 and then 1.0 are posted.
                        if (total > 0) {
                            val curPercent = sum / total.toFloat()
                            L.i(TAG, "progress: $curPercent")
                            mMainHandler.post {
                                mProgressMap[cacheKey]?.invoke(curPercent)
                            }
                        }
                    }
                    outputStream.flush()
                    L.i(TAG, "download success")
                    success(cacheKey, downloadPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    L.i(
                        TAG,
                        "download failed : ${e.message}"
                    )
                    // A missing exception message falls back to a fixed text, and the code is
                    // always -1.
                    fail(cacheKey,
                        e.message ?: "write file throw exception",
                        -1)
                } finally {
                    // Errors from closing are ignored, so they never change the result already
                    // reported.
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        outputStream?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        })
    }
}
