/*
 * Drives activation of a single device in BLE_WIRED mode through the multi-mode activator. start
 * checks the builder, stores the scanned device's unique id in deviceUuid and replaces the
 * builder's scan bean with the cached discovery one. Once getOrCreateToken runs its block, start
 * fills a MultiModeActivatorBean and starts the activator with a MultiModeActivatorListenerImpl.
 * That listener turns the activator's failure, success and pause callbacks into calls on
 * builder.listener, and reads deviceUuid back from the use case. stop uses the deviceUuid that
 * start stored to stop the same activation, then calls proceedNext.
 */
package unnamed

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveResumeExt
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.listener.IThingDeviceStatePauseActiveListener
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.sdk.api.IExtMultiModeActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorBean
import com.calverex.smart.sdk.bean.PauseStateData

class BleWiredActivateUseCase : BaseActiveUseCase(), IDeviceActiveResumeExt {

    /**
     * Shared state: written by start, then read by stop and by every listener callback for
     * logging, error beans and the success copy.
     */
    var deviceUuid: String? = null

    override fun start(builder: ThingDeviceActiveBuilder) {
        val scanDeviceBean = builder.thingActivatorScanDeviceBean
        // relationId must be positive because it becomes the activation's homeId; bad input is
        // reported through the listener rather than thrown.
        if (scanDeviceBean == null || builder.relationId <= 0) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.BLE_WIRED
                )
            )
            return
        }
        // Set before the cache lookup below, so deviceUuid stays set even when that lookup ends
        // start.
        deviceUuid = builder.thingActivatorScanDeviceBean.uniqueId
        // Missing discovery data is reported as INVALID_PARAMETER and ends start.
        val deviceDiscoveryModel = ScanDeviceCache
            .getDiscoverData(builder.thingActivatorScanDeviceBean) ?: run {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.BLE_WIRED
                )
            )
            return
        }
        // From here on builder.scanDeviceBean is the cached scan result, which supplies every
        // device field copied into the activator bean.
        builder.scanDeviceBean = deviceDiscoveryModel.scanDeviceBean
        if (builder.password == null) {
            builder.password = ""
        }
        // Activation starts only inside this block, which reads builder.token, so the block
        // depends on the token step having run first.
        getOrCreateToken(builder, ThingDeviceActiveModeEnum.BLE_WIRED) {
            val multiModeActivatorBean = MultiModeActivatorBean()
            val scanBleDeviceBean = builder.scanDeviceBean
            multiModeActivatorBean.deviceType = scanBleDeviceBean.deviceType
            multiModeActivatorBean.uuid = scanBleDeviceBean.uuid
            multiModeActivatorBean.address = scanBleDeviceBean.address
            multiModeActivatorBean.mac = scanBleDeviceBean.mac
            multiModeActivatorBean.token = builder.token
            multiModeActivatorBean.productId = scanBleDeviceBean.productId
            multiModeActivatorBean.flag = scanBleDeviceBean.flag
            multiModeActivatorBean.homeId = builder.relationId
            // builder.timeOut is multiplied by 1000 as a Long, so 120 becomes 120000 and large
            // values cannot overflow Int arithmetic.
            multiModeActivatorBean.timeout = builder.timeOut * 1000L
            multiModeActivatorBean.extendsData = builder.extensions
            logActiveStep("realActivate: deviceBean uuid: $deviceUuid,name：${builder.scanDeviceBean.name}")
            ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator().startActivator(
                multiModeActivatorBean,
                MultiModeActivatorListenerImpl(this, builder)
            )
        }
    }

    override fun stop() {
        if (!TextUtils.isEmpty(deviceUuid)) {
            logi("stopMultModeActivator", "BleWiredActivateUseCase")
            // Only an activation with a known uuid is stopped; proceedNext runs in either case.
            ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator().stopActivator(deviceUuid)
        }
        proceedNext()
    }

    /**
     * Holds the use case for its deviceUuid and logging helpers and the builder for its listener;
     * start creates a new instance each time it launches an activation.
     */
    class MultiModeActivatorListenerImpl(
        val useCase: BleWiredActivateUseCase,
        val builder: ThingDeviceActiveBuilder
    ) : IExtMultiModeActivatorListener {

        override fun onFailure(code: Int, msg: String?, handle: Any?) {
            useCase.logStep("onFailure:uuid=" + useCase.deviceUuid +
                    "  code = " + code + "  msg = " + msg + " ")
            // A ConfigErrorBean that buildLimitBean turns into a non-null limit bean is reported
            // only as onActiveLimited; otherwise control falls through to the generic error.
            if (handle is ConfigErrorBean) {
                val limitBean = useCase.buildLimitBean(
                    handle,
                    useCase.deviceUuid,
                    ThingDeviceActiveModeEnum.BLE_WIRED
                )
                if (limitBean != null) {
                    builder.listener.onActiveLimited(limitBean)
                    return
                }
            }
            // The Int code is compared as a string with the WIFI_PASSWORD_ERROR code so the error
            // bean can mark a password failure.
            val isPasswordError = TextUtils.equals(
                code.toString(),
                ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode
            )
            builder.listener.onActiveError(
                useCase.buildErrorBean(
                    code.toString(),
                    msg,
                    ThingDeviceActiveModeEnum.BLE_WIRED,
                    useCase.deviceUuid,
                    isPasswordError
                )
            )
        }

        override fun onSuccess(deviceBean: DeviceBean?) {
            // A null device bean reaches the listener as neither success nor error.
            if (deviceBean == null) {
                return
            }
            useCase.logActiveStep("onSuccess: deviceBean = " + deviceBean.name)
            // The listener receives the bean built by copyDeviceBeanWithUuid from the result and
            // deviceUuid.
            builder.listener.onActiveSuccess(copyDeviceBeanWithUuid(deviceBean, useCase.deviceUuid))
        }

        override fun onActivatorStatePauseCallback(stateData: PauseStateData?) {
            useCase.logActiveStep(
                "onActivatorStatePauseCallback: configStage = "
                        + stateData?.configStage + "  status =  " + stateData?.status
            )
            // Pause states reach only listeners that implement
            // IThingDeviceStatePauseActiveListener; for any other listener the callback only logs.
            if (builder.listener is IThingDeviceStatePauseActiveListener) {
                (builder.listener as IThingDeviceStatePauseActiveListener).onActivatorStatePauseCallback(
                    ThingActivatorPauseStateBean(
                        stateData!!.uuid,
                        stateData.configStage,
                        stateData.status
                    )
                )
            }
        }
    }


    override fun requestWifiList(
        requestBean: WifiInfoRequestBean,
        callback: IResultResponse<List<ThingActiveWifiInfoBean>>
    ) {
    }

    override fun resumeActive(resumeActiveBean: ThingResumeActiveBuilder) {
    }
}
