package com.calverex.smart.crashcaught.report.callback

import android.content.Context
import com.calverex.smart.crashcaught.ICrashCallback
import com.calverex.smart.crashcaught.report.ReportService

/** Reports an ANR with the blocked thread's stack trace. */
class ReportAnrCallback(private val context: Context) : ICrashCallback {
    override fun onResult(path: String, emergency: String, stackTrace: String) {
        ReportService.reportAnrCrash(context, stackTrace)
    }
}
