package com.calverex.smart.crashcaught

import androidx.annotation.Keep

/**
 * Sees a Java crash before it is written and reported; true takes the crash over, so it is neither
 * written nor handed on.
 */
@Keep
interface ICrashInterceptor {
    fun intercept(thread: Thread, throwable: Throwable): Boolean = false
}
