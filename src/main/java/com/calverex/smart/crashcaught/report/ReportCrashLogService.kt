/*
 * When started, collects crash log files with getCrashLogs and hands them to the
 * LogUploaderService looked up through MicroContext, along with flags marking the upload as a
 * custom automatic crash report. The work runs directly in onStartCommand on the thread that
 * delivers that call.
 */
package com.calverex.smart.crashcaught.report

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.calverex.loguploader.api.LogUploaderService
import com.calverex.smart.api.MicroContext
import com.calverex.smart.crashcaught.report.util.getCrashLogs
import java.io.Serializable
import java.util.HashMap

/**
 * Uploads the collected crash logs through the log uploader service.
 */
internal class ReportCrashLogService : Service() {

    /**
     * The service only handles start requests and cannot be bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        reportCrashLog()
        // START_NOT_STICKY means the system does not recreate the service if it is killed after
        // this returns.
        return START_NOT_STICKY
    }

    private fun reportCrashLog() {
        // 上传崩溃日志
        val context = applicationContext
        val crashLogs = getCrashLogs(context)
        // The cast throws if no service is registered under the interface name.
        val uploaderService = MicroContext.findServiceByInterface(LogUploaderService::class.java.name) as LogUploaderService
        val businessParams = HashMap<String, Serializable>()
        businessParams["extraUploadFiles"] = crashLogs
        businessParams["extraOnlyCustom"] = true
        businessParams["crashAutoReport"] = true
        // A null is passed as the last argument to uploadLog.
        uploaderService.uploadLog(applicationContext, businessParams, null)
    }
}
