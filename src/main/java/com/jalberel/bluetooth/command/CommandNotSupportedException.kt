/*
 * Signals a command the current device can't handle, naming it in the message.
 */
package com.jalberel.bluetooth.command

import app.text.concatThree

class CommandNotSupportedException(cmd: String) : Exception(concatThree("Command ", cmd, " is not supported for current device."))
