package com.calverex.smart.crashcaught

import android.app.ActivityManager
import android.content.Context

internal object Utils {
    fun getAppVersion(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}

/** The name of this process, or the package name when the system does not tell it. */
internal fun getProcessName(context: Context): String {
    val pid = android.os.Process.myPid()
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    manager?.runningAppProcesses?.forEach {
        if (it.pid == pid) return it.processName
    }
    return context.packageName
}

internal fun Context.isMainProcess(): Boolean = getProcessName(this) == packageName
