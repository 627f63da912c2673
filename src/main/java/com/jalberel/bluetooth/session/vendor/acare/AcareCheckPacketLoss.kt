/*
 * Declares an empty class with only an empty companion object.
 */
package com.jalberel.bluetooth.session.vendor.acare

class AcareCheckPacketLoss {
    companion object
}
