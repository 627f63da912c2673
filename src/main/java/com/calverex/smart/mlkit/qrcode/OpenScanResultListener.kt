/*
 * Forwards each decoded scan result unchanged to the wrapped listener, and does nothing when no
 * listener was given.
 */
package com.calverex.smart.mlkit.qrcode

import android.app.Activity
import com.calverex.smart.multimedia.qrcode.api.ScanResultListener

class OpenScanResultListener(private val scanResultListener: ScanResultListener?) : ScanResultListener {
    override fun dealDecodeMsg(activity: Activity, scanResult: String?) {
        scanResultListener?.dealDecodeMsg(activity, scanResult)
    }
}
