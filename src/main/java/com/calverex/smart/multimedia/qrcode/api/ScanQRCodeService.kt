package com.calverex.smart.multimedia.qrcode.api

import android.app.Activity
import android.os.Bundle
import com.calverex.smart.multimedia.qrcode.ScanQRCodeOptions

/**
 * The scan page as a service (found by this interface's name): opens it with its options and the
 * extras of the route, and hands what it decodes to the listener.
 */
interface ScanQRCodeService {
    fun openScanWithOption(activity: Activity, options: ScanQRCodeOptions?, bundle: Bundle?, scanQRCodeResultListener: ScanResultListener?)
}
