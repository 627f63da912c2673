package com.jalberel.bluetooth.session

/**
 * A device session failure; the message is the name of a SessionExceptionEnum kind.
 */
class SessionException(message: String) : RuntimeException(message)
