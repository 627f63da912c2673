package com.calverex.smart.crashcaught

import android.app.Application
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Catches uncaught Java exceptions: writes the crash to a tombstone, hands it to the registered
 * callbacks and then to the handler that was set before.
 */
internal class JavaCrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    private val callbacks = CopyOnWriteArrayList<ICrashCallback>()
    private var interceptors: List<ICrashInterceptor> = emptyList()
    private var previous: Thread.UncaughtExceptionHandler? = null
    private var pid = 0
    private var processName = ""
    private var appId = ""
    private var appVersion = ""
    private var initialized = false

    fun init(
        application: Application,
        pid: Int,
        processName: String,
        appId: String,
        appVersion: String,
        logDir: String,
        debug: Boolean,
        interceptors: List<ICrashInterceptor>
    ) {
        if (initialized) return
        initialized = true
        this.pid = pid
        this.processName = processName
        this.appId = appId
        this.appVersion = appVersion
        this.interceptors = interceptors
        previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    fun registerCrashCallback(callback: ICrashCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun unRegisterCrashCallback(callback: ICrashCallback) {
        callbacks.remove(callback)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            if (interceptors.any { it.intercept(thread, throwable) }) return
            handle(thread, throwable)
        } catch (e: Throwable) {
            L.e(TAG, "handling the crash failed: $e")
        }
        previous?.uncaughtException(thread, throwable)
    }

    private fun handle(thread: Thread, throwable: Throwable) {
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        val stackTrace = writer.toString()
        val crashTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US).format(Date())
        val emergency = throwable.toString()
        val extra = linkedMapOf<String, Any>(
            "crashTime" to crashTime,
            "pid" to pid,
            "processName" to processName,
            "threadName" to thread.name,
            "appId" to appId,
            "appVersion" to appVersion,
            "foreground" to ActivityMonitor.instance.currentActivity
        )
        val file = FileManager.instance.newTombstone("java")
        file?.writeText(extra.entries.joinToString("\n") { "${it.key}: ${it.value}" } + "\nbacktrace:\n" + stackTrace)
        val path = file?.absolutePath ?: ""
        for (callback in callbacks) {
            try {
                if (callback is ICrashUploadCallback) {
                    callback.onUpload(path, emergency, stackTrace, extra)
                } else {
                    callback.onResult(path, emergency, stackTrace)
                }
            } catch (e: Exception) {
                L.e(TAG, "callback $callback failed: $e")
            }
        }
    }

    companion object {
        private const val TAG = "JavaCrashHandler"
        private val instance = JavaCrashHandler()

        @JvmStatic
        fun getInstance(): JavaCrashHandler = instance
    }
}
