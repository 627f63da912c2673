package com.jalberel.bluetooth.session.pulsetest

/**
 * Pulse test progress
 */
class PulseProgress {
    /**
     * Collection progress
     */
    var value = 0
}
