/*
 * Classifies parsed replies by how their body splits into data, status or error.
 */
package com.jalberel.bluetooth.command.vendor.acare

enum class AcareCommandReplyType {
    UNKNOWN_REPLY,
    VALUE_REPLY,
    SEQUENCE_REPLY,
    ERROR_REPLY
}
