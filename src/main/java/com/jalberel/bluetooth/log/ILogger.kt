/*
 * Declares the single no-argument logging operation that DefaultLogger implements.
 */
package com.jalberel.bluetooth.log

interface ILogger {
    fun log()
}
