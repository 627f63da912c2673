/*
 * Reply categories that decide how the parser extracts payload, status byte or error.
 */
package com.jalberel.bluetooth.command.vendor.berry

enum class BerryCommandReplyType {
    UNKNOWN_REPLY, VALUE_REPLY, SEQUENCE_REPLY, ERROR_REPLY
}
