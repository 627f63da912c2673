/*
 * Carries two optional JSON objects; @JvmOverloads lets Java callers pass none, one or both.
 */
package com.calverex.smart.dpcore.bean

import com.alibaba.fastjson.JSONObject

data class ExtParam @JvmOverloads constructor(
    var config: JSONObject? = null,
    var cloudConfig: JSONObject? = null
)
