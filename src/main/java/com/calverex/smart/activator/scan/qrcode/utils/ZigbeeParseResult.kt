/*
 * Immutable holder for the parsed MAC, install code and pid, printed as a multi-line brace block.
 */
package com.calverex.smart.activator.scan.qrcode.utils

data class ZigbeeParseResult(
    val mac: String,
    val installCode: String,
    val pid: String,
) {

    override fun toString(): String {
        return """{
            |mac: ${mac},
            |installCode: ${installCode},
            |pid: ${pid}
            |}""".trimMargin()
    }

}
