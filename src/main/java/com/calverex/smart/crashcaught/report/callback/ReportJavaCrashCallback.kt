/*
 * Forwards Java crash uploads from the crash-catching library to ReportService as system-caught
 * reports, using the context given at construction.
 */
package com.calverex.smart.crashcaught.report.callback

import android.content.Context

import com.calverex.smart.crashcaught.ICrashUploadCallback
import com.calverex.smart.crashcaught.report.ReportService

class ReportJavaCrashCallback(private val context: Context) : ICrashUploadCallback {
    override fun onResult(path: String, stemp: String, uuid: String) {
        super.onResult(path, stemp, uuid)
    }
    override fun onUpload(
        path: String,
        emergency: String,
        stackTrace: String,
        extra: Map<String, Any>
    ) {
        super.onUpload(path, emergency, stackTrace, extra)
        // The stack trace becomes the "crash" field and extra is serialized into extraParams.
        ReportService.reportJavaCrashFromSystem(context, stackTrace, extra)
    }
}
