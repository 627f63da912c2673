/*
 * Runs camera activation that needs only a token; unlike the QC flow, it passes no ssid or
 * password to the camera builder. The finished builder goes to newCameraDevActivator inside let,
 * and the result is kept in activator and started. Its listener reports success, limit and error
 * events to the builder's listener, each tagged with QC_NO_WIFI. stop halts that activator, calls
 * clearCaches, then proceedNext, in that order.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder
import com.calverex.smart.sdk.api.IThingCameraDevActivator
import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean

internal class QcNoWifiCameraActivator : BaseActiveUseCase() {

    var activator: IThingCameraDevActivator? = null

    override fun start(builder: ThingDeviceActiveBuilder) {

        // Token is the only required field; without it the listener gets INVALID_PARAMETER and no
        // activator is created.
        if (TextUtils.isEmpty(builder.token)) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "", ThingDeviceActiveModeEnum.QC_NO_WIFI)
            )
            return
        }
        ThingCameraActivatorBuilder()
            .setContext(builder.context)
            .setToken(builder.token)
            .setTimeOut(builder.timeOut)
            .setExtendsData(builder.extensions)
            .setListener(object : IThingSmartCameraActivatorListener {

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    logActiveStep("onSuccess: deviceBean = ${deviceBean.name}")
                    // Only devices for which addDeviceBean returns true are reported.
                    if (addDeviceBean(deviceBean)) {
                        builder.listener.onActiveSuccess(deviceBean)
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    logStep("onError: errorCode = $errorCode  errorMsg = $errorMessage ")
                    // "1007" means errorMessage holds a JSON array of limit beans; any other code
                    // is reported as an activation error.
                    when {
                        "1007" == errorCode -> {
                            val limitBean =
                                JSON.parseArray(errorMessage, ThingDeviceActiveLimitBean::class.java)
                            // A null or empty array produces no callback at all.
                            if (!limitBean.isNullOrEmpty()) {
                                for (item in limitBean) {
                                    if (addLimitBean(item)) {
                                        // Each item addLimitBean accepts is tagged QC_NO_WIFI
                                        // before the listener receives it; rejected items are
                                        // dropped.
                                        item.mode = ThingDeviceActiveModeEnum.QC_NO_WIFI
                                        builder.listener.onActiveLimited(item)
                                    }
                                }
                            }
                        }

                        else -> {
                            builder.listener.onActiveError(
                                buildErrorBean(
                                    errorCode,
                                    errorMessage,
                                    ThingDeviceActiveModeEnum.QC_NO_WIFI
                                )
                            )
                        }
                    }
                }

                override fun onQRCodeSuccess(qrcodeUrl: String) {
                    // Logged only; nothing is forwarded to the builder's listener.
                    logActiveStep("onQRCodeSuccess : $qrcodeUrl")
                }
            }).let {
                // Stored before starting so stop can reach it; if creation returns null, nothing
                // starts.
                activator = ThingActivatorDeviceCoreKit.getActivatorInstance()
                    .newCameraDevActivator(it)
                activator?.start()
            }

    }

    override fun stop() {
        logActiveStep(  "stop")
        activator?.stop()
        clearCaches()
        proceedNext()
    }
}
