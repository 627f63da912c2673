package com.calverex.smart.crashcaught

import android.util.Log

/** The crash catcher's log, written only while logOn. */
internal object L {
    @JvmStatic
    var logOn = false

    fun i(tag: String, msg: String) {
        if (logOn) Log.i(tag, msg)
    }

    fun e(tag: String, msg: String) {
        if (logOn) Log.e(tag, msg)
    }
}
