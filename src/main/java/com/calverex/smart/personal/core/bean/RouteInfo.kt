/*
 * Serializable value holding a route's type plus an optional pid, i18nTime, uiinfo and link.
 * routeType and link stay mutable, and toString lists every field, printing null for unset ones.
 */
package com.calverex.smart.personal.core.bean

import java.io.Serializable

data class RouteInfo(
    var routeType: Int,
    val pid: String? = null,
    val i18nTime: Long? = null,
    val uiinfo: String? = null,
    var link: String? = null,
) : Serializable {
    override fun toString(): String {
        return StringBuilder().apply {
            append("routeType:").append(routeType)
                .append(", pid:").append(pid)
                .append(", i18nTime:").append(i18nTime)
                .append(", uiinfo:").append(uiinfo)
                .append(", link:").append(link)
        }.toString()
    }
}
