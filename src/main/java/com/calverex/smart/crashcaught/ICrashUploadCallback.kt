package com.calverex.smart.crashcaught

import androidx.annotation.Keep

/**
 * A crash callback that is also handed the details to upload: the tombstone path, the emergency
 * line, the stack trace and the extra fields of the crash.
 */
@Keep
interface ICrashUploadCallback : ICrashCallback {
    fun onUpload(path: String, emergency: String, stackTrace: String, extra: Map<String, Any>) {
    }
}
