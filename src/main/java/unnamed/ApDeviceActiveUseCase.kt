/*
 * Runs AP-mode device activation on an IThingActivator and passes its events to the listener held
 * by a ThingDeviceActiveBuilder. start checks ssid and token, builds an anonymous SDK listener
 * that translates success, step, error, rate-limit and pause events, then creates and starts the
 * activator and keeps it in the activator field. requestWifiList, resumeActive and stop all act on
 * that same field, so they only reach an activator after start has created one.
 * WifiListResultCallback converts the SDK's Wi-Fi scan results into ThingActiveWifiInfoBean
 * entries for the caller.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveResumeExt
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.listener.IThingDeviceStatePauseActiveListener
import com.calverex.smart.home.sdk.bean.ApHandlerBean
import com.calverex.smart.home.sdk.bean.WiFiInfoBean
import com.calverex.smart.home.sdk.builder.ActivatorBuilder
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingSmartAPSendInfoListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.PauseStateData
import com.calverex.smart.sdk.enums.ActivatorModelEnum

class ApDeviceActiveUseCase : BaseActiveUseCase(), IDeviceActiveResumeExt {

    /**
     * Written only by start. While it is null, the safe calls make requestWifiList, resumeActive
     * and the activator call in stop do nothing. In that case the Wi-Fi list callback is never
     * invoked.
     */
    var activator: IThingActivator? = null

    override fun requestWifiList(
        requestBean: WifiInfoRequestBean,
        callback: IResultResponse<List<ThingActiveWifiInfoBean>>
    ) {
        // The request's size and timeout go into an ApHandlerBean. The SDK result reaches the
        // caller through WifiListResultCallback.
        activator?.queryWifiList(
            ApHandlerBean.Builder().setSize(requestBean.size).setTimeout(requestBean.timeout)
                .build(),
            WifiListResultCallback(callback, this)
        )
    }

    /**
     * 继续配网
     */
    override fun resumeActive(builder: ThingResumeActiveBuilder) {
        // Only the ssid and pwd from the resume builder are passed on. They go to the activator
        // created by the last successful start.
        val bean: ApHandlerBean = ApHandlerBean.Builder()
            .setSsid(builder.ssid)
            .setPassword(builder.pwd)
            .build()

        activator?.resumeAPConfigWifi(bean)
    }

    override fun start(builder: ThingDeviceActiveBuilder) {
        // Both ssid and token are required. If either is null or empty, INVALID_PARAMETER is
        // reported with an empty message and no activator is created.
        if (TextUtils.isEmpty(builder.ssid) || TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                this.buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "", ThingDeviceActiveModeEnum.AP
                )
            )
            return
        }

        val listener: IThingSmartAPSendInfoListener = object : IThingSmartAPSendInfoListener {
            override fun onActiveSuccess(deviceBean: DeviceBean) {
                logActiveStep("onSuccess: deviceBean = ${deviceBean.name}")

                // Success is passed to the caller only when addDeviceBean returns true. Otherwise
                // the event is logged and dropped.
                if (addDeviceBean(deviceBean)) {
                    builder.listener.onActiveSuccess(deviceBean)
                }
            }

            // Only these two step names are forwarded, and all others are ignored. data is cast
            // without a check: a String for "device_find" and a DeviceBean for
            // "device_bind_success", so any other type throws ClassCastException.
            override fun onStep(step: String, data: Any) {
                if (step == "device_find") {
                    builder.listener.onFind(data as String)
                } else if (step == "device_bind_success") {
                    builder.listener.onBind((data as DeviceBean).devId)
                }
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                logStep("onError : errorcode = $errorCode,errorMsg = $errorMsg")

                // AP配网下，设备端可以限流
                if ("1007" == errorCode) {
                    // 设备限流
                    val limitList =
                        JSON.parseArray(errorMsg, ThingDeviceActiveLimitBean::class.java)

                    // For code "1007", errorMsg is parsed as a JSON array of limit beans. A null
                    // or empty list reports nothing at all, not even an error. Each bean that
                    // addLimitBean accepts is tagged with AP mode before it is passed to
                    // onActiveLimited.
                    if (limitList != null && limitList.isNotEmpty()) {
                        for (bean in limitList) {
                            if (addLimitBean(bean)) {
                                bean.mode = ThingDeviceActiveModeEnum.AP
                                builder.listener.onActiveLimited(bean)
                            }
                        }
                    }
                } else {
                    // Every other code, including null, is passed to onActiveError with its code
                    // and message unchanged.
                    builder.listener.onActiveError(
                        buildErrorBean(
                            errorCode, errorMsg,
                            ThingDeviceActiveModeEnum.AP
                        )
                    )
                }
            }


            override fun onActivatorStatePauseCallback(data: PauseStateData?) {
                logActiveStep("onActivatorStatePauseCallback, state: $data")

                super.onActivatorStatePauseCallback(data)

                // data is assumed to be non-null. A missing uuid becomes an empty string before
                // the state is wrapped.
                val stateBean = ThingActivatorPauseStateBean(
                    data!!.uuid ?: "", data.configStage, data.status
                )
                // The pause state only reaches listeners that also implement
                // IThingDeviceStatePauseActiveListener. For any other listener it is only logged.
                if (builder.listener is IThingDeviceStatePauseActiveListener) {
                    (builder.listener as IThingDeviceStatePauseActiveListener).onActivatorStatePauseCallback(
                        stateBean
                    )
                }
            }

            // Results of passing Wi-Fi to security-level devices are ignored.
            override fun didPassWIFIToSecurityLevelDeviceWithUUID(code: Int, uuid: String?) {}

        }

        // Each start builds a new THING_AP activator from the builder's fields and the listener
        // above, and it replaces whatever the field held before.
        activator = ThingActivatorDeviceCoreKit.getActivatorInstance().newActivator(
            ActivatorBuilder()
                .setSsid(builder.ssid)
                .setContext(builder.context)
                .setPassword(builder.password)
                .setActivatorModel(ActivatorModelEnum.THING_AP)
                .setTimeOut(builder.timeOut)
                .setToken(builder.token)
                .setExtendsData(builder.extensions)
                .setSecurityConfig(builder.securityConfig)
                .setListener(listener)
        )

        activator?.start()
    }

    /**
     * The order is: stop the activator, then clearCaches, then proceedNext.
     */
    override fun stop() {
        logActiveStep("stop")
        activator?.stop()

        clearCaches()

        proceedNext()
    }

    class WifiListResultCallback(
        val callback: IResultResponse<List<ThingActiveWifiInfoBean>>,
        val owner: ApDeviceActiveUseCase
    ) : IThingResultCallback<List<WiFiInfoBean>> {

        /**
         * Null or empty input yields an empty list, so onSuccess always receives a non-null list.
         * For example, [A, null, B] becomes two entries, A and B.
         */
        override fun onSuccess(result: List<WiFiInfoBean>?) {
            // Convert the SDK wifi entries, skipping null items
            val wifiList: List<ThingActiveWifiInfoBean> = if (result.isNullOrEmpty()) {
                emptyList()
            } else {
                result.filterNotNull().map { ThingActiveWifiInfoBean(it.ssid, it.rssi, it.sec) }
            }
            callback.onSuccess(wifiList)
        }

        /**
         * Error code and message are passed through unchanged.
         */
        override fun onError(code: String?, error: String?) {
            callback.onError(code, error)
        }
    }
}
