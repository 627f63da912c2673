/*
 * Stores and loads objects as JSON files with fastjson, one file per name and per current
 * language. cacheDirectory resolves the base path and, on first use, remembers the app files
 * directory in preferences. getFilePath joins that base path with the name and the language tag.
 * The write and read methods all go through getFilePath, so a value written under one language is
 * not found after the language changes.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.utils.FileUtil
import java.io.File

object DeviceFileCache
{
    val subDir = "${File.separator}dt"

    // Recomputed on every access. For example, a files directory of /data/files gives
    // /data/files/deletable//dt/, since deletablePath ends with a separator and subDir begins with
    // one.
    val cacheDirectory: String get() {
        val builder = StringBuilder()
        var cachePath = PreferencesUtil.getString("thing_cache_internal_directory")
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = ThingSmartSdk.getApplication().filesDir.absolutePath
            if (!TextUtils.isEmpty(cachePath)) {
                PreferencesUtil.set("thing_cache_internal_directory", cachePath)
            } else {
                cachePath = ""
            }
        }

        val deletablePath = if (!TextUtils.isEmpty(cachePath)) {
            "${cachePath}${File.separator}deletable${File.separator}"
        } else {
            ""
        }

        return builder.append(deletablePath).append(subDir).append(File.separator).toString()
    }

    fun <T> readList(pathName: String, clazz: Class<T>): List<T>? {
        // A missing file, or content that fastjson cannot parse, yields null instead of an
        // exception.
        val list: List<T>? = if (fileExists(getFilePath(pathName))) {
            val content = FileUtil.readTxtFile(getFilePath(pathName))
            try {
                JSON.parseArray(content, clazz)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        return if (list is List<*>) list else null
    }

    fun writeJson(obj: Any, pathName: String) {
        val file = File(cacheDirectory)
        if (!file.exists()) file.mkdirs()

        val success = FileUtil.byteToFile(JSON.toJSONBytes(obj), getFilePath(pathName))
        if (!success) {
            FileUtil.delete(file)
        }
    }

    fun <T> readObject(pathName: String, clazz: Class<T>): T? {
        val obj: T? = if (fileExists(getFilePath(pathName))) {
            val content = FileUtil.readTxtFile(getFilePath(pathName))
            try {
                JSON.parseObject(content, clazz)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        return obj
    }

    fun getFilePath(pathName: String): String {
        val language = ThingCommonUtil.getLang(ThingSdk.getApplication())

        // For example, the name devs and the language en give cacheDirectory followed by devs2en.
        return "${cacheDirectory}${pathName}2${language}"
    }

    private fun fileExists(pathName: String): Boolean = File(pathName).exists()
}
