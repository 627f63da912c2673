/*
 * Downloads a URL into a file in the app cache and reuses that file on later calls for the same
 * path. The file name comes from an MD5 of the URL without its query string plus a guessed file
 * name. If the file already exists, onSuccess fires at once on the calling thread. Otherwise
 * OkHttp runs the request asynchronously and calls onSuccess or onFail from its callback thread. A
 * partly written file is deleted when the download fails.
 */
package com.calverex.smart.plugin.tuniimagepickermanager.utils

import android.content.Context
import android.webkit.URLUtil

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.ThingSmartNetWork

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import okio.ByteString.Companion.encodeUtf8

class DownloadHelper(private val context: Context) {


    /**
     * Creates the TUNIImagePicker folder on first use; the mkdirs result is not checked.
     */
    private fun getDownloadCacheDir(context: Context): String {
        var path = context.applicationContext.cacheDir.absolutePath
        path = File(path + File.separator + "TUNIImagePicker").let {
            if (!it.exists()) {
                it.mkdirs()
            }
            it.absolutePath
        }
        return path
    }

    private fun key(url:String):String{
        var tempUrl = url
        val index = url.indexOf("?")
        if(index > 0){
            tempUrl = url.substring(0,index)
        }
        return tempUrl.encodeUtf8().md5().hex();
    }



    fun downloadFile(url:String, onSuccess: ((File) -> Unit)?, onFail: (() -> Unit)?): Unit {
        val file = File(getDownloadPath(url))
        if(file.exists()){
            onSuccess?.invoke(file)
            return
        }
        val request =
            Request.Builder().url(url).addHeader("Connection", "close").build()
        ThingSmartNetWork.getOkHttpClient().newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    file.delete()
                    onFail?.invoke()
                    L.i(TAG, "download failed")
                }

                override fun onResponse(call: Call, response: Response) {
                    // No file has been written yet here, so only the response is closed before
                    // onFail.
                    if (!response.isSuccessful) {
                        response.close()
                        onFail?.invoke()
                        return
                    }

                    val bytes = ByteArray(2048)
                    var inputStream: InputStream? = null
                    var outputStream: FileOutputStream? = null
                    try {
                        // A null body throws here; the catch below turns that into onFail.
                        inputStream = response.body!!.byteStream()
                        outputStream = FileOutputStream(file)
                        while (true) {
                            val read = inputStream.read(bytes)
                            if (read == -1) {
                                break
                            }
                            outputStream.write(bytes, 0, read)
                        }
                        outputStream.flush()

                        //onSuccess
                        onSuccess?.invoke(file)
                        L.i(TAG, "download success")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        file.delete()
                        L.i(TAG, "download failed : "+e.message)
                        onFail?.invoke()
                    } finally {
                        // Close errors are ignored so both streams get a close attempt.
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
    private fun getDownloadPath(url:String):String{
        return getDownloadCacheDir(context)+"/"+key(url)+ URLUtil.guessFileName(
            url,
            null,
            null
        )
    }

    companion object {
        private const val TAG = "DownloadHelper"
    }
}
