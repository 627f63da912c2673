/*
 * Activates devices in the FREE_PASS flow through the SDK's auto-config activator. start first
 * tries to answer from ScanDeviceCache, then checks for a device list and a token, then builds and
 * starts an SDK activator. That activator's listener turns SDK callbacks into calls on
 * builder.listener. The started activator is kept in a field so stop can halt it before clearing
 * caches and calling proceedNext.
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

/**
 * Auto模式配网器
 */

class AutoConfigActivator : BaseActiveUseCase() {

    //设备激活器
    private var activator: IThingActivator? = null
    /**
     * A device already cached for the scanned bean's uniqueId is reported as a success at once.
     * takeDeviceBean removes it, so a second start for the same bean goes on to a real activation.
     */
    override fun start(builder: ThingDeviceActiveBuilder) {
        if (builder.thingActivatorScanDeviceBean != null) {
            val device =
                ScanDeviceCache.instance.takeDeviceBean(builder.thingActivatorScanDeviceBean)
            if (device != null) {
                builder.listener.onActiveSuccess(device)
                return
            }
        }
        // A null or empty devList, or an empty token, ends the call with INVALID_PARAMETER and an
        // empty message before any SDK object is made.
        if (builder.devList.isNullOrEmpty() || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.FREE_PASS
                )
            )
            return
        }

        val newAutoConfigDevActivator = ThingActivatorDeviceCoreKit.getActivatorInstance()
            .newAutoConfigDevActivator(
                ThingAutoConfigActivatorBuilder()
                    .setContext(builder.context)
                    .setDevIds(builder.devList)
                    .setToken(builder.token)
                    .setTimeOut(builder.timeOut)
                    .setListener(object : IThingSmartActivatorListener {
                        override fun onStep(step: String?, data: Any?) {

                        }

                        // The SDK device is passed on only when addDeviceBean returns true;
                        // otherwise it is only logged.
                        override fun onActiveSuccess(deviceBean: DeviceBean) {
                            logStep("onSuccess: deviceBean = ${deviceBean.getName()}")
                            if (addDeviceBean(deviceBean)) {
                                builder.listener.onActiveSuccess(deviceBean)
                            }
                        }

                        override fun onError(errorCode: String?, errorMsg: String?) {
                            logError("onError: errorCode = $errorCode  errorMsg = $errorMsg ")
                            // For error code "1007", the message is read as a JSON array of limit
                            // beans instead of plain text. A null or empty array reports nothing
                            // at all.
                            if ("1007" == errorCode) {
                                val limitBeans = JSON.parseArray(
                                    errorMsg, ThingDeviceActiveLimitBean::class.java
                                )
                                if (limitBeans.isNullOrEmpty()) return

                                for (allowPassBean in limitBeans) {
                                    // takeIf lets only a true result through, so the apply block
                                    // runs just for beans that addLimitBean accepted. Each
                                    // accepted bean is tagged FREE_PASS before it goes to
                                    // onActiveLimited.
                                    addLimitBean(allowPassBean).takeIf {
                                        it
                                    }?.apply {
                                        allowPassBean.mode = ThingDeviceActiveModeEnum.FREE_PASS
                                        builder.listener.onActiveLimited(
                                            allowPassBean
                                        )
                                    }
                                }
                            } else {
                                // Any other code, including a null one, is wrapped with its
                                // message into an error bean tagged FREE_PASS.
                                val errorBean = buildErrorBean(
                                    errorCode,
                                    errorMsg,
                                    ThingDeviceActiveModeEnum.FREE_PASS
                                )

                                builder.listener.onActiveError(errorBean)
                            }
                        }
                    })

            )

        newAutoConfigDevActivator.start()

        // The activator is stored only after start returns; this field is what stop uses to reach
        // it.
        activator = newAutoConfigDevActivator
    }

    /**
     * Halts the SDK activator if one was started, then clears caches and calls proceedNext, in
     * that order.
     */
    override fun stop() {
        logStep("stop")
        activator?.stop()
        clearCaches()
        proceedNext()
    }
}
