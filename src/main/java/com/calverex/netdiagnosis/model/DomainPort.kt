/*
 * Describes a target host with a display alias, a port and switches for which checks to run, all
 * on by default.
 */
package com.calverex.netdiagnosis.model

import androidx.annotation.Keep

import com.calverex.netdiagnosis.NetDiagnosisConfig

@Keep
data class DomainPort @JvmOverloads constructor(
    val domain: String,
    val alias: String,
    val port: Int,
    val enablePing: Boolean = true,
    val enableSocket: Boolean = true,
    val enableTraceRoute: Boolean = true
) {
    /**
     * The global alias flag picks the label. With domain "example.com", alias "Main" and port 443,
     * this gives "Main:443" when the flag is on, else "example.com:443".
     */
    fun getContent(): String {
        return if (NetDiagnosisConfig.getShowAlias()) "$alias:$port" else "$domain:$port"
    }
}
