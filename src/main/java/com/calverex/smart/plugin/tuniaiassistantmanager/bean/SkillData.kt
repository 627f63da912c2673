/*
 * Describes a skill by type, name and raw data string.
 */
package com.calverex.smart.plugin.tuniaiassistantmanager.bean

import androidx.annotation.Keep

@Keep
data class SkillData(
    var type: String?,
    var name: String?,
    var data: String?
) {
    /**
     * The data field is always printed as a fixed placeholder, so its contents never appear.
     */
    fun toSimpleString(): String = """
            { "type":"$type","name":"$name","data":"... ..." }
        """.trimIndent()
}
