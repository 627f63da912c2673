/*
 * Carries the scan options and result listener from the code that opens the scan screen to the
 * capture activity that shows it, since the screen is started through a URL route rather than
 * handed these objects directly. openScanWithOption stores them as pending values, and the
 * activity's onCreate takes them and clears them. onSaveInstanceState copies them back from the
 * activity so a recreated activity can claim them again. A weak reference to the current capture
 * activity lets restartScan reach it without keeping it alive.
 */
package com.calverex.smart.multimedia.qrcode

import android.app.Activity
import android.os.Bundle
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.multimedia.qrcode.api.ScanQRCodeService
import com.calverex.smart.multimedia.qrcode.api.ScanResultListener
import com.calverex.smart.multimedia.qrcode.api.base.BaseCaptureActivity
import java.lang.ref.WeakReference

/**
 * Management for the flow of scanning qrcode
 */
@Deprecated("This class should not be used outside the module")
object ScanQRCodeManager : ScanQRCodeService {

    private val TAG = "ScanQRCodeManager"

    var scanOptions: ScanQRCodeOptions? = null

    var scanQRCodeResultListener: ScanResultListener? = null

    internal var activityReference: WeakReference<BaseCaptureActivity>? = null

    /**
     * Pending values are handed over once and then cleared, so a later launch cannot reuse an
     * earlier caller's listener or options.
     */
    fun onCreate(activity: BaseCaptureActivity) {
        activityReference = WeakReference(activity)
        activity.resultListener = scanQRCodeResultListener
        activity.setScanOptions(scanOptions)
        scanQRCodeResultListener = null
        scanOptions = null
    }

    /**
     * Puts the activity's current listener and options back into the pending fields, so the next
     * onCreate, after recreation, receives them again.
     */
    fun onSaveInstanceState(activity: BaseCaptureActivity) {
        scanQRCodeResultListener = activity.resultListener
        scanOptions = activity.getScanOptions()
    }

    fun openScanQRCode(activity: Activity, bundle: Bundle?, listener: ScanResultListener?) {
        openScanWithOption(activity, null, bundle, listener)
    }

    override fun openScanWithOption(activity: Activity, options: ScanQRCodeOptions?, bundle: Bundle?, scanQRCodeResultListener: ScanResultListener?) {
        // Null options become the defaults, which hold the album and torch items.
        scanOptions = options ?: ScanQRCodeOptions()
        this.scanQRCodeResultListener = scanQRCodeResultListener
        // A null bundle is replaced by an empty one before the route is built.
        val builder = UrlRouter.makeBuilder(activity, "scan_qrcode", bundle ?: Bundle())
        UrlRouter.execute(builder)
    }

    fun restartScan() {
        L.i(TAG, "restartScan activity: ${activityReference?.get()}")
        // This does nothing if no activity has registered or the activity has already been
        // collected.
        activityReference?.get()?.restartScan()
    }

}
