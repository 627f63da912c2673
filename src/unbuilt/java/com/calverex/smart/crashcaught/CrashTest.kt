/*
 * Triggers test crashes: a RuntimeException on the caller's thread or a new named thread, or a
 * native crash through NativeHandler.
 */
package com.calverex.smart.crashcaught

import kotlin.jvm.JvmStatic

object CrashTest {

    @JvmStatic
    fun testJavaCrash(runInNewThread: Boolean) {
        if (runInNewThread) {
            object : Thread() {
                override fun run() {
                    throw RuntimeException("test java exception")
                }
            }.apply { name = "crash_test_java_thread" }.start()
            // The caller returns normally; only the new thread dies.
            return
        }

        throw RuntimeException("test java exception")
    }

    @JvmStatic
    fun testNativeCrash(runInNewThread: Boolean) {
        NativeHandler.instance.testNativeCrash(runInNewThread)
    }
}
