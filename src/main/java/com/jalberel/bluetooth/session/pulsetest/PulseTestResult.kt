package com.jalberel.bluetooth.session.pulsetest

/**
 * Pulse test result including heart rate, pulse wave data
 */
class PulseTestResult {
    /** heart rate */
    var heartRate = 0
    /** pulse wave data */
    var data: ByteArray = byteArrayOf()
}
