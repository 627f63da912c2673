package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.sdk.ThingBaseSdk
import java.io.File

/**
 * The pairing categories as last fetched, kept as JSON files in the app's files directory (one file
 * per key) so the add-device lists show something when the cloud can't be reached.
 */
object FileCache {
    private const val DIR = "activator_category_cache"

    private fun file(key: String): File? {
        val context = ThingBaseSdk.getApplication() ?: return null
        val dir = File(context.filesDir, DIR)
        if (!dir.exists() && !dir.mkdirs()) return null
        return File(dir, key.replace('/', '_') + ".json")
    }

    fun writeJson(data: Any, key: String) {
        try {
            file(key)?.writeText(JSON.toJSONString(data))
        } catch (e: Exception) {
            loge("category cache write $key failed: ${e.message}")
        }
    }

    private fun read(key: String): String? {
        val f = file(key) ?: return null
        return try {
            if (f.exists()) f.readText() else null
        } catch (e: Exception) {
            loge("category cache read $key failed: ${e.message}")
            null
        }
    }

    fun <T> readList(key: String, clazz: Class<T>): MutableList<T>? {
        val text = read(key) ?: return null
        return try {
            JSON.parseArray(text, clazz)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> readObject(key: String, clazz: Class<T>): T? {
        val text = read(key) ?: return null
        return try {
            JSON.parseObject(text, clazz)
        } catch (e: Exception) {
            null
        }
    }
}
