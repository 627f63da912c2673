/*
 * Device and parser error codes. The parser stores an entry's name as the reply error and matches
 * device error bytes against code.
 */
package com.jalberel.bluetooth.command.vendor.berry

enum class BerryParserError(val code: Byte) {
    NO_ERROR(0x00),
    COMM_ERROR(0x01),
    CHECKSUM_ERROR(0x03),
    STX_ERROR(0x04),
    LENGTH_ERROR(0x05),
    EOI_ERROR(0x06),
    SET_ERROR(0x07),
    GET_ERROR(0x08),
    INVALID_COMMAND_ERROR(0x10),
    SET_WRONG_MODE_ERROR(0x11),
    PULSE_TEST_EXCEPTION(0x80u.toByte()),
    OTHER_ERROR(0xa0u.toByte());

    companion object
}
