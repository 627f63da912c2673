/*
 * Stateless helpers for app file handling: creating empty files in the cache or external Pictures
 * directory, checking for and naming files, asking the media scanner to index a path, and copying
 * bytes between streams and files. The main image path is getWidthHeight, which tries
 * progressively costlier ways to read an image's size and then uses getOrientation to swap the
 * dimensions for images stored rotated a quarter turn.
 */
package com.calverex.smart.gallery.preview.tool.util

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.os.Environment
import android.text.TextUtils

import com.calverex.smart.android.common.utils.L

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtils {
    /**
     * Turns the EXIF orientation tag into clockwise degrees; a file whose EXIF cannot be read, and
     * any tag value other than the three plain rotations (for example mirrored ones), yields 0.
     */
    private fun getOrientation(path: String): Int {
        val angle: Int
        val orientation: Int
        val exif: ExifInterface
        try {
            exif = ExifInterface(path)
            orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }

        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                angle = 90
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                angle = 180
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                angle = 270
            }
            else -> {
                angle = 0
            }
        }
        return angle
    }


    /**
     * Makes an empty file in the app cache directory; if the file already exists, createNewFile
     * just returns false, so the existing file is returned unchanged, and null comes back only on
     * an IOException.
     */
    fun createCacheFile(context: Context, fileName: String): File? {
        val file: File
        val fileParent = File(context.cacheDir.absolutePath)
        file = File(context.cacheDir.absolutePath, fileName)

        try {
            if (!fileParent.exists()) {
                fileParent.mkdirs()
            }
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        return file
    }

    fun createNewFile(context: Context, fileName: String?): File? {
        // Null or empty names return null before any path is built, which also keeps the later
        // non-null assertion from throwing.
        if (TextUtils.isEmpty(fileName)) {
            return null
        }
        val fileParent =
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // When external storage is unavailable the parent is null, and Java's File(null, name)
        // then treats the name as a path on its own.
        val file = File(fileParent, fileName!!)
        try {
            if (fileParent != null) {
                fileParent.mkdirs()
            }
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

        return file

    }

    /**
     * True only for an existing regular file; directories and empty paths give false.
     */
    fun exists(filePath: String): Boolean {
        if (TextUtils.isEmpty(filePath)) return false
        val file = File(filePath)
        return file.exists() && file.isFile
    }

    /**
     * Returns a relative path such as "Pictures/Download/", not an absolute filesystem location.
     */
    fun getImageDownloadPath(context: Context): String {
        return Environment.DIRECTORY_PICTURES + "/Download/"
    }

    /**
     * Has the media scanner index the path so it shows up in media queries; a null context does
     * nothing, and the result is only logged.
     */
    fun fileScan(context: Context?, path: String) {
        if (context == null) return
        MediaScannerConnection.scanFile(
            context,
            arrayOf(path),
            null
        ) { scannedPath, _ ->
            L.i("TAG", "Finished scanning $scannedPath")
        }
    }

    /**
     * Returns the text after the last separator, or the whole string when there is none, e.g.
     * "a/b/c.jpg" gives "c.jpg".
     */
    fun getFileName(url: String): String {
        val fileNameWithExt = url.substringAfterLast(File.separator)
        return fileNameWithExt
    }

    fun getWidthHeight(imagePath: String): IntArray {
        var width: Int
        var height: Int
        if (imagePath.isEmpty()) return intArrayOf(0, 0)

        val options: BitmapFactory.Options = BitmapFactory.Options()
        // Decodes only the header, so no pixel memory is allocated.
        options.inJustDecodeBounds = true
        try {
            BitmapFactory.decodeFile(imagePath, options)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        width = options.outWidth
        height = options.outHeight
        // A failed bounds decode leaves outWidth and outHeight at -1; EXIF tags are tried next,
        // and a missing tag defaults to 1, which keeps the full decode below from running.
        if (height == -1 || width == -1) {
            try {
                val exif = ExifInterface(imagePath)
                height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1)
                width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Last resort: a full pixel decode, recycled right after its size is taken; if this also
        // fails the earlier values are returned as they are.
        if (width <= 0 || height <= 0) {
            val bitmap = BitmapFactory.decodeFile(imagePath)
            if (bitmap != null) {
                width = bitmap.width
                height = bitmap.height
                try {
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val angle: Int = getOrientation(imagePath)
        // The size is reported as displayed, e.g. a 4000x3000 image tagged ROTATE_90 returns
        // [3000, 4000].
        if (angle == 90 || angle == 270) {
            return intArrayOf(height, width)
        }
        return (intArrayOf(width, height))
    }

    @Throws(IOException::class)
    fun readFromStream(inStream: InputStream): ByteArray {
        val bos = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var len = -1
        while (inStream.read(buffer).also({ len = it }) != -1) {
            bos.write(buffer, 0, len)
        }
        bos.flush()
        bos.close()
        inStream.close()
        return bos.toByteArray()
    }

    @Throws(IOException::class)
    fun writeToStream(filePath: String, data: ByteArray) {
        val fos = FileOutputStream(filePath)
        try {
            fos.write(data)
            fos.flush()
        } finally {
            fos.close()
        }
    }

    /**
     * The same directory createCacheFile writes into.
     */
    fun getImageCachePath(context: Context): String {
        return context.cacheDir.absolutePath
    }
}
