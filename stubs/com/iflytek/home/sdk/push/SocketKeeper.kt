// Stand-in for the iFlyHome SDK's push socket (not served): one subscription ("ACCOUNT" for a
// user's device states, "ALIAS" for a device's media state) on iFlytek's push server. There is no
// such server here, so connect() ends in onFailure and nothing is ever pushed.
package com.iflytek.home.sdk.push

import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.IOException

class SocketKeeper(val client: OkHttpClient, val type: String, val deviceId: String) {

    open class SocketListener {
        open fun onOpen(keeper: SocketKeeper, response: Response) {}
        open fun onFailure(keeper: SocketKeeper, t: Throwable, response: Response?) {}
        open fun onClosed(keeper: SocketKeeper, code: Int, reason: String) {}
        open fun onMessage(keeper: SocketKeeper, text: String) {}
    }

    var socketListener: SocketListener? = null

    var connected = false
        private set

    fun connect() {
        connected = false
        socketListener?.onFailure(this, IOException("iFlyHome push server is not available"), null)
    }

    fun disconnect() {
        if (connected) {
            connected = false
            socketListener?.onClosed(this, 1000, "disconnected")
        }
    }
}
