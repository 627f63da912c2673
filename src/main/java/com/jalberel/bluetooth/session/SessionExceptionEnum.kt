/*
 * Lists kinds of session failure; only connection failure is defined.
 */
package com.jalberel.bluetooth.session

enum class SessionExceptionEnum {
    FAIL_TO_CONNECT_DEVICE
}
