/*
 * Runs EZ-mode Wi-Fi activation of a device and relays the pairing SDK's callbacks to the caller's
 * listener. start may finish at once, either with a device bean taken from ScanDeviceCache or with
 * an INVALID_PARAMETER error when ssid or token is missing. Otherwise it builds an
 * ActivatorBuilder and starts a multi-activator. Success, limit and error events pass through the
 * base class helpers addDeviceBean, addLimitBean and buildErrorBean, tagged with the EZ mode. The
 * activator field keeps the running activator so stop can halt it before clearing caches and
 * calling proceedNext.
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
import com.calverex.smart.sdk.enums.ActivatorModelEnum

class EzActivation : BaseActiveUseCase() {
    /**
     * Stays null until start reaches the SDK call, and also stays null if newMultiActivator
     * returns null.
     */
    @JvmField
    var activator: IThingActivator? = null

    /**
     * Works even if start never created an activator, because the stop call is null-safe;
     * clearCaches and proceedNext still run in that case.
     */
    override fun stop() {
        logActiveStep("stop")
        activator?.stop()
        clearCaches()
        proceedNext()
    }

    override fun start(builder: ThingDeviceActiveBuilder) {
        // a device bean already resolved from the scan result is reported directly
        builder.thingActivatorScanDeviceBean?.let {
            // A null result falls through to the parameter check and normal EZ pairing.
            val cachedDevice = ScanDeviceCache.takeDeviceBean(it)
            if (cachedDevice != null) {
                builder.listener.onActiveSuccess(cachedDevice)
                return
            }
        }
        // Only ssid and token are required, so an empty password is passed on unchanged; a missing
        // value ends start with an empty error message.
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.EZ
                )
            )
            return
        }
        val ezBuilder = ActivatorBuilder()
            .setSsid(builder.ssid)
            .setContext(builder.context)
            .setPassword(builder.password)
            .setActivatorModel(ActivatorModelEnum.THING_EZ)
            .setTimeOut(builder.timeOut)
            .setToken(builder.token)
            .setExtendsData(builder.extensions)
            .setListener(object : IThingSmartActivatorListener {

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    logActiveStep("onActiveSuccess : ${deviceBean.name},${deviceBean.devId}")
                    // The device reaches the caller only when addDeviceBean returns true;
                    // otherwise the success is only logged.
                    val succeedDeviceBean = addDeviceBean(deviceBean)
                    if (succeedDeviceBean) builder.listener.onActiveSuccess(deviceBean)
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    logStep("onError : errorcode = $errorCode,errorMsg = $errorMsg")
                    // 1007: activation limited, each limit bean is reported separately
                    if ("1007" == errorCode) {
                        // errorMsg is read as a JSON array of limit beans; a null or empty list
                        // reports nothing, neither a limit nor an error.
                        val limitList = JSON.parseArray(errorMsg, ThingDeviceActiveLimitBean::class.java)
                        if (limitList != null && limitList.isNotEmpty()) {
                            limitList.forEach { bean: ThingDeviceActiveLimitBean ->
                                if (addLimitBean(bean)) {
                                    bean.mode = ThingDeviceActiveModeEnum.EZ
                                    builder.listener.onActiveLimited(bean)
                                }
                            }
                        }
                    } else {
                        // Any other code, including null, becomes a single error bean tagged EZ.
                        builder.listener.onActiveError(buildErrorBean(errorCode, errorMsg, ThingDeviceActiveModeEnum.EZ))
                    }
                }

                override fun onStep(step: String, data: Any) {
                    if ("device_bind_success" == step) {
                        // data is cast without a check: a DeviceBean for bind and a String for
                        // find, so any other type throws ClassCastException; all other step names
                        // are ignored.
                        builder.listener.onBind((data as DeviceBean).devId)
                    } else if ("device_find" == step) {
                        builder.listener.onFind(data as String)
                    }
                }

                override fun onActivatorStatePauseCallback(data: PauseStateData?) {
                    // Pause state goes only to the interface default and is not passed to the
                    // caller's listener.
                    super.onActivatorStatePauseCallback(data)
                }
            })
        // start runs only when the SDK returns a non-null activator, and the result is kept for
        // stop.
        activator = ThingActivatorDeviceCoreKit.activatorInstance.newMultiActivator(ezBuilder)
            ?.apply {
                start()
            }
    }
}
