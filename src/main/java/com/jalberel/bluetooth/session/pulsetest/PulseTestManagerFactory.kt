/*
 * Declares an empty factory class with an empty companion object.
 */
package com.jalberel.bluetooth.session.pulsetest

class PulseTestManagerFactory {
    companion object
}
