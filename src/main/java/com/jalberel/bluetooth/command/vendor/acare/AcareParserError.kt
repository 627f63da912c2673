package com.jalberel.bluetooth.command.vendor.acare

/**
 * Each code is compared with the error byte of a device error reply. The parser also uses these
 * names for its own frame checks.
 */
enum class AcareParserError(val code: Byte) {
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
    /**
     * Codes above 0x7F need toByte to fit the signed Byte field.
     */
    PULSE_TEST_EXCEPTION(0x80.toByte()),
    OTHER_ERROR(0xA0.toByte());

    companion object
}
