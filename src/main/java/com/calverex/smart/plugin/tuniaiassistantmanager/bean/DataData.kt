/*
 * Holds a payload's type, text and optional skill, with a one-line JSON-like summary.
 */
package com.calverex.smart.plugin.tuniaiassistantmanager.bean

import androidx.annotation.Keep

@Keep
data class DataData(
    var type: String?,
    var nlg: String?,
    var skill: SkillData?
) {
    /**
     * Values are not escaped, so a null type or nlg shows as quoted "null", while a null skill
     * shows as bare null.
     */
    fun toSimpleString(): String = """
            { "type":"$type","nlg":"$nlg","skill":${skill?.toSimpleString()} }
        """.trimIndent()
}
