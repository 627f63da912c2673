package com.calverex.smart.crashcaught

import androidx.annotation.Keep

/** What the crash catcher catches and where it writes. */
@Keep
class ThingCrashConfig {
    var openJavaCrashCaught = true
    // No native crash library is built into this app, so native crashes and the native ANR watch
    // are off unless asked for.
    var openNativeCrashCaught = false
    var openAnrCaught = false
    var logDir = ""
    var appendLogcat = false
    var logOn = false
    var debug = false

    companion object {
        @JvmStatic
        fun getDefault(): ThingCrashConfig = ThingCrashConfig()
    }
}
