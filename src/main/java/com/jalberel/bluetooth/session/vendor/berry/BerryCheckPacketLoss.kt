/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.jalberel.bluetooth.session.vendor.berry

class BerryCheckPacketLoss {

    companion object

}
