/*
 * Runs one EZ-mode Wi-Fi activation: start checks the builder's SSID and token, builds an SDK
 * activator from the builder's fields and starts it. The anonymous listener turns the SDK
 * callbacks into calls on builder.listener, marking every error and limit bean with mode
 * EZ_NO_BIND. The activator field is the only state kept between start and stop. stop shuts that
 * activator down, clears the base class caches and then calls proceedNext.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.home.sdk.builder.ActivatorBuilder
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.PauseStateData
import activator.sdk.PauseStateNotifier

class EzWifiActivator : BaseActiveUseCase() {
    /**
     * Set by start and cleared by stop. It stays null before start, which is why start and stop
     * both use safe calls on it.
     */
    private var activator: IThingActivator? = null

    override fun start(builder: ThingDeviceActiveBuilder) {
        // Both SSID and token must be non-empty. For example, an empty token reports
        // INVALID_PARAMETER and returns before any activator is created.
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.EZ_NO_BIND
                )
            )
            return
        }
        activator = ThingActivatorDeviceCoreKit.getActivatorInstance()
            .newEZWifiConfigDevActivator(
                ActivatorBuilder()
                    .setSsid(builder.ssid)
                    .setContext(builder.context)
                    .setPassword(builder.password)
                    .setTimeOut(builder.timeOut)
                    .setToken(builder.token)
                    .setListener(object : IThingSmartActivatorListener {
                        override fun onStep(step: String, data: Any) {
                        }

                        override fun onActiveSuccess(deviceBean: DeviceBean) {
                            logActiveStep("onSuccess: deviceBean = ${deviceBean.name}")
                            // Success reaches the caller only when addDeviceBean accepts the bean,
                            // so a bean it refuses is logged but never reported.
                            if (addDeviceBean(deviceBean)) {
                                builder.listener.onActiveSuccess(deviceBean)
                            }
                        }

                        override fun onError(code: String?, msg: String?) {
                            logStep("onError: code = $code  msg = $msg ")
                            // For code "1007" the message is parsed as a JSON array of
                            // ThingDeviceActiveLimitBean instead of being reported as an error.
                            // Each bean that addLimitBean accepts is stamped EZ_NO_BIND and sent
                            // to onActiveLimited. A null or empty result reports nothing.
                            if ("1007" == code) {
                                val beans = JSON.parseArray(
                                    msg,
                                    ThingDeviceActiveLimitBean::class.java
                                )
                                if (beans != null && beans.isNotEmpty()) {
                                    for (bean in beans) {
                                        if (addLimitBean(bean)) {
                                            bean.mode = ThingDeviceActiveModeEnum.EZ_NO_BIND
                                            builder.listener.onActiveLimited(bean)
                                        }
                                    }
                                }
                            } else {
                                // Every other code, null included, is passed on as an error with
                                // the SDK's code and message unchanged.
                                builder.listener.onActiveError(
                                    buildErrorBean(
                                        code,
                                        msg,
                                        ThingDeviceActiveModeEnum.EZ_NO_BIND
                                    )
                                )
                            }
                        }

                        override fun onActivatorStatePauseCallback(data: PauseStateData) {
                            // Pause state is forwarded with this listener object as the source.
                            PauseStateNotifier.notifyPauseState(this, data)
                        }
                    })
            )
        activator?.start()
    }

    override fun stop() {
        logActiveStep("stop")
        // The SDK activator is stopped and released first, and proceedNext runs last, after the
        // caches are cleared.
        activator?.stop()
        activator = null
        clearCaches()
        proceedNext()
    }
}
