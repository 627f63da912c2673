/*
 * Downloads an image with the shared OkHttp client, decrypts the response stream into a per-task
 * JPEG in the app's external pictures folder, rotates and rewrites that file, then refreshes the
 * album and reports the outcome through the bean's success or fail callbacks. addParams must run
 * before downloadImage, which otherwise returns without doing anything. The enqueued call is
 * stored so that onDestroy can cancel it.
 */
package com.calverex.smart.plugin.tuniutilsmanager.utils

import android.graphics.BitmapFactory
import android.os.Environment
import com.calverex.android.universal.base.TUNIContext
import com.calverex.android.universal.base.TUNIResultUtil
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError
import com.calverex.smart.plugin.tuniutilsmanager.bean.ImageDownLoadBean
import com.calverex.stencil.utils.AlbumUtils
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class ImageDownLoadManager(reactContext: TUNIContext) {
    private var mBean: ImageDownLoadBean? = null
    /**
     * Holds only the most recent call; each downloadImage replaces it.
     */
    private var newCall: Call? = null
    private val parentDir =
        "${reactContext.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}${File.separator}EncryptImage"

    fun downloadImage() {
        val bean = mBean?:return
        val request = Request.Builder()
            .url(bean.imagePath).build()
        newCall = ThingSmartNetWork.getOkHttpClient().newCall(request)
        newCall?.enqueue(object : Callback{
            // Network failures and non-2xx responses are all reported with the same error code.
            override fun onFailure(call: Call, e: IOException) {
                TUNIResultUtil.error(bean.fail, TUNIPluginError.APP_NO_PERMISSION_ERROR)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    response.close()
                    TUNIResultUtil.error(bean.fail, TUNIPluginError.APP_NO_PERMISSION_ERROR)
                    return
                }
                if (response.body() != null) {
                    // The target is parentDir/image-<taskId>.jpg; for example, taskId 7 gives
                    // .../EncryptImage/image-7.jpg.
                    val fileFolder = File(parentDir,File.separator + "image-" + bean.taskId + ".jpg")
                    // Rejects a taskId whose canonical path leaves the folder, such as one
                    // containing "../".
                    if (!isInsideParentDir(fileFolder)) {
                        TUNIResultUtil.error(bean.fail, TUNIPluginError.APP_NO_PERMISSION_ERROR)
                        return
                    }
                    val inputFile = EncryptUtils.decryptFile(bean.encryptKey, response.body()!!.byteStream(), fileFolder)
                    val bitmap = EncryptUtils.rotateBitmap(BitmapFactory.decodeFile(inputFile.path),bean.getOrientation())
                    EncryptUtils.saveBitmapFile(bitmap, inputFile.path)
                    // The album update is posted to the UI thread because OkHttp runs onResponse
                    // on a background thread.
                    ThreadEnv.ui().execute { AlbumUtils.getInstance().notifyAlbum(inputFile.path, "image/jpg") }
                    TUNIResultUtil.success(bean.success)
                }
            }
        })
    }

    fun onDestroy(){
        // The check is false when newCall is null, so cancel runs only on an existing, not yet
        // cancelled call.
        val isNotCancel = newCall?.isCanceled == false
        if (isNotCancel && newCall != null){
            newCall!!.cancel()
        }
    }

    fun addParams(bean: ImageDownLoadBean){
        mBean = bean
    }

    private fun isInsideParentDir(file: File): Boolean {
        val basePath = File(parentDir).canonicalPath
        // Appending the separator stops a sibling folder such as EncryptImage2 from matching the
        // prefix.
        return file.canonicalPath.startsWith(basePath + File.separator)
    }

}
