/*
 * Wraps a single LDNetPing, built once from the send count and the optional listener, and runs it
 * against either a plain host or a DomainPort.
 */
package com.calverex.netdiagnosis

import androidx.annotation.Keep

import com.calverex.netdiagnosis.LDNetDiagnoService.LDNetPing
import com.calverex.netdiagnosis.model.DomainPort

@Keep
class PingHelper @JvmOverloads constructor(
    sendCount: Int = 4,
    listener: LDNetPing.LDNetPingListener? = null
) {
    private var netPing: LDNetPing = LDNetPing(sendCount, listener)

    fun cancel() {
    }

    fun ping(host: String): Boolean {
        return netPing.exec(host, host, false)
    }

    /**
     * Pings the domain and passes the alias as the second argument, where the host overload passes
     * the host twice.
     */
    fun ping(domainPort: DomainPort): Boolean {
        return netPing.exec(domainPort.domain, domainPort.alias, false)
    }
}
