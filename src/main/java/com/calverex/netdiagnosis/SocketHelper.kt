/*
 * Checks a socket connection to a domain and port through the LDNetSocket object from
 * getInstance(). The constructor sets that object's listener and native-connect flag. Each connect
 * stores the remote addresses on it before exec, and cancel resets it.
 */
package com.calverex.netdiagnosis

import androidx.annotation.Keep

import com.calverex.netdiagnosis.LDNetDiagnoService.LDNetSocket
import com.calverex.netdiagnosis.model.DomainPort

import java.net.InetAddress

@Keep
class SocketHelper @JvmOverloads constructor(
    listener: LDNetSocket.LDNetSocketListener,
    isUseJNICConn: Boolean = false
) {
    private var netSocket: LDNetSocket = LDNetSocket.getInstance().apply {
        initListener(listener)
        isCConn = isUseJNICConn
    }

    @JvmOverloads
    fun connect(domainPort: DomainPort, remoteInet: Array<InetAddress>? = null): Boolean {
        // If the caller gives no addresses, the domain is resolved with DomainHelper. The result
        // is assigned before exec is called.
        val parse = remoteInet ?: DomainHelper().parse(domainPort.domain)
        netSocket.remoteInet = parse
        return netSocket.exec(domainPort.domain, domainPort.port)
    }

    fun cancel() {
        netSocket.resetInstance()
    }
}
