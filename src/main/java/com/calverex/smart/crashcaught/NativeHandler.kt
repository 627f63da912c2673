package com.calverex.smart.crashcaught

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Native crashes and ANRs. The native crash catcher is a library that is not built into this app, so
 * asking for it fails init (its callbacks are kept); ANRs are watched by BlockHandler.
 */
internal class NativeHandler private constructor() {
    private val nativeCallbacks = CopyOnWriteArrayList<ICrashCallback>()

    fun init(
        application: Application,
        appId: String,
        appVersion: String,
        logDir: String,
        openNativeCrashCaught: Boolean,
        openAnrCaught: Boolean,
        debug: Boolean
    ): Boolean {
        if (openAnrCaught) BlockHandler.instance.init(application)
        if (openNativeCrashCaught) L.e(TAG, "no native crash library in this app")
        return !openNativeCrashCaught
    }

    fun registerAnrCallback(callback: ICrashCallback) {
        BlockHandler.instance.registerAnrCallback(callback)
    }

    fun unRegisterAnrCallback(callback: ICrashCallback) {
        BlockHandler.instance.unRegisterAnrCallback(callback)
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
