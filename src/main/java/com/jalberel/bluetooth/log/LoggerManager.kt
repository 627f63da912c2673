/*
 * Hands out one DefaultLogger as an ILogger, creating it on the first request and reusing it
 * afterwards.
 */
package com.jalberel.bluetooth.log

object LoggerManager {
    private var defaultLogger: DefaultLogger? = null

    fun getLogger():ILogger{
        if(defaultLogger==null){
            defaultLogger = DefaultLogger()
        }
        return defaultLogger as ILogger
    }


}
