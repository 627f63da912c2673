/*
 * Receives crash reports; onResult does nothing unless overridden.
 */
package com.calverex.smart.crashcaught

import androidx.annotation.Keep

@Keep
interface ICrashCallback {
    @Throws(Exception::class)
    fun onResult(path: String, emergency: String, stackTrace: String) {
    }
}
