package com.calverex.smart.thingsmart_device_detail.repo

/**
 * A continuation handed to suspendCancellableCoroutineExt's block: resumes with a value or an
 * error.
 */
interface CancellableContinuationExt<T> {
    fun resume(value: T)

    fun resumeWithException(exception: Throwable)
}
