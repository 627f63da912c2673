package com.calverex.smart.multimedia.qrcode.api

import android.app.Activity

/**
 * Gets what the scan screen decoded (null when a picked picture held no code), with the screen
 * itself so the listener can finish it or scan again.
 */
interface ScanResultListener {
    fun dealDecodeMsg(activity: Activity, scanResult: String?)
}
