/*
 * Downloads one image set by addParams, decrypts the response stream into a jpg under the app's
 * external pictures folder, has the album helper register it on the UI thread, and reports through
 * the bean's callbacks. addParams must run before downloadImage, which otherwise returns without
 * doing anything. Network failures and non-success status codes call the failure callback with an
 * empty string, and onDestroy cancels only the most recently started call.
 */
package com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.manager

import android.os.Environment
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.bean.ImageDownLoadBean
import com.calverex.smart.rnplugin.trctimageencryptuploadmanager.utils.EncryptUtils
import com.calverex.stencil.utils.AlbumUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class ImageDownLoadManager(reactContext: ReactApplicationContext) {

    private var mBean: ImageDownLoadBean? = null
    /**
     * Holds only the latest call, and each downloadImage replaces it, so an earlier request can no
     * longer be cancelled here.
     */
    private var newCall: Call? = null

    /**
     * 图片保存路径
     */
    private val parentDir: String =
        "${reactContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}${File.separator}EncryptImage"

    fun downloadImage() {
        val newBean = mBean ?: return

        val request = Request.Builder()
            .url(newBean.imagePath)
            .build()
        newCall = ThingSmartNetWork.getOkHttpClient().newCall(request)

        newCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                newBean.failureCb?.invoke("")
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    response.close()
                    newBean.failureCb?.invoke("")
                    return
                }
                // A null body returns without invoking either callback.
                val responseBody = response.body() ?: return
                val inputStream: InputStream = responseBody.byteStream()

                // The name comes from the task id: taskId abc gives image-abc.jpg inside
                // parentDir.
                val file = File(parentDir, "${File.separator}image-${newBean.taskId}" + ".jpg")
                val outputFile =
                    EncryptUtils.decryptFile(newBean.encryptKey, inputStream, file)

                ThreadEnv.ui().execute {
                    AlbumUtils
                        .getInstance()
                        .notifyAlbum(outputFile.path, "image/jpg")
                }

                // The success map carries only success=true, not the saved file's path.
                val map = Arguments.createMap()
                map.putBoolean("success", true)
                newBean.successCb?.invoke(map)
            }
        })
    }

    fun onDestroy() {
        newCall?.run {
            if (!this.isCanceled) {
                this.cancel()
            }
        }
    }

    fun addParams(bean: ImageDownLoadBean) {
        this.mBean = bean
    }
}
