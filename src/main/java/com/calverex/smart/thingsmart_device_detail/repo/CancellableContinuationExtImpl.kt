/*
 * Wraps a kotlinx CancellableContinuation so callers can resume it with a value or an exception,
 * and skips the call once the continuation is no longer active.
 */
package com.calverex.smart.thingsmart_device_detail.repo

import kotlinx.coroutines.CancellableContinuation

class CancellableContinuationExtImpl<T>(private val cancellable: CancellableContinuation<T>) :
    CancellableContinuationExt<T> {


    override fun resume(value: T) {
        // This guard turns a repeated or late callback into a no-op.
        if (cancellable.isActive) {
            cancellable.resumeWith(Result.success(value))
            cancellable.cancel()
        }
    }

    override fun resumeWithException(exception: Throwable) {
        if (cancellable.isActive) {
            try {
                cancellable.resumeWith(Result.failure(exception))
                cancellable.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
