/*
 * Carries a message's status, identifiers, options and payload, but its summary exposes only the
 * nested payload.
 */
package com.calverex.smart.plugin.tuniaiassistantmanager.bean

import androidx.annotation.Keep

@Keep
data class MyMessageData(
    var code: String?,
    var message: String?,
    var requestId: String?,
    var homeId: Long?,
    var options: Map<String, String>?,
    var data: DataData?,
    var primaryId: Long?,
    var session: String?
) {
    /**
     * All other fields are left out, and a null data gives { "data":null }.
     */
    fun toSimpleString(): String = """
            { "data":${data?.toSimpleString()} }
        """.trimIndent()
}
