package com.calverex.smart.activator.ui.kit.eventbus.sender

import com.calverex.smart.activator.ui.kit.eventbus.model.ActivityCloseEventModel
import com.calverex.smart.activator.ui.kit.eventbus.model.JsBridgeEventModel
import com.calverex.smart.activator.ui.kit.eventbus.model.QRCodeScanConfigEventModel
import com.calverex.smart.activator.ui.kit.eventbus.model.StopAutoScanEventModel
import com.calverex.smart.android.base.ThingSmartSdk

/**
 * Posts the pairing screens' events on the SDK event bus.
 */
object ThingConfigEventSender {

    /** Asks the auto scan to stop (AutoScanViewModel hears it), naming the caller for its log. */
    @JvmStatic
    fun sendStopAutoScanEvent(source: String?) {
        ThingSmartSdk.getEventBus().post(StopAutoScanEventModel(source))
    }

    /** Hands a device scanned from an open pairing guide (NB, GPRS) to that guide. */
    @JvmStatic
    fun sendQRCodeScanConfigEvent(configMode: Int, uuid: String?) {
        ThingSmartSdk.getEventBus().post(QRCodeScanConfigEventModel(configMode, uuid))
    }

    /** Hands a Bluetooth device scanned from an open pairing guide to that guide. */
    @JvmStatic
    fun sendQRBlueScanConfigEvent(configMode: Int, uuid: String?, mac: String?) {
        ThingSmartSdk.getEventBus().post(QRCodeScanConfigEventModel(configMode, uuid, mac))
    }

    /** Tells who listens that a pairing web page called the pairing JS component with this action. */
    @JvmStatic
    fun sendJsBridgeEvent(action: String?) {
        ThingSmartSdk.getEventBus().post(JsBridgeEventModel(action))
    }

    /** Closes the pairing pages ("close_all" closes every one of them). */
    @JvmStatic
    fun sentCloseAllPageEvent(type: String?) {
        ThingSmartSdk.getEventBus().post(ActivityCloseEventModel(type))
    }
}
