package com.calverex.smart.activator.ui.kit.utils

import android.content.Context
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.utils.loge
import java.io.IOException

/** Reads the pairing settings the app ships in its assets (asset_resource.json). */
object AssetsUtils {

    /** Settings from the asset file; a field missing there stays null. */
    class AssetResource {
        /** The hotspot name prefix of devices in AP mode, e.g. "SmartLife-". */
        var ap_mode_ssid: String? = null
    }

    /**
     * Parses the JSON asset fileName. A missing or unreadable file gives an empty AssetResource,
     * so callers fall back to their other sources.
     */
    fun getDataFromAssets(context: Context, fileName: String): AssetResource {
        return try {
            val text = context.assets.open(fileName).bufferedReader().use { it.readText() }
            JSON.parseObject(text, AssetResource::class.java) ?: AssetResource()
        } catch (e: IOException) {
            loge("getDataFromAssets: $fileName not readable, ${e.message}")
            AssetResource()
        } catch (e: RuntimeException) {
            loge("getDataFromAssets: $fileName is not valid JSON, ${e.message}")
            AssetResource()
        }
    }
}
