/*
 * Stores crash text as timestamped .txt files under the app's internal crashLog directory and
 * lists them for upload. Both save functions start ReportCrashLogService in a finally block, so
 * the service is launched even when writing fails or nothing is written.
 */
package com.calverex.smart.crashcaught.report.util

import android.content.Context
import android.content.Intent
import com.calverex.smart.crashcaught.report.ReportCrashLogService
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

const val CRASH_LOG_DIR = "crashLog"

const val NATIVE_CRASH_FILE = "nativeCrashLog_"

const val CRASH_FILE = "crashLog_"
/**
 * 获取应用崩溃日志
 */
fun getCrashLogs(context: Context): ArrayList<String> {
    val fileParent = File(context.filesDir, CRASH_LOG_DIR)
    return arrayListOf<String>().apply {
        // Returns the absolute paths of every entry in the directory, or an empty list if the
        // directory does not exist yet.
        fileParent.takeIf { it.exists() }?.listFiles()?.forEach {
            add(it.absolutePath)
        }
    }
}

/**
 * 将崩溃信息写入崩溃日志文件并启动上报服务
 */
fun saveAndReportCrash(context: Context, crashMap: Map<String, Any>?, logName: String) {
    try {
        val fileParent = File(context.filesDir, CRASH_LOG_DIR)
        if (!fileParent.exists()) {
            fileParent.mkdir()
        }
        // Each entry becomes one line, and list values are joined, so threads mapped to listOf(a,
        // b) gives the line threads: a, b.
        val crash = crashMap?.entries?.joinToString("\n") {
            "${it.key}: ${(it.value as? List<*>)?.joinToString(", ") ?: it.value.toString()}"
        }
        // File names are the given prefix plus the current milliseconds, such as
        // crashLog_<millis>.txt.
        val file = File(fileParent, "${logName}${System.currentTimeMillis()}.txt")
        // A null map writes no file but still starts the service.
        crash?.let {
            file.writeText(it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        context.startService(Intent(context, ReportCrashLogService::class.java))
    }
}

/**
 * 创建崩溃日志文件的方法
 */
fun saveCrashLog(context: Context, crash: String, logName: String) {
    try {
        // 创建崩溃文件
        val fileParent = File(context.filesDir, CRASH_LOG_DIR)
        if (!fileParent.exists()) {
            fileParent.mkdir()
        }
        val file = File(fileParent, "${logName}${System.currentTimeMillis()}.txt")

        // 往里面写入崩溃日志
        val fileOutputStream = FileOutputStream(file)
        val streamWriter = OutputStreamWriter(fileOutputStream)
        // use closes the writer and the underlying stream, and the text is encoded with the
        // platform default charset.
        streamWriter.use { it.write(crash) }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // 启动上报崩溃日志的服务
        context.startService(Intent(context, ReportCrashLogService::class.java))
    }
}
