/*
 * Helpers for HomeItemUIBean: a reflective map from short keys to its declared fields, a
 * comparison of two items' extras lists, and access to flat lists where each even index holds a
 * key and the next odd index holds its value. getValue and writeMap both scan even positions for
 * the first matching key. writeMap then updates that value in place, removes the pair when the
 * value is null, or appends a new pair when the key is absent.
 */
package com.calverex.smart.device.list.api.bean.ui

import java.lang.reflect.Field

/**
 * Rebuilt on every read by reflecting over the declared fields; only fields named in the table are
 * kept, and a listed name with no matching field is skipped.
 */
val fieldMap: Map<String, Field>
    get() {
        val map = hashMapOf(
                // basic info
                "id" to "_id_",
                "title" to "_name_",
                "nodeId" to "_node_",
                "isOnline" to "_online_",
                "isUpdating" to "_upgrade_",
                "isShared" to "_share_",

                // switch card info
                "switchStatus" to "_switch_status_",
                "switchType" to "_switch_type_",
                "switchDpIds" to "_switch_ids_",
                "isShowAllSubItems" to "_open_function_area_",

                // UI helpers
                "iconUrl" to "_icon_",
                "clientSortId" to "_all_sort_id_",
                "roomSortId" to "_room_sort_id_",

                // extra info
                "deviceUiBeanList" to "_operable_dp_",
                "mMonitorUIBean" to "_warn_",
                "mSensorUIBeanList" to "_display_dp_",
                "mSceneRecommendUIBean" to "_recommend_scene_",

                // device info
                "mBleOnlineStatus" to "_ble_online_",
                "bleXDeviceStatus" to "_blex_",
                "isLocalDev" to "_local_dev_",
                "haveTranslatableDp" to "_have_translatable_dp",
                "deviceCardHint" to "_hint_",
        )
        val fieldMap = HashMap<String, Field>()
        for (field in HomeItemUIBean::class.java.declaredFields) {
            val newFieldName = map[field.name]
            if (newFieldName != null) {
                fieldMap[newFieldName] = field
            }
        }
        return fieldMap
    }

fun HomeItemUIBean.sameExtras(other: HomeItemUIBean): String? {
    // Two null lists match, and so do one null and one empty list, since both sizes are 0 and the
    // loop returns early.
    if (extras == null && other.extras == null) return null

    val oldSize = extras?.size ?: 0
    val newSize = other.extras?.size ?: 0
    if (oldSize != newSize) return "old size:${oldSize}, new size: $newSize"

    // Both sizes are 0 here when either list is missing
    for ((index, value) in (extras ?: return null).withIndex()) {
        val newValue = other.extras!![index]
        if (value != newValue) {
            // An even index means a key differs and an odd one a value, so [a, 1] against [a, 2]
            // gives "value changed: 1 => 2".
            return if (index % 2 == 0)
                "key changed: $value => $newValue"
            else
                "value changed: $value => $newValue"
        }
    }

    return null
}

fun ArrayList<Any>.getValue(key: String): Any? {
    this.forEachIndexed { i, any ->
        if (i % 2 == 0 && any == key) {
            return this[i + 1]
        }
    }
    return null
}

fun writeMap(list: ArrayList<Any>, key: String, value: Any?) {
    list.forEachIndexed { i, any ->
        if (i % 2 == 0 && any == key) {
            if (value == null) {
                // Removing at i twice drops the key and then its value, which has shifted into
                // position i.
                list.removeAt(i)
                list.removeAt(i)
            } else {
                list[i + 1] = value
            }
            return
        }
    }
    if (value != null) {
        list.add(key)
        list.add(value)
    }
}
