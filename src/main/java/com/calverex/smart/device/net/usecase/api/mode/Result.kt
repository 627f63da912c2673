/*
 * Carries a fixed value t plus a mutable data field that starts null and, being declared in the
 * body, is left out of equals and hashCode.
 */
package com.calverex.smart.device.net.usecase.api.mode

data class Result<T>(val t:T) {
    var data: T? = null
}
