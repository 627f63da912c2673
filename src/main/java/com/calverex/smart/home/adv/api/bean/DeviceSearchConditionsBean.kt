/*
 * Holds a device search filter of room, category and mode ids plus a no-room flag, and reports how
 * many conditions are set and whether any are.
 */
package com.calverex.smart.home.adv.api.bean

import org.json.JSONObject

data class DeviceSearchConditionsBean(
    var noRoomFilter: Boolean,
    val roomIds: List<String>,
    val categoryIds: Map<String, List<String>>,
    val modeIds: List<String>
) {
    @Override
    override fun toString(): String {
        // Lists are stored as their toString text, and only category keys are included, not their
        // id lists.
        val jsonObj = JSONObject().apply {
            put("roomIds", roomIds.toString())
            put("categoryIds", categoryIds.keys.toString())
            put("modeIds", modeIds.toString())
            put("noRoomFilter", noRoomFilter)
        }

        return jsonObj.toString()
    }

    val conditionCount: Int
        get() {
            // Each category key counts once whatever its id list holds, so 2 rooms, 1 category, no
            // modes and the flag set give 4.
            return roomIds.size + categoryIds.size + modeIds.size + if (noRoomFilter) 1 else 0
        }

    fun isEmpty(): Boolean {
        return roomIds.isEmpty() && categoryIds.isEmpty() && modeIds.isEmpty() && !noRoomFilter
    }

    fun isNotEmpty(): Boolean {
        return !(roomIds.isEmpty() && categoryIds.isEmpty() && modeIds.isEmpty() && !noRoomFilter)
    }
}
