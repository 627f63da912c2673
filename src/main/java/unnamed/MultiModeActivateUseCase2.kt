/*
 * Activates a single scanned device in multi-mode, reporting results as ZIGBEE_SUB. start checks
 * the input, prefers the cached discovery data for the device, builds a MultiModeActivatorBean and
 * starts the activator with a SingleListener. stop cancels by the uniqueId saved in start, so it
 * only targets a device after start has passed validation. SingleListener turns failures into
 * either a limited-activation report or an error bean, and hands success to the builder's
 * listener.
 */
package unnamed

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.android.ble.api.ConfigErrorBean
import com.calverex.smart.sdk.api.IMultiModeActivatorListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorBean

class MultiModeActivateUseCase2 : BaseActiveUseCase() {
    /**
     * Set in start and read by stop and by error reports. It stays null if start failed validation
     * or never ran.
     */
    private var deviceUniqueId: String? = null

    override fun start(builder: ThingDeviceActiveBuilder) {
        "start: $builder".logi("MultModeActivateUseCase")
        // A missing scan bean or a non-positive relationId ends with INVALID_PARAMETER, and no
        // activator is started.
        if (builder.getThingActivatorScanDeviceBean()==null  || builder.relationId<=0){
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "",
                    ThingDeviceActiveModeEnum.ZIGBEE_SUB
                )
            )
            return
        }
        val activatorBean = builder.getThingActivatorScanDeviceBean()
        deviceUniqueId = activatorBean.uniqueId
        // When the device is in ScanDeviceCache, the cached scan bean replaces the builder's.
        // Otherwise the builder's own scanDeviceBean supplies type, uuid, address and mac.
        val discoverData = ScanDeviceCache.getDiscoverData(activatorBean)
        if (discoverData!=null){
            builder.scanDeviceBean = discoverData.scanDeviceBean
        }
        val multiModeActivatorBean = MultiModeActivatorBean()
        multiModeActivatorBean.deviceType = builder.scanDeviceBean.deviceType
        multiModeActivatorBean.uuid = builder.scanDeviceBean.uuid
        multiModeActivatorBean.address = builder.scanDeviceBean.address
        multiModeActivatorBean.mac = builder.scanDeviceBean.mac
        multiModeActivatorBean.homeId = builder.relationId
        multiModeActivatorBean.devId = builder.gwId
        // The first phase is fixed at 60000 ms, while the overall timeout converts the builder's
        // seconds to milliseconds, for example 120 becomes 120000.
        multiModeActivatorBean.phase1Timeout = 60000L
        multiModeActivatorBean.timeout = builder.timeOut * 1000L
        ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator().startActivator(
            multiModeActivatorBean, SingleListener(this, builder)
        )
    }
    override fun stop() {
        logActiveStep("stop")
        ThingActivatorDeviceCoreKit.getActivator().newMultiModeActivator()
            .stopActivator(deviceUniqueId)
        // Hands control on to the next step after the stop request is issued, without waiting for
        // any callback.
        proceedNext()
    }

    private class SingleListener(
        private val useCase: MultiModeActivateUseCase2,
        private val activeBuilder: ThingDeviceActiveBuilder
    ) : IMultiModeActivatorListener {
        /**
         * Bind-limit errors arrive as a ConfigErrorBean in o. Any other o, or a null one, takes
         * the plain error path.
         */
        override fun onFailure(code: Int, s: String?, o: Any?) {
            useCase.logStep("onError: errorCode = $code" + "  errorMsg = $s ")
            var configErrorBean: ConfigErrorBean? = null
            if (o is ConfigErrorBean) {
                configErrorBean = o
            }
            // These two codes mean the device cannot be bound by this user, so the listener gets
            // onActiveLimited instead of onActiveError.
            if (configErrorBean != null
                && (TextUtils.equals(configErrorBean.errorCode, "DEVICE_ALREADY_BIND")
                        || TextUtils.equals(configErrorBean.errorCode, "GUEST_NOT_SUPPORT_STRONG_BIND"))
            ) {
                val thingDeviceActiveLimitBean = ThingDeviceActiveLimitBean()
                thingDeviceActiveLimitBean.errorCode = configErrorBean.errorCode
                thingDeviceActiveLimitBean.errorMsg = configErrorBean.errorMsg
                thingDeviceActiveLimitBean.iconUrl = configErrorBean.iconUrl
                thingDeviceActiveLimitBean.id = configErrorBean.devId
                thingDeviceActiveLimitBean.name = configErrorBean.name
                // The uuid comes from the builder, not from the error bean, because the
                // ConfigErrorBean fields copied here carry no uuid.
                thingDeviceActiveLimitBean.uuid = activeBuilder.uuid
                thingDeviceActiveLimitBean.mode = ThingDeviceActiveModeEnum.ZIGBEE_SUB
                activeBuilder.listener.onActiveLimited(thingDeviceActiveLimitBean)
            } else {
                // The numeric code is compared as a string with WIFI_PASSWORD_ERROR's code to flag
                // password failures in the error bean.
                val isPasswordError = TextUtils.equals(
                    code.toString(),
                    ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode
                )
                activeBuilder.listener.onActiveError(
                    useCase.buildErrorBean(
                        code.toString(),
                        s,
                        ThingDeviceActiveModeEnum.ZIGBEE_SUB,
                        useCase.deviceUniqueId,
                        isPasswordError
                    )
                )
            }
        }
        override fun onSuccess(bean: DeviceBean?) {
            useCase.logActiveStep("onSuccess: deviceBean : ${bean?.name}")
            // The bean is forced non-null, so a null result throws NullPointerException instead of
            // reaching the listener.
            activeBuilder.listener.onActiveSuccess(bean!!)
        }
    }

}
