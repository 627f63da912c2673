/*
 * Starts a trace route to a host through the LDNetTraceRoute object from getInstance(). The
 * constructor sets its listener and its native-trace flag, which defaults to true. Cancel calls
 * resetInstance on it.
 */
package com.calverex.netdiagnosis

import androidx.annotation.Keep

import com.calverex.netdiagnosis.LDNetDiagnoService.LDNetTraceRoute

@Keep
class TraceRouteHelper @JvmOverloads constructor(
    listener: LDNetTraceRoute.LDNetTraceRouteListener,
    isUseJNICTrace: Boolean = true
) {
    private var traceRoute: LDNetTraceRoute = LDNetTraceRoute.getInstance().apply {
        initListener(listener)
        isCTrace = isUseJNICTrace
    }

    fun cancel() {
        traceRoute.resetInstance()
    }

    fun traceRoute(host: String): Boolean {
        return traceRoute.startTraceRoute(host)
    }
}
