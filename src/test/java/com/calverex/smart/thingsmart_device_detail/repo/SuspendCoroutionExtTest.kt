package com.calverex.smart.thingsmart_device_detail.repo

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SuspendCoroutionExtTest {

    @Test
    fun repeatedResultIsDropped() {
        val value = runBlocking {
            suspendCancellableCoroutineExt<Int> { continuation ->
                continuation.resume(1)
                continuation.resume(2)
                continuation.resumeWithException(IllegalStateException())
            }
        }
        assertEquals(1, value)
    }
}
