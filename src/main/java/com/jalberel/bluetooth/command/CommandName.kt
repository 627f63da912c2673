/*
 * Lists device-neutral command and reply names. Vendor builders and parsers map them to and from
 * wire codes, and a parsed reply carries the name as a string.
 */
package com.jalberel.bluetooth.command

enum class CommandName {
    UNKNOWN_COMMAND,
    PING,
    START_PULSE_TEST,
    STOP_PULSE_TEST,
    SHOW_HEART_RATE,
    GET_PIN,
    SET_PIN,
    GET_SN,
    SET_SN,
    GET_DEVICE_MODE,
    SET_DEVICE_MODE,
    GET_FIRMWARE_VERSION,
    GET_DEVICE_MODEL,
    GET_DEVICE_RANDOM_NUMBER,
    RESET_DEVICE,
    GET_SPO,
    PULSE_TEST_ERROR_REPLY,
    PULSE_TEST_REPORT_DATA_REPLY,
    ERROR_REPLY,
}
