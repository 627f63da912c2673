package com.calverex.smart.thingsmart_videocutter.helper

import android.content.Context
import android.graphics.Bitmap

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Writes the frame as a JPEG into the cache's video_cutter folder under a new name; null when it can't be written. */
fun getFile(bitmap: Bitmap, context: Context): File? {
    return try {
        val dir = File(context.cacheDir, "video_cutter")
        dir.mkdirs()
        val file = File.createTempFile("IMG", ".jpg", dir)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        file
    } catch (e: IOException) {
        null
    }
}

/** The file fileName in the folder filePath (made when missing); null when the folder can't be made. */
fun makeFilePath(filePath: String, fileName: String): File? {
    val dir = File(filePath)
    if (!dir.exists() && !dir.mkdirs()) {
        return null
    }
    return File(filePath + fileName)
}
