/*
 * Pairs optional device search conditions with a filter result count. toString writes both into a
 * JSON object; a missing bean appears as the text "null".
 */
package com.calverex.smart.scene.home.optimize

import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import org.json.JSONObject

data class FilterBean(
    val searchConditionBean: DeviceSearchConditionsBean?,
    val filterCount: Int
) {
    override fun toString(): String {
        val json = JSONObject()
        json.put("filterCount", filterCount)
        json.put("searchConditionBean", searchConditionBean.toString())
        return json.toString()
    }
}
