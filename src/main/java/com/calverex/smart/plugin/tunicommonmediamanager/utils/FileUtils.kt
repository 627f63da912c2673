package com.calverex.smart.plugin.tunicommonmediamanager.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * file util function
 */

/**
 * Make a file path, where the directory may not exist.
 *
 * @param filePath The file path to be created.
 * @param fileName The file name to be created.
 * @return The created file.
 */
fun makeFilePath(filePath: String, fileName: String): File? {
    // The File is returned even when creation throws, and an existing file is left untouched.
    // filePath and fileName are joined with no separator, so filePath must end with one.
    var result: File? = null
    makeRootDirectory(filePath)
    try {
        val file = File(filePath + fileName)
        result = file
        if (!file.exists()) {
            file.createNewFile()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

/**
 * Make a dir.
 *
 * @param filePath The folder path to be created.
 */
fun makeRootDirectory(filePath: String) {
    var file: File? = null
    try {
        file = File(filePath)
        if (!file.exists()) {
            // The mkdirs result is ignored, and an existing path, even a regular file, is left as
            // it is.
            file.mkdirs()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Save a bitmap to a file as JPEG.
 *
 * @param bitmap The bitmap to save.
 * @param outBitmap The output absolutePath of the bitmap.
 * @param quality A value of range [0, 100], higher value means better quality.
 */
fun writeToFile(bitmap: Bitmap, outBitmap: String, quality: Int = 50): Boolean {
    var result = false
    val outFile = File(outBitmap)
    // An existing output file counts as success without writing, so a new bitmap never replaces
    // it.
    if (outFile.isFile && outFile.exists()) {
        return true
    }
    var fOut: FileOutputStream? = null
    try {
        // An IOException while opening or compressing leaves the result false.
        fOut = FileOutputStream(outBitmap)
        result = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fOut)
        fOut.close()
    } catch (e: IOException) {
    } finally {
        try {
            fOut?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return result
}

fun delete(fileName: String): Boolean {
    val file = File(fileName)
    // A missing path counts as failure, not as already deleted.
    if (!file.exists()) {
        return false
    } else {
        return if (file.isFile) deleteFile(fileName) else deleteDirectory(fileName);
    }
}

/**
 * Delete a file.
 *
 * @param fileName path of the file.
 * @return `true`: Deletion succeed.<br></br>`false`: Deletion fail.
 */
fun deleteFile(fileName: String): Boolean {
    val file = File(fileName)
    // Only delete if the path exists and is a regular file.
    return if (file.exists() && file.isFile) {
        val status = file.delete()
        status
    } else false
}

/**
 * Delete a directory.
 *
 * @param dir the file path of the directory to be deleted.
 * @return `true`: Deletion succeed.<br></br>`false`: Deletion fail.
 */
fun deleteDirectory(dir: String): Boolean {
    var dir = dir
    var flag = true
    if (!dir.endsWith(File.separator)) {
        dir += File.separator
    }
    val dirFile = File(dir)
    if (!dirFile.exists() || !dirFile.isDirectory) {
        return false
    }
    val files = dirFile.listFiles()
    // A null listing, as for an unreadable directory, is treated as empty, and only the final
    // delete decides the result.
    if(files != null) {
        for (i in files.indices) {
            when {
                files[i].isFile -> {
                    // The first child that fails to delete stops the walk. Siblings already
                    // removed stay removed.
                    flag = deleteFile(files[i].absolutePath)
                    if (!flag) {
                        break
                    }
                }
                files[i].isDirectory -> {
                    flag = deleteDirectory(files[i].absolutePath)
                    if (!flag) {
                        break
                    }
                }
            }
        }
    }
    if (!flag) {
        return false
    }

    //Delete directory.
    return if (dirFile.delete()) {
        true
    } else {
        false
    }
}

/**
 * Get file name with no path or extension.
 *
 * @param filePath the file name with path.
 * @return the file name with no path or extension.
 */

fun getFileName(filePath: String): String {
    var filePathRef = filePath
    var start = filePathRef.lastIndexOf('/')
    if (start != -1) {
        filePathRef = filePathRef.substring(start + 1)
    }
    // Only the text after the last '/' and before the next '.' is kept, e.g. "thumbs/a.b.jpg"
    // gives "a".
    start = filePathRef.indexOf('.')
    return if (start != -1) {
        filePathRef.substring(0, start)
    } else filePathRef
}
