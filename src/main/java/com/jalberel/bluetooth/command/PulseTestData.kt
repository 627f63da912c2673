/*
 * Holds pulse test bytes together with the status code from the same reply.
 */
package com.jalberel.bluetooth.command

class PulseTestData(var data: ByteArray, var status: Int)
