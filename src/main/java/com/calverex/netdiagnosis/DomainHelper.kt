package com.calverex.netdiagnosis

import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Resolves a domain to its addresses for the socket check.
 */
class DomainHelper {

    /** All addresses of domain, or null when it does not resolve. */
    fun parse(domain: String): Array<InetAddress>? {
        return try {
            InetAddress.getAllByName(domain)
        } catch (e: UnknownHostException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }
}
