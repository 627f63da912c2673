/*
 * Suspends like suspendCancellableCoroutine, but hands the block a CancellableContinuationExt
 * whose resume calls are ignored once the continuation is inactive.
 */
package com.calverex.smart.thingsmart_device_detail.repo

import kotlinx.coroutines.suspendCancellableCoroutine

public suspend inline fun <T> suspendCancellableCoroutineExt(
    crossinline block: (CancellableContinuationExt<T>) -> Unit
): T =
    suspendCancellableCoroutine { cancellableContinuation ->
        val cancellableContinuationExt = CancellableContinuationExtImpl(cancellableContinuation)
        block(cancellableContinuationExt)
    }
