package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.bean

import android.net.Uri
import androidx.annotation.Keep
import com.facebook.react.bridge.ReactApplicationContext
import com.calverex.utilscore.logger.ThingLogUtil
import java.io.File

@Keep
class ImageBean(private val reactContext: ReactApplicationContext) {
    //file path
    var destFile: File? = null

    var taskId = ""

    //Picture address
    var imageUri = ""

    //Save the picture file locally
    var localKey = ""

    //KEY dedicated to uploading pictures to the cloud
    var cloudKey = ""

    //URL after uploading a picture to the cloud
    var imageUrl = ""

    //Get local path
    val videoThumbFile: File?
        get() {
            val path = getVideoThumbUriToPath()
            var file: File? = null
            // An imageUri with no path part, such as an empty string, gives a null file and a
            // debug log.
            if (path.isNotEmpty()) {
                file = File(path)
            } else {
                ThingLogUtil.d(
                    "ImageBean",
                    "taskId $taskId ,getVideoThumbFile failed"
                )
            }
            return file
        }

    //Get the local path of uploading pictures
    fun getVideoThumbUriToPath(): String {
        val mUri: Uri = Uri.parse(imageUri)
        return mUri.path ?: ""
    }
}
