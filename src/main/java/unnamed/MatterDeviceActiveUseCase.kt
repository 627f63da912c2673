/*
 * Runs Matter commissioning for one device and reports the outcome to the builder's listener.
 * start checks the builder, gets a token through the base class and passes commissioning
 * parameters to the Matter activator, with this object as its callback. Each callback reads the
 * builder saved in activeBuilder, so nothing is forwarded until start has reached the token step.
 * Raw status codes are mapped to ActiveStateEnum values for listeners that implement the
 * third-party extension. On success the device may get a parent id and a new name before success
 * is reported, and stop cancels the activator and then calls proceedNext.
 */
package unnamed

import android.text.TextUtils
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ActiveStateEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IThingMatterThirdPartDeviceActiveExt
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.MatterActivatorCallback
import com.calverex.smart.sdk.api.MatterActivatorExtCallback
import com.calverex.smart.sdk.bean.CommissioningParameters
import com.calverex.smart.sdk.bean.DeviceBean

class MatterDeviceActiveUseCase : BaseActiveUseCase(), MatterActivatorCallback, MatterActivatorExtCallback {
    override val logTag = "MatterDeviceActiveUseCase"
    /**
     * Set only inside the token callback and null before then, so callbacks that arrive earlier
     * are dropped by the safe calls.
     */
    var activeBuilder: ThingDeviceActiveBuilder? = null

    override fun start(builder: ThingDeviceActiveBuilder) {
        logd("start ---- : $builder", logTag)
        // Rejects a relationId of zero or below, a timeout of exactly zero (a negative one
        // passes), a missing payload or no activator instance. The error is reported at once with
        // an empty message, and no token is requested.
        if (builder.relationId <= 0L || ThingActivatorDeviceCoreKit.getMatterActivatorInstance() == null
            || builder.timeOut == 0L || builder.matterPayload == null
        ) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", ThingDeviceActiveModeEnum.MATTER
                )
            )
            return
        }
        getOrCreateToken(builder, ThingDeviceActiveModeEnum.MATTER) {
            // Stored before commissionDevice runs so that callbacks raised during commissioning
            // can find the listener.
            activeBuilder = builder
            // timeOut is scaled by 1000 here, so a builder value of 120 becomes 120000 in the
            // parameters.
            val parameters = CommissioningParameters.Builder().spaceId(builder.relationId)
                .connectDeviceResult(builder.connectResult).setupPayload(builder.matterPayload).token(builder.token)
                .timeOut(1000L * builder.timeOut).ssid(builder.ssid).password(builder.password).gwId(builder.gwId).build()
            // The activator is looked up again here, and a null result skips commissioning with no
            // error reported.
            ThingActivatorDeviceCoreKit.getMatterActivatorInstance()?.commissionDevice(parameters, this@MatterDeviceActiveUseCase)
        }
    }

    override fun onDeviceAttestationFailed(
        deviceControllerPtr: Long,
        devicePtr: Long,
        errorCode: Int
    ) {
        val listener = activeBuilder?.listener
        // Only listeners that implement the extension interface receive attestation failures, and
        // any other listener hears nothing from this callback.
        if (listener is IThingMatterThirdPartDeviceActiveExt) {
            logActiveStep("onDeviceAttestationFailed: deviceControllerPtr = $deviceControllerPtr" +
                    ",devicePtr = $devicePtr" +
                    ",errorCode = $errorCode")
            listener.onDeviceAttestationFailed(deviceControllerPtr, devicePtr, errorCode)
        }
    }

    override fun onCommissioningStatusUpdate(state: Int) {
        // Maps 2 to NOCSIGNING, 3 to COMMISSION and 4 to ACTIVATING. Any other value, such as 0 or
        // 1, also falls back to NOCSIGNING.
        val state = when (state) {
            2 -> {
                ActiveStateEnum.COMMISSION_STATE_NOCSIGNING
            }

            3 -> {
                ActiveStateEnum.COMMISSION_STATE_COMMISSION
            }

            4 -> {
                ActiveStateEnum.COMMISSION_STATE_ACTIVATING
            }

            else -> ActiveStateEnum.COMMISSION_STATE_NOCSIGNING
        }
        logi("onCommissioningStatusUpdate : $state", logTag)
        val listener = activeBuilder?.listener
        if (listener is IThingMatterThirdPartDeviceActiveExt) {
            listener.onDeviceStateUpdate(state)
        }
    }

    override fun onActivatorSuccess(bean: DeviceBean?) {
        // A null bean ends the callback without reporting either success or an error.
        if(bean == null) return
        logActiveStep("onActivatorSuccess: deviceId = ${bean?.devId},devName = ${bean?.name}")
        val gwId = activeBuilder?.connectResult?.gwId
        // The connect result's gwId becomes the parent only when the builder has no gwId of its
        // own and bean.isThingMatter is true. For example, a connect gwId "g1" with an empty
        // builder gwId gives parentDevId "g1".
        if (!TextUtils.isEmpty(gwId) && TextUtils.isEmpty(activeBuilder?.gwId)) {
            if (bean!!.isThingMatter) {
                logi("parentDevId  = $gwId", logTag)
                bean.parentDevId = gwId
            }
        }

        // With no name requested, success is reported at once and no rename call is made.
        if (TextUtils.isEmpty(activeBuilder?.deviceName)) {
            logw("deviceName is null , not rename device", logTag);
            activeBuilder?.listener?.onActiveSuccess(bean);
        } else {
            val deviceService = PluginManager.service(IThingDevicePlugin::class.java)
            // Without the device plugin service the device keeps its current name, but success is
            // still reported.
            if (deviceService == null) {
                activeBuilder?.listener?.onActiveSuccess(bean);
            } else {
                val iThingDevice = deviceService.newDeviceInstance(bean?.devId)
                val deviceName = activeBuilder?.deviceName
                // Success is reported on both rename outcomes, but the bean's name is updated only
                // when the rename succeeds.
                iThingDevice.renameDevice(deviceName, object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        loge("rename error ,code = $code,error = $error",logTag)
                        activeBuilder?.listener?.onActiveSuccess(bean)
                    }

                    override fun onSuccess() {
                        logi("rename success ,devicename = $deviceName")
                        bean?.name = deviceName
                        activeBuilder?.listener?.onActiveSuccess(bean)
                    }

                })
            }
        }
    }

    override fun onError(bizCode: String?, message: String?) {
        // The activator's code and message go into the error bean unchanged, tagged with the
        // MATTER mode.
        logStep("onActiveError: code = $bizCode  msg = $message ")
        activeBuilder?.listener?.onActiveError(
            buildErrorBean(bizCode, message, ThingDeviceActiveModeEnum.MATTER)
        )
    }

    override fun stop() {
        logActiveStep("stop")
        // Commissioning is cancelled before proceedNext is called.
        ThingActivatorDeviceCoreKit.getMatterActivatorInstance()?.cancelActivator()
        proceedNext()
    }
}
