/*
 * Process-wide pairing state held in a singleton: the chosen third-level category, the last
 * uploaded tracking map, the current room id and an EZ failure counter. Feature checks read a
 * PackConfig flag by key and fall back to the bundled boolean resource. The fields are plain vars
 * with no synchronisation, and nothing here resets them.
 */
package com.calverex.smart.activator.ui.kit.constant

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.activator.ui.kit.ThingDataTrackManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.thingpackconfig.PackConfig

/**
 * Pairing context information
 *
 */
object ActivatorContext {

    /**
     * Source for tracking and hotspot names. While it is null, trackData does nothing and the
     * hotspot list is empty.
     */
    var targetActivatorCategory: CategoryLevelThirdBean? = null

    /**
     * Replaced only when trackData actually uploads, so otherwise it keeps the previous map or
     * null.
     */
    var trackMap: Map<String, Any>? = null

    /**
     * Adds category only when it is non-empty and linkmode only when it is non-zero, and uploads
     * only if at least one key was added. For example, an empty category with linkMode 0 uploads
     * nothing and leaves trackMap unchanged.
     */
    fun trackData(linkMode: Int) {
        targetActivatorCategory?.let { level3Bean ->
            val map = HashMap<String, Any>()
            if (!TextUtils.isEmpty(level3Bean.category)) {
                map["category"] = level3Bean.category
            }
            if (linkMode != 0) {
                map["linkmode"] = linkMode
            }
            if (map.isNotEmpty()) {
                ThingDataTrackManager.uploadTrackData(map)
                L.d("autoTrackData", map.toString())
                trackMap = map
            }
        }
    }

    /**
     * Splits the hotspot name on "|", drops trailing empty pieces and appends "-XXXX" to each. For
     * example, "A|B|" gives ["A-XXXX", "B-XXXX"], while "A||B" keeps the inner empty piece as
     * "-XXXX".
     */
    fun getThirdCategoryDetailHotSpotListByPid(): List<String> =
        ArrayList<String>().let {
            targetActivatorCategory?.display?.let { displayInfo ->
                val hotspotName = displayInfo.getHotspotName()
                if (!TextUtils.isEmpty(hotspotName)) {
                    for (str in hotspotName.split("\\|".toRegex()).dropLastWhile { i ->
                        i.isEmpty()
                    }) {
                        it.add("$str-XXXX")
                    }
                }
            }
            it
        }

    /**
     * True when either the BLE mesh flag or the plain BLE flag is enabled.
     */
    fun isSupportBluetooth(): Boolean =
        PackConfig.getBoolean(
            "is_need_blemesh_support",
            ThingSdk.getApplication().resources.getBoolean(R.bool.is_need_blemesh_support)
        ) ||
            PackConfig.getBoolean(
                "is_need_ble_support",
                ThingSdk.getApplication().resources.getBoolean(R.bool.is_need_ble_support)
            )

    fun isSupportIBeaconDevice(): Boolean =
        PackConfig.getBoolean(
            "is_support_ibeacon",
            ThingSdk.getApplication().resources.getBoolean(R.bool.is_support_ibeacon)
        )

    fun isApEzDialogEnable(): Boolean =
        PackConfig.getBoolean(
            "is_ap_ez_dialog_enable",
            ThingSdk.getApplication().resources.getBoolean(R.bool.is_ap_ez_dialog_enable)
        )


    var mCurrentRoomId: Long = 0

    var ezConfigFailureCount = 0
}
