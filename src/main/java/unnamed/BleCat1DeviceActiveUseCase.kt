/*
 * Checks a BLE Cat.1 activation request, looks up the scanned device in ScanDeviceCache, gets a
 * token, and starts a multi-mode activator with fixed timeouts. The uuid field is set in start()
 * and read later by the nested listener for error reports and by stop() to halt BLE configuration.
 * A failure whose extra data is a ConfigErrorBean that yields a limit bean goes to
 * onActiveLimited; every other failure goes to onActiveError, flagged when the code matches the
 * Wi-Fi password error.
 */
package unnamed

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.sdk.api.IMultiModeActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorBean

class BleCat1DeviceActiveUseCase : BaseActiveUseCase() {

    /**
     * First set from builder.uuid, then replaced with the cached scan device's uuid, which may be
     * null.
     */
    var uuid: String? = null

    override fun start(builder: ThingDeviceActiveBuilder) {

        uuid = builder.uuid
        // Fails when there is no uuid and no scan bean, or when relationId is 0 or less. A
        // non-empty uuid alone passes this check, but the cache lookup below still needs
        // thingActivatorScanDeviceBean.
        if ((TextUtils.isEmpty(uuid) && (null == builder.thingActivatorScanDeviceBean)) ||
            builder.relationId <= 0
        ) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.BLE_CAT1
                )
            )
            return
        }

        // If the scan cache has no entry, INVALID_PARAMETER is reported and start() returns.
        val sdmDiscoverBean =
            builder.thingActivatorScanDeviceBean?.let { ScanDeviceCache.instance.getDiscoverData(it) }
                ?: run {
                    builder.listener.onActiveError(
                        buildErrorBean(
                            ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                            "",
                            ThingDeviceActiveModeEnum.BLE_CAT1
                        )
                    )
                    return
                }
        // Must be set before the token block, which reads deviceType, address, mac, productId and
        // flag from builder.scanDeviceBean.
        builder.setScanDeviceBean(sdmDiscoverBean.scanDeviceBean)
        uuid = sdmDiscoverBean.scanDeviceBean?.uuid

        getOrCreateToken(builder, ThingDeviceActiveModeEnum.BLE_CAT1) {
            // Start activator
            // Config
            val activatorBean = MultiModeActivatorBean()
            activatorBean.deviceType = builder.scanDeviceBean.deviceType
            activatorBean.uuid = uuid
            activatorBean.address = builder.scanDeviceBean.address
            activatorBean.mac = builder.scanDeviceBean.mac
            activatorBean.token = builder.token
            activatorBean.productId = builder.scanDeviceBean.productId
            activatorBean.flag = builder.scanDeviceBean.flag
            activatorBean.homeId = builder.relationId

            // Both timeouts use the fixed value 120000 instead of builder.timeOut.
            activatorBean.phase1Timeout = 120000
            activatorBean.timeout = 120000

            // 3. Start
            ThingActivatorDeviceCoreKit.activator.newMultiModeActivator().startActivator(activatorBean,
                MultiModeActivatorListener(this, builder)
            )
        }

    }

    /**
     * Keeps the use case so callbacks read its current uuid and use its logging and bean builders.
     */
    class MultiModeActivatorListener(
        val useCase: BleCat1DeviceActiveUseCase,
        val builder: ThingDeviceActiveBuilder
    ) : IMultiModeActivatorListener {
        override fun onFailure(code: Int, msg: String?, durationInfo: Any?) {
            useCase.logStep("onActiveError:code = $code  msg = $msg ")
            // A limit is reported only if durationInfo is a ConfigErrorBean and buildLimitBean
            // returns non-null; otherwise the generic error path below runs.
            if (durationInfo is ConfigErrorBean) {
                val errorBean = useCase.buildLimitBean(
                    durationInfo, useCase.uuid, ThingDeviceActiveModeEnum.BLE_CAT1
                )
                if (errorBean != null) {
                    builder.listener.onActiveLimited(errorBean)
                    return
                }
            }
            // The integer code is compared in string form; for example, if the code's text equals
            // WIFI_PASSWORD_ERROR.errorCode, the error bean is flagged as a password error.
            val passwordError = TextUtils.equals(
                code.toString(),
                ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode
            )

            builder.listener.onActiveError(
                useCase.buildErrorBean(
                    code.toString(),
                    msg,
                    ThingDeviceActiveModeEnum.BLE_CAT1,
                    useCase.uuid,
                    passwordError
                )
            )
        }

        override fun onSuccess(device: DeviceBean?) {
            // A null device is logged and dropped, and the listener gets no callback.
            if (null == device) {
                loge("deviceBean is null !!!")
                return
            }
            useCase.logActiveStep("onSuccess: deviceBean = ${device.name}" )
            builder.listener.onActiveSuccess(device)
        }

    }

    override fun stop() {
        logActiveStep("stop")
        // BLE configuration is stopped only when a uuid was resolved; proceedNext() runs in either
        // case.
        if (!TextUtils.isEmpty(uuid)) {
            ThingActivatorDeviceCoreKit.bleManager.stopBleConfig(uuid)
        }
        proceedNext()
    }
}
