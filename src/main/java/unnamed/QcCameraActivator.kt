/*
 * Runs QR-code camera activation. After checking ssid and token, it builds a camera activator from
 * the shared builder's context, Wi-Fi credentials, token, timeout and extensions, starts it, and
 * keeps it in activator so stop can halt it. The anonymous listener turns camera callbacks into
 * the builder listener's success, limited and error calls, each tagged with the QC mode. stop
 * halts the camera activator, calls clearCaches, then proceedNext, in that order.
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

internal class QcCameraActivator : BaseActiveUseCase() {

    var activator: IThingCameraDevActivator? = null

    override fun start(activeBuilder: ThingDeviceActiveBuilder) {

        // Only ssid and token are checked; an empty password passes.
        if (TextUtils.isEmpty(activeBuilder.ssid) || TextUtils.isEmpty(activeBuilder.token)) {
            activeBuilder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.QC
                )
            )
            return
        }
        val cameraBuilder = ThingCameraActivatorBuilder()
            .setContext(activeBuilder.context)
            .setSsid(activeBuilder.ssid)
            .setPassword(activeBuilder.password)
            .setToken(activeBuilder.token)
            .setTimeOut(activeBuilder.timeOut)
            .setExtendsData(activeBuilder.extensions)
            .setListener(object : IThingSmartCameraActivatorListener {
                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    logActiveStep("onSuccess: deviceBean = ${deviceBean.name}")
                    // The device reaches the listener only when addDeviceBean returns true for it.
                    if (addDeviceBean(deviceBean)) {
                        activeBuilder.listener.onActiveSuccess(deviceBean)
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    logStep("onError: errorCode = $errorCode  errorMsg = $errorMessage ")
                    // Code "1007" carries a JSON array of limit beans in errorMessage instead of
                    // text; every other code becomes an activation error.
                    when {
                        "1007" == errorCode -> {
                            val limitBean =
                                JSON.parseArray(errorMessage, ThingDeviceActiveLimitBean::class.java)
                            // If the array parses to null or empty, the listener hears nothing for
                            // this error.
                            if (limitBean != null && limitBean.isNotEmpty()) {
                                for (item in limitBean) {
                                    // Each item is tagged with QC and passed on only when
                                    // addLimitBean returns true; rejected items are dropped.
                                    if (addLimitBean(item)) {
                                        item.mode = ThingDeviceActiveModeEnum.QC
                                        activeBuilder.listener.onActiveLimited(item)
                                    }
                                }
                            }
                        }

                        else -> {
                            activeBuilder.listener.onActiveError(
                                buildErrorBean(errorCode, errorMessage, ThingDeviceActiveModeEnum.QC)
                            )
                        }
                    }

                }

                // Only logged; the QR code URL is not passed to the builder's listener.
                override fun onQRCodeSuccess(qrcodeUrl: String) {
                    logActiveStep("onQRCodeSuccess : $qrcodeUrl")
                }

            })
        val cameraActivator =
            ThingActivatorDeviceCoreKit.getActivatorInstance().newCameraDevActivator(cameraBuilder)
        activator = cameraActivator
        // newCameraDevActivator may return null, in which case nothing starts and stop has nothing
        // to halt.
        cameraActivator?.start()
    }

    override fun stop() {
        logActiveStep("stop")
        activator?.stop()
        clearCaches()
        proceedNext()
    }
}
