/*
 * Keeps three audio subdirectories under the app's cache directory, creating each on demand when
 * its path is requested. It can also sum their sizes recursively, format that total as a short KB
 * or M string, and pass each directory to FileUtil.delete. Separately it reads a file's MIME type
 * from its extension and an audio file's duration in milliseconds through MediaMetadataRetriever.
 */
package com.calverex.smart.camera.audiomanager.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.webkit.MimeTypeMap
import com.calverex.smart.android.common.utils.FileUtil
import com.calverex.smart.android.common.utils.L
import java.io.File
import java.io.IOException
import java.text.DecimalFormat

object AudioFileUtils {
    private const val TAG = "AudioFileUtils"
    private const val ENCRYPTION_DIR = "ipcAudio/encryption"
    private const val DOWNLOAD_DIR = "ipcAudio/download"
    private const val RECORDER_DIR = "ipcAudio/recorder"

    /**
     * 格式化单位
     *
     * @param size
     */
    private fun formatFileSize(size: Long): String {
        // "###.##" prints up to two decimals and drops trailing zeros. For example, 512000 bytes
        // is about 0.49 MB, so the KB branch gives "500KB", while 3145728 bytes gives "3M".
        val decimalFormat = DecimalFormat("###.##")
        var fileSizeString = ""
        val megaByte = size / (1024 * 1024f)
        if (megaByte < 1) {
            val kb = size / 1024f
            fileSizeString = decimalFormat.format(kb.toDouble()).toString() + "KB"
        } else {
            fileSizeString = decimalFormat.format(megaByte.toDouble()).toString() + "M"
        }
        return fileSizeString
    }

    /**
     * 获取缓存目录的总大小
     */
    @Throws(Exception::class)
    fun getCacheDirSize(context: Context): String {
        var blockSize: Long = 0
        // getCacheDirArray creates any missing directory first, so each File handed to
        // getFolderSize exists as a directory when mkdirs succeeds.
        getCacheDirArray(context).forEach {
            blockSize += getFolderSize(it)
        }
        return formatFileSize(blockSize)
    }

    /**
     * 清除缓存目录
     */
    fun clearCache(context: Context) {
        // A later call to any of the directory getters recreates the directory it names.
        getCacheDirArray(context).forEach {
            FileUtil.delete(it)
        }
    }

    /**
     * 获取文件的MIME类型
     */
    fun getMimeType(file: File): String {
        var type = ""
        // The extension is taken from the absolute path, and an unmapped extension falls back to
        // an empty string.
        val fileExtension: String? = MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
        if (fileExtension != null) {
            type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileExtension) ?: ""
        }
        L.i(TAG, "type:$type")
        return type
    }

    // 获取音频时长
    @Throws(IOException::class)
    fun getAudioFileInformation(filePath: String?): AudioFileInfoData {
        val retriever = MediaMetadataRetriever()
        // The finally block releases the retriever even when setDataSource throws. Missing
        // duration metadata yields "0", so the result is then 0 ms.
        val durationString = try {
            retriever.setDataSource(filePath)

            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
        } finally {
            // 释放资源
            retriever.release()
        }
        L.i("AudioPlayer", "getAudioFileInformation duration is $durationString")
        val duration = durationString.toLong() // 毫秒
        return AudioFileInfoData(duration)
    }


    /**
     * Each getter builds cacheDir/ipcAudio/<name>, creating parent directories as needed, and
     * returns the path whether or not mkdirs succeeded.
     */
    fun getEncryptionCacheDir(context: Context): String {
        val dir = File("${context.applicationContext.cacheDir.absolutePath}${File.separator}${ENCRYPTION_DIR}")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    fun getDownloadCacheDir(context: Context): String {
        val dir = File("${context.applicationContext.cacheDir.absolutePath}${File.separator}${DOWNLOAD_DIR}")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    fun getRecorderDir(context: Context): String {
        val dir = File("${context.applicationContext.cacheDir.absolutePath}${File.separator}${RECORDER_DIR}")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }


    /**
     * 获取指定目录的大小
     */
    @Throws(Exception::class)
    fun getCacheDirSize(dir: String): String {
        var blockSize: Long = 0
        // Unlike the context overload, this measures only the one given directory and does not
        // create it.
        blockSize = getFolderSize(File(dir))
        return formatFileSize(blockSize)
    }

    @Throws(Exception::class)
    fun getFolderSize(file: File): Long {
        var size: Long = 0
        // Sums the lengths of regular files and recurses into subdirectories; the directory
        // entries themselves add nothing.
        val fileList: Array<File> = file.listFiles()
        for (i in fileList.indices) {
            // 如果下面还有文件
            if (fileList[i].isDirectory()) {
                size = size + getFolderSize(fileList[i])
            } else {
                size = size + fileList[i].length()
            }
        }
        return size
    }

    /**
     * Calling this creates the encryption, download and recorder directories if they are missing.
     */
    private fun getCacheDirArray(context: Context): Array<File> {
        return arrayOf(
            File(getEncryptionCacheDir(context)),
            File(getDownloadCacheDir(context)),
            File(getRecorderDir(context))
        )
    }


    // 自定义数据类来存储文件信息
    data class AudioFileInfoData(
        var durationMillis: Long = 0L
    )
}
