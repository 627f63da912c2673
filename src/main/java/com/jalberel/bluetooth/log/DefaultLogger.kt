/*
 * Supplies the logger that LoggerManager hands out; its log call does nothing.
 */
package com.jalberel.bluetooth.log

internal class DefaultLogger : ILogger {
    companion object {}

    override fun log() {
    }
}
