/*
 * Holds the state of one video upload task: the source URI, the storage keys, the dimensions, the
 * progress, a cancel flag and any error. The thumbnail is kept as an ImageBean built from the same
 * context.
 */
package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.bean

import android.net.Uri
import androidx.annotation.Keep
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.calverex.smart.android.network.http.BusinessResponse
import java.io.File

@Keep
class VideoBean(reactContext: ReactApplicationContext) {

    // file id
    var fileId: Long = 0
    var name: String = ""
    var videoUri: String = ""
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so a caller
     * must set it first.
     */
    lateinit var callBack: Callback

    var videoThumb: ImageBean
    var localKey: String = ""
    var cloudKey: String = ""
    var videoUrl = ""

    var duration = 0
    var size = 0
    var taskId: String = ""

    var videoWidth = 0
    var videoHeight = 0
    var progress = 0

    //file path
    var destFile: File? = null

    //Whether to cancel uploading
    var isCancel = false

    //Error reporting information
    var error: BusinessResponse = BusinessResponse()

    //Is there any error information?
    var saveErrorInfo = false

    /**
     * The thumbnail bean is created eagerly, so videoThumb is never null.
     */
    init {
        videoThumb = ImageBean(reactContext)
    }

    //Get local path
    val videoFile: File?
        get() {
            val path = getVideoUriToPath()
            var file: File? = null
            if (path.isNotEmpty()) {
                file = File(path)
            }
            return file
        }

    //Get the local path of uploading video
    private fun getVideoUriToPath(): String {
        val mUri: Uri = Uri.parse(videoUri)
        return mUri.path ?: ""
    }
}
