package com.calverex.smart.crashcaught

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Native crashes and the native ANR watch. Their catcher is a native library that is not built into
 * this app, so asking for either fails init; the callbacks are kept for when it is.
 */
internal class NativeHandler private constructor() {
    private val nativeCallbacks = CopyOnWriteArrayList<ICrashCallback>()
    private val anrCallbacks = CopyOnWriteArrayList<ICrashCallback>()

    fun init(
        application: Application,
        appId: String,
        appVersion: String,
        logDir: String,
        openNativeCrashCaught: Boolean,
        openAnrCaught: Boolean,
        debug: Boolean
    ): Boolean {
        L.e(TAG, "no native crash library in this app")
        return false
    }

    fun registerAnrCallback(callback: ICrashCallback) {
        if (!anrCallbacks.contains(callback)) anrCallbacks.add(callback)
    }

    fun unRegisterAnrCallback(callback: ICrashCallback) {
        anrCallbacks.remove(callback)
    }

    fun registerNativeCrashCallback(callback: ICrashCallback) {
        if (!nativeCallbacks.contains(callback)) nativeCallbacks.add(callback)
    }

    fun unRegisterNativeCrashCallback(callback: ICrashCallback) {
        nativeCallbacks.remove(callback)
    }

    companion object {
        private const val TAG = "NativeHandler"
        val instance: NativeHandler = NativeHandler()
    }
}
