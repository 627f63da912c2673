/*
 * Activates gateway-router devices. If the builder carries a scan bean and the scan cache hands
 * back a device bean for it, success is reported at once. Otherwise a device id list and a token
 * are required, and they are passed to an auto-config activator that is then started. Its listener
 * turns code "1007" into limit reports, other codes into error beans, and successes into success
 * reports. A limit or success is reported only when addLimitBean or addDeviceBean returns true.
 * stop halts that activator, clears caches and then calls proceedNext.
 */
package unnamed

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.home.sdk.builder.ThingAutoConfigActivatorBuilder
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean

class GatewayRouterActivator : BaseActiveUseCase() {

    /**
     * Set only when start gets past its checks, so after an early return stop's call on it does
     * nothing.
     */
    private var activator: IThingActivator? = null

    override fun start(builder: ThingDeviceActiveBuilder) {
        if (builder.thingActivatorScanDeviceBean != null) {
            // A cached device bean ends activation here: success is reported and no SDK activator
            // is created.
            val deviceBean = ScanDeviceCache.instance.takeDeviceBean(builder.thingActivatorScanDeviceBean)
            if (deviceBean != null) {
                builder.listener.onActiveSuccess(deviceBean)
                return
            }
        }
        // A null or empty device list, or an empty token, is reported as INVALID_PARAMETER with an
        // empty message.
        if (builder.devList.isNullOrEmpty() || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "",
                    ThingDeviceActiveModeEnum.GW_ROUTER
                )
            )
            return
        }
        activator = ThingActivatorDeviceCoreKit.activatorInstance.newGatewayRouterDevActivator(
            ThingAutoConfigActivatorBuilder()
                .setContext(builder.context)
                .setDevIds(builder.devList)
                .setToken(builder.token)
                .setTimeOut(builder.timeOut)
                .setListener(object : IThingSmartActivatorListener {
                    override fun onError(errorCode: String?, errorMsg: String?) {
                        logStep("onError: errorCode = $errorCode  errorMsg = $errorMsg ")
                        // For "1007", errorMsg is not text but a JSON array of limit beans.
                        if ("1007" == errorCode) {
                            val limitBeanList = JSON.parseArray(errorMsg, ThingDeviceActiveLimitBean::class.java)
                            if (!limitBeanList.isNullOrEmpty()) {
                                for (tmpLimitBean in limitBeanList) {
                                    // Only beans that addLimitBean accepts are tagged GW_ROUTER
                                    // and reported. A null or empty parsed list reports nothing at
                                    // all, not even an error.
                                    if (addLimitBean(tmpLimitBean)) {
                                        tmpLimitBean.mode = ThingDeviceActiveModeEnum.GW_ROUTER
                                        builder.listener.onActiveLimited(tmpLimitBean)
                                    }
                                }
                            }
                        } else {
                            builder.listener.onActiveError(
                                buildErrorBean(
                                    errorCode,
                                    errorMsg,
                                    ThingDeviceActiveModeEnum.GW_ROUTER
                                )
                            )
                        }
                    }

                    override fun onActiveSuccess(deviceBean: DeviceBean) {
                        logActiveStep("onSuccess: deviceBean = ${deviceBean.name}")
                        // If addDeviceBean returns false, the success is dropped without any
                        // callback.
                        if (addDeviceBean(deviceBean)) {
                            builder.listener.onActiveSuccess(deviceBean)
                        }
                    }

                    // Step events are ignored.
                    override fun onStep(step: String, data: Any) {
                    }
                })
        )
        activator?.start()
    }

    override fun stop() {
        logActiveStep("stop")
        activator?.stop()
        // Caches are cleared after the SDK activator is stopped, and proceedNext runs last.
        clearCaches()
        proceedNext()
    }

}
