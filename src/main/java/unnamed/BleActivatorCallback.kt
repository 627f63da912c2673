/*
 * Reports the outcome of one single-BLE activation to an IThingDeviceActiveListener, using the
 * owning BtQrCodeActivator to build the beans it sends.
 */
package unnamed

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.sdk.api.IBleActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean

class BleActivatorCallback(
    private val owner: BtQrCodeActivator,
    private val listener: IThingDeviceActiveListener,
    private val scanBean: ScanDeviceBean,
) : IBleActivatorListener {
    override fun onFailure(status: Int, msg: String?, handle: Any?) {
        // A limit bean can only come from a ConfigErrorBean handle, and it is keyed by the scanned
        // device's uuid, not by owner.uuid.
        val limitBean = if (handle is ConfigErrorBean) {
            owner.buildLimitBean(handle, scanBean.uuid, ThingDeviceActiveModeEnum.SINGLE_BLE)
        } else null
        // A non-null limit bean ends handling here, so a limited failure never also produces
        // onActiveError.
        if (limitBean != null) {
            listener.onActiveLimited(limitBean)
            return
        }
        owner.logStep("onFailure: code = $status  msg = $msg ")
        // The numeric status is sent as a string code, for example 5 becomes "5".
        listener.onActiveError(
            owner.buildErrorBean(
                "$status",
                msg,
                ThingDeviceActiveModeEnum.SINGLE_BLE,
                owner.uuid
            )
        )
    }

    override fun onSuccess(deviceBean: DeviceBean) {
        owner.logActiveStep("onSuccess: deviceBean = ${deviceBean.name}")
        // onBind gets the device id before onActiveSuccess gets the whole bean.
        listener.onBind(deviceBean.devId)
        listener.onActiveSuccess(deviceBean)
    }
}
