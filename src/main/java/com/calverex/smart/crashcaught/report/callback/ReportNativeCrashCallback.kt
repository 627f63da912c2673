package com.calverex.smart.crashcaught.report.callback

import android.content.Context
import com.calverex.smart.crashcaught.ICrashCallback
import com.calverex.smart.crashcaught.report.CrashReportInit

/** A native crash was written: the native tombstones are reported. */
class ReportNativeCrashCallback(private val context: Context) : ICrashCallback {
    override fun onResult(path: String, emergency: String, stackTrace: String) {
        CrashReportInit.reportCrash(context)
    }
}
