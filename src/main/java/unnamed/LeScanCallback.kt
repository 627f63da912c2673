/*
 * Filters BLE scan results for the device wanted by uuid or mac. For each match it reports the
 * find and starts BLE activation with a bean copied from the scan result and set to the owner's
 * relationId, and BleActivatorCallback receives the outcome.
 */
package unnamed

import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener
import com.calverex.smart.android.ble.api.BleScanResponse
import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.sdk.bean.BleActivatorBean
import java.util.Locale

class LeScanCallback(
    val owner: BtQrCodeActivator,
    val uuid: String,
    val mac: String?,
    val listener: IThingDeviceActiveListener
) : BleScanResponse {
    override fun onResult(bean: ScanDeviceBean) {
        owner.logActiveStep("startLeScan : onResult:${bean.name},${bean.uuid}")
        // a device matches by uuid or, failing that, by upper-case mac
        if (bean.uuid != uuid) {
            // The scanned mac is upper-cased with Locale.ROOT before comparing, so a lower-case or
            // null mac field never matches here.
            if (bean.mac.uppercase(Locale.ROOT) != mac) {
                return
            }
        }
        // onFind fires for every matching result, before activation starts.
        listener.onFind(bean.id)
        val bleBean = BleActivatorBean(bean)
        bleBean.homeId = owner.relationId
        bleBean.address = bean.address
        bleBean.deviceType = bean.deviceType
        bleBean.uuid = bean.uuid
        bleBean.productId = bean.productId
        ThingActivatorDeviceCoreKit.getActivator().newBleActivator()
            .startActivator(bleBean, BleActivatorCallback(owner, listener, bean))
    }

}
