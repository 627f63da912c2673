/*
 * Shares one BLE scan callback that fans each scan result out to every listener in scanResponses.
 * That list serves as the registration for a single scan, because it is emptied when the scan
 * stops. The operator and timing fields are public mutable state kept alongside for callers.
 */
package unnamed

import com.calverex.smart.android.ble.IThingBleOperator
import com.calverex.smart.android.ble.api.BleScanResponse
import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.android.ble.api.ThingBleScanResponse
import com.calverex.smart.android.common.utils.L

object BleScanManager {
    var bleOperator: IThingBleOperator? = null
    val scanResponses: MutableList<BleScanResponse> = ArrayList()
    var lastScanStartTime: Long = 0L
    var scanDuration: Long = 0L
    val scanCallback: ThingBleScanResponse = object : ThingBleScanResponse {
        override fun onResult(bean: ScanDeviceBean) {
            L.d("ThingBlueToothActivatorDeviceCoreKit", "scan device onResult: $bean")
            for (onResultMethod in scanResponses) {
                onResultMethod.onResult(bean)
            }
        }

        override fun onScanStart() {
            L.d("ThingBlueToothActivatorDeviceCoreKit", "onScanStart")
        }

        // Only listeners that also implement ThingBleScanResponse hear the stop. Every
        // registration is then cleared, so listeners must add themselves again before the next
        // scan.
        override fun onScanStop(msg: String) {
            L.d("ThingBlueToothActivatorDeviceCoreKit", "onScanStop: $msg")
            for (onStopThingBleScanResponse in scanResponses) {
                if (onStopThingBleScanResponse is ThingBleScanResponse) {
                    onStopThingBleScanResponse.onScanStop(msg)
                }
            }
            scanResponses.clear()
        }
    }
}
