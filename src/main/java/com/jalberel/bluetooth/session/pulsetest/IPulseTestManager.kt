package com.jalberel.bluetooth.session.pulsetest

/**
 * Starts and stops pulse data collection; outcomes arrive through IPulseTestCallback.
 */
interface IPulseTestManager {
    /**
     * Start to collect pulse data
     * @param callback to receive progress, result and errors
     */
    fun startPulseTest(callback: IPulseTestCallback?)

    /**
     * Stop to collect pulse data
     */
    fun stopPulseTest()
}
