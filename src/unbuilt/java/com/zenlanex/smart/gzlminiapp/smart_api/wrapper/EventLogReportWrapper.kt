/*
 * Logs each event and each JavaScript error report through WrapperLog and passes it unchanged to
 * the eventLogReportAdapter from MiniAppConfig.config; adapter exceptions are not caught.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

import com.zenlanex.smart.gzlminiapp.smart_api.MiniAppConfig
import com.zenlanex.smart.gzlminiapp.smart_api.WrapperLog
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IEventLogReportAdapter

internal interface EventLogReportWrapper : IEventLogReportAdapter {
    override fun event(eventId: String, params: Map<String, Any>) {
        // The whole params map goes into the log line through its toString, so large maps produce
        // long entries.
        WrapperLog.d("event,eventId=$eventId,params=$params")
        MiniAppConfig.config.eventLogReportAdapter.event(eventId, params)
    }

    override fun reportJSError(miniAppId: String?, miniAppVersion: String?, frameworkVersion: String?,
                               errorType: String?, message: String?, stackTack: String?) {
        // The message and stackTack are logged in full before they are forwarded, so the debug log
        // holds the whole error text.
        WrapperLog.d("reportJSError,miniAppId=$miniAppId,miniAppVersion=$miniAppVersion," +
                "frameworkVersion=$frameworkVersion,errorTyp=$errorType,message=$message," +
                "stackTack=$stackTack")
        MiniAppConfig.config.eventLogReportAdapter.reportJSError(miniAppId, miniAppVersion,
            frameworkVersion, errorType, message, stackTack)
    }
}
