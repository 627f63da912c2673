/*
 * Activates a gateway device that was found during a scan. `start` looks up the scan bean in
 * `ScanDeviceCache` and copies the cached `hgwBean` into the builder. It then asks
 * `getOrCreateToken` for a token, and only inside that callback does it create and start the
 * gateway activator. The activator is kept in `activator` so that `stop` can halt it before
 * clearing caches and calling `proceedNext`. The nested listener turns activator callbacks into
 * calls on `builder.listener`. It reports only the successes and limits that the use case's
 * `addDeviceBean` and `addLimitBean` accept, and every report is tagged with mode WN.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.home.sdk.builder.ThingGwActivatorBuilder
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean

class GatewayActivateUseCase : BaseActiveUseCase() {

    /**
     * Stays null until the token callback in start runs, so a stop call made before then skips the
     * activator stop and only clears caches.
     */
    var activator: IThingActivator? = null

    override fun start(builder: ThingDeviceActiveBuilder) {
        // This null check and the cache miss below both report INVALID_PARAMETER in WN mode with
        // an empty message, and both return before any token is requested.
        if (builder.thingActivatorScanDeviceBean == null) {
            builder.listener.onActiveError(
                buildErrorBean(ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", ThingDeviceActiveModeEnum.WN)
            )
            return
        }

        val cacheScanDeviceBean = ScanDeviceCache.instance.getSearchInfo(builder.thingActivatorScanDeviceBean) ?: run {
            builder.listener.onActiveError(
                buildErrorBean(ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", ThingDeviceActiveModeEnum.WN)
            )
            return
        }

        // Must happen before the token callback, because the gateway builder reads builder.hgwBean
        // there.
        builder.setHgwBean(cacheScanDeviceBean.hgwBean)

        getOrCreateToken(builder, ThingDeviceActiveModeEnum.WN) {
            val gwActivatorBuilder = ThingGwActivatorBuilder().setContext(builder.context).setToken(builder.token)
                .setHgwBean(builder.hgwBean).setTimeOut(builder.timeOut).setListener(GatewayActivatorListener(this@GatewayActivateUseCase,builder))

            activator = ThingActivatorDeviceCoreKit.getActivatorInstance().newGwActivator(gwActivatorBuilder)
            activator?.start()
        }
    }

    override fun stop() {
        logActiveStep("stop")
        activator?.stop()
        clearCaches()
        proceedNext()
    }

    class GatewayActivatorListener(
        private val useCase: GatewayActivateUseCase,
        private val builder: ThingDeviceActiveBuilder
    ) : IThingSmartActivatorListener {
        override fun onActiveSuccess(deviceBean: DeviceBean) {
            useCase.logActiveStep("onSuccess: deviceBean = " + deviceBean.name)
            // A success is forwarded only when addDeviceBean returns true, otherwise it is
            // dropped; the forwarded bean is a copy made with the gateway id from builder.hgwBean.
            if (useCase.addDeviceBean(deviceBean)) {
                builder.listener.onActiveSuccess(
                    copyDeviceBeanWithUuid(deviceBean, builder.hgwBean.gwId)
                )
            }
        }

        override fun onError(errorCode: String?, errorMsg: String?) {
            useCase.logStep("onError: code = $errorCode  msg = $errorMsg ")
            // Code 1007: activation limited, the message carries the limit beans as JSON
            if ("1007" == errorCode) {
                // If the parsed list is null or empty, nothing reaches the listener, neither a
                // limit nor an error.
                val parseArray = JSON.parseArray(errorMsg, ThingDeviceActiveLimitBean::class.java)
                if (parseArray != null && !parseArray.isEmpty()) {
                    for (thingDeviceActiveLimitBean in parseArray) {
                        // Each limit bean accepted by addLimitBean is stamped with mode WN before
                        // it is delivered.
                        if (useCase.addLimitBean(thingDeviceActiveLimitBean)) {
                            thingDeviceActiveLimitBean.mode = ThingDeviceActiveModeEnum.WN
                            builder.listener.onActiveLimited(thingDeviceActiveLimitBean)
                        }
                    }
                }
            } else {
                builder.listener.onActiveError(
                    useCase.buildErrorBean(errorCode, errorMsg, ThingDeviceActiveModeEnum.WN)
                )
            }
        }

        override fun onStep(step: String, data: Any) {
            // Step names other than these two are ignored; for both of these steps, data must be a
            // DeviceBean because the cast is unchecked.
            if (step == "device_bind_success") {
                builder.listener.onBind((data as DeviceBean).devId)
            } else if (step == "device_find") {
                builder.listener.onFind((data as DeviceBean).devId)
            }
        }
    }

}
