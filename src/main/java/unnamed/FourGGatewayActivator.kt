/*
 * Activates a 4G gateway. start checks the token, builds an activator from the builder's APN
 * settings, timeout, token and security config, and relays activator events to the builder's
 * listener. stop stops the activator, clears the base caches and calls proceedNext.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.home.sdk.builder.ActivatorBuilder
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.PauseStateData
import com.calverex.smart.sdk.enums.ActivatorModelEnum

class FourGGatewayActivator : BaseActiveUseCase() {

    /**
     * This is set on each start. It stays null if start returned early on a missing token, and
     * stop then only clears caches and moves on.
     */
    private var activator: IThingActivator? = null

    override fun start(builder: ThingDeviceActiveBuilder) {

        // A null or empty token reports INVALID_PARAMETER with an empty message in 4G gateway mode
        // and builds no activator.
        if (TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.THING_4G_GW
                )
            )
            return
        }

        val listener = object : IThingSmartActivatorListener {
            override fun onError(errorCode: String?, errorMsg: String?) {
                logError("Thing4GGateway onError : errorcode = $errorCode,errorMsg = $errorMsg")
                // 1007: activation limited, the message carries the limit beans as JSON
                if ("1007" == errorCode) {
                    val jsonArray = JSON.parseArray(
                        errorMsg,
                        ThingDeviceActiveLimitBean::class.java
                    )
                    // A null or empty parsed list reports nothing, neither a limit nor an error.
                    if (jsonArray != null && !jsonArray.isEmpty()) {
                        for (limitBean in jsonArray) {
                            // addLimitBean gates each bean, and only accepted beans get the 4G
                            // gateway mode and reach onActiveLimited. For example, if two beans
                            // are parsed and the second is not accepted, only the first is
                            // reported.
                            if (addLimitBean(limitBean)) {
                                limitBean.setMode(ThingDeviceActiveModeEnum.THING_4G_GW)
                                (builder.listener.onActiveLimited((limitBean)))
                            }
                        }
                    }

                } else {
                    builder.listener.onActiveError(
                        buildErrorBean(
                            errorCode,
                            errorMsg,
                            ThingDeviceActiveModeEnum.THING_4G_GW
                        )
                    )
                }
            }

            override fun onActiveSuccess(deviceBean: DeviceBean) {
                logStep("Thing4GGateway onSuccess: deviceBean = ${deviceBean.name}")
                // Success is forwarded only when addDeviceBean returns true, so a device it does
                // not accept is logged but not reported.
                if (addDeviceBean(deviceBean)) {
                    (builder.listener.onActiveSuccess(deviceBean))
                }
            }

            override fun onStep(step: String, data: Any) {
                logStep("Thing4GGateway onStep, step: $step，$data")
                // device_find calls onBind and AP_CFG_4G_START_DIAL_UP calls onFind, each with the
                // data cast to String. Any other step is only logged, and non-String data for
                // these two steps throws ClassCastException.
                if ("device_find" == step) {
                    builder.listener.onBind(data as String)
                } else if ("AP_CFG_4G_START_DIAL_UP" == step) {
                    builder.listener.onFind(data as String)
                }
            }

            override fun onActivatorStatePauseCallback(data: PauseStateData?) {
                // Pause states are logged only and are not forwarded.
                logStep("onActivatorStatePauseCallback, state: $data")
            }

        }
        val apnInfoActiveBean = builder.apnInfoActiveBean
        if (apnInfoActiveBean != null) {
            logi("Thing4GGateway apnInfoActiveBean:apnCompany:${apnInfoActiveBean.apnCompany},apnName:${apnInfoActiveBean.apnName},apnUsername:${apnInfoActiveBean.apnUsername},apnPwd:***")
        }
        // A null APN bean leaves the operator, APN name, username and password null.
        val activatorBuilder = ActivatorBuilder()
            .setContext(builder.context)
            .setOper(builder.apnInfoActiveBean?.apnCompany)
            .setApn(builder.apnInfoActiveBean?.apnName)
            .setUsername(builder.apnInfoActiveBean?.apnUsername)
            .setPassword(builder.apnInfoActiveBean?.apnPwd)
            .setActivatorModel(ActivatorModelEnum.THING_4G_GATEWAY)
            .setTimeOut(builder.timeOut)
            .setToken(builder.token)
            .setSecurityConfig(builder.securityConfig)
            .setListener(listener)

        activator = ThingActivatorDeviceCoreKit.getActivatorInstance()
            .newActivator(activatorBuilder)

        activator?.start()
    }

    override fun stop() {
        logStep("Thing4GGateway stop")
        activator?.stop()
        clearCaches()
        proceedNext()
    }
}
