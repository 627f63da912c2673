/*
 * File and MediaStore helpers for upload cleanup. They delete single files or the contents of a
 * cache directory, remove an image's MediaStore entry along with the image file, and turn image or
 * video content URIs into file-system paths. Null or empty input returns early, or gives an empty
 * string.
 */
package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.utils

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.facebook.react.bridge.ReactContext
import java.io.File

object UploadHelper {
    fun deleteFile(file: File?) {
        if (file == null) {
            return
        }
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Only the directory's direct children are deleted and the directory itself is kept. A
     * subdirectory that still holds files stays, because deleting a non-empty directory fails.
     */
    fun deleteImageCacheFile(file: File?) {
        if (file == null) {
            return
        }
        if (file.exists()) {
            // listFiles returns null when the path is not a directory or cannot be read, and then
            // nothing is deleted.
            file.listFiles()?.forEach {
                deleteFile(it)
            }
        }
    }

    /**
     * 删除数据库中的图片索引，删除原图
     */
    fun deleteVideoThumbFile(context: ReactContext, imageUri: String) {
        if (imageUri.isEmpty()) {
            return
        }
        //删除数据库图片索引
        context.contentResolver.delete(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Images.ImageColumns.DATA + "=?",
            arrayOf(imageUri)
        )

        val file = File(imageUri)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * uri转为path
     */
    fun imageUriToPath(context: ReactContext, imageUri: Uri?): String {
        if (imageUri == null) {
            return ""
        }
        var imagePath = ""
        //查询我们需要的数据
        val cursor = context.contentResolver.query(imageUri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                // getColumnIndex returns -1 when the DATA column is absent, and the path then
                // stays empty.
                if (index >= 0) {
                    imagePath = it.getString(index) ?: ""
                }
            }
        }
        return imagePath
    }

    /**
     * uri转为path
     */
    fun videoUriToPath(context: ReactContext, videoUri: Uri?): String {
        if (videoUri == null) {
            return ""
        }
        var videoPath = ""
        val cursor: Cursor? = context.contentResolver.query(
            videoUri,
            null,
            null,
            null,
            null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                // Works the same way as imageUriToPath, but reads the video DATA column.
                val index = it.getColumnIndex(MediaStore.Video.Media.DATA)
                if (index >= 0) {
                    videoPath = it.getString(index) ?: ""
                }
            }
        }
        return videoPath
    }
}
