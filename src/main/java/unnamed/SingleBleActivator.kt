/*
 * Activates one BLE device. start requires cached discover data for the builder's scan bean and
 * copies the scanned fields into a BleActivatorBean for the SDK BLE activator. The activator's
 * listener reports success as a copy tagged with the device uuid. A ConfigErrorBean failure that
 * yields a limit bean is reported as limited, and any other failure as an error. deviceUuid is
 * shared by start, the callbacks and stop.
 */
package unnamed

import android.text.TextUtils

import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.sdk.api.IBleActivatorListener
import com.calverex.smart.sdk.bean.BleActivatorBean
import com.calverex.smart.sdk.bean.DeviceBean

class SingleBleActivator : BaseActiveUseCase() {

    /**
     * First taken from builder.uuid, then replaced by the scanned device's uuid. The callbacks and
     * stop read whichever value is current.
     */
    private var deviceUuid: String? = null

    override fun start(builder: ThingDeviceActiveBuilder) {
        deviceUuid = builder.uuid
        // This check fails only when both the uuid and the scan bean are missing. A uuid with no
        // scan bean passes here but fails at the next check.
        if (TextUtils.isEmpty(deviceUuid) && builder.thingActivatorScanDeviceBean == null) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "",
                    ThingDeviceActiveModeEnum.SINGLE_BLE
                )
            )
            return
        }
        val scanDeviceBean = builder.thingActivatorScanDeviceBean?.let { ScanDeviceCache.instance.getDiscoverData(it) }
        // Without cached discover data this reports an error and returns.
        if (scanDeviceBean == null) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "",
                    ThingDeviceActiveModeEnum.SINGLE_BLE, deviceUuid
                )
            )
            return
        }
        // The builder's scanDeviceBean is replaced by the cached one, so scanBean below refers to
        // the discovered device.
        builder.scanDeviceBean = scanDeviceBean.scanDeviceBean
        deviceUuid = scanDeviceBean.scanDeviceBean?.uuid
        val scanBean = builder.scanDeviceBean
        val bleActivatorBean = BleActivatorBean(scanBean).apply {
            homeId = builder.relationId
            address = scanBean.address
            deviceType = scanBean.deviceType
            productId = scanBean.productId
            uuid = scanBean.uuid
            // bit 2 of the advertised flag marks a shared device
            isShare = scanBean.flag shr 2 and 0x01 == 1
            // builder.timeOut is multiplied by 1000, so 60 becomes 60000.
            timeout = builder.timeOut * 1000L
        }
        ThingActivatorDeviceCoreKit.activator.newBleActivator().startActivator(bleActivatorBean, object : IBleActivatorListener {

            override fun onSuccess(devciceBean: DeviceBean?) {
                // A null device bean produces no callback at all.
                if (devciceBean == null) {
                    return
                }
                logActiveStep("onSuccess: devciceBean = ${devciceBean.name}")
                builder.listener.onActiveSuccess(copyDeviceBeanWithUuid(devciceBean, deviceUuid))
            }

            override fun onFailure(code: Int, errorMsg: String?, data: Any?) {
                logStep("onActiveError: code = $code  msg = $errorMsg ")
                // Only ConfigErrorBean data can become a limit. If buildLimitBean returns null,
                // the failure falls through to an ordinary error.
                if (data is ConfigErrorBean) {
                    val limitBean = buildLimitBean(data, deviceUuid, ThingDeviceActiveModeEnum.SINGLE_BLE)
                    if (limitBean != null) {
                        builder.listener.onActiveLimited(limitBean)
                        return
                    }
                }
                // The integer code is sent as a string, together with the current deviceUuid.
                builder.listener.onActiveError(
                    buildErrorBean(
                        code.toString(), errorMsg, ThingDeviceActiveModeEnum.SINGLE_BLE, deviceUuid
                    )
                )
            }
        })
    }

    override fun stop() {
        logActiveStep("stop")
        // A new BLE activator instance is asked to stop the device with this uuid. It is skipped
        // when the uuid is empty, but proceedNext always runs.
        if (!TextUtils.isEmpty(deviceUuid)) {
            ThingActivatorDeviceCoreKit.activator.newBleActivator().stopActivator(deviceUuid)
        }
        proceedNext()
    }

}
