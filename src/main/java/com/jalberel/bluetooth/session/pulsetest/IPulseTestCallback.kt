package com.jalberel.bluetooth.session.pulsetest

import com.jalberel.bluetooth.session.ErrorType

/**
 * Receives progress updates, the final result and errors of a pulse test.
 */
interface IPulseTestCallback {
    /**
     * On progress update
     */
    fun onProgress(pulseProgress: PulseProgress)
    /**
     * Successfully received all pulse test data
     */
    fun onResult(pulseTestResult: PulseTestResult)
    /**
     * Issue getting pulse test data
     */
    fun onError(errorType: ErrorType)
}
