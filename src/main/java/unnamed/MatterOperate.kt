/*
 * Forwards Matter operations to the core kit's Matter activator instance, each gated by
 * isSupportMatter(), which logs and returns false when no instance exists. When Matter is
 * unsupported, code parsing returns null, the Wi-Fi list, cancel and continue calls do nothing,
 * and connectDevice reports error "6004" to the builder's connect callback.
 */
package unnamed

import android.os.Build
import androidx.annotation.RequiresApi
import com.calverex.sdk.matter.activator.SetupPayload
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.inter.IThingMatterOperate
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.sdk.api.IThingMatterAvailableWiFiListCallback
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder
import com.calverex.smart.sdk.bean.ConnectResult

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
object MatterOperate : IThingMatterOperate {
    override fun checkMatterCodeInvalid(qrCodeStr: String): SetupPayload? {
        if (!isSupportMatter()) return null
        // Returns null when Matter is unsupported or when parseSetupCode itself returns null.
        return ThingActivatorDeviceCoreKit.getMatterActivatorInstance()?.parseSetupCode(qrCodeStr)
    }

    override fun searchAvailableWiFiList(
        connectResult: ConnectResult,
        callback: IThingMatterAvailableWiFiListCallback
    ) {
        if (!isSupportMatter()) return
        ThingActivatorDeviceCoreKit.getMatterActivatorInstance()
            ?.searchMatterDeviceAvailableWiFiList(connectResult, callback)
    }
    override fun cancelActivator() {
        if (!isSupportMatter()) return
        ThingActivatorDeviceCoreKit.getMatterActivatorInstance()?.cancelActivator()
    }

    override fun continueCommissioningAfterAttestationFailure(
        deviceId: Long,
        sessionId: Long,
        continueOnFailure: Boolean
    ) {
        if (!isSupportMatter()) return
        ThingActivatorDeviceCoreKit.getMatterActivatorInstance()
            ?.continueCommissioningDevice(deviceId, sessionId, continueOnFailure)
    }

    override fun isSupportMatter(): Boolean {
        // The instance is fetched again on every call; the callers also fetch it again with a safe
        // call, so a null instance after the check just skips the action.
        if (ThingActivatorDeviceCoreKit.getMatterActivatorInstance() == null) {
            loge("current sdk is not support matter ability !!!")
            return false
        }
        return true
    }
    override fun connectDevice(builder: ConnectDeviceBuilder) {

        if (!isSupportMatter()) {
            // Unlike the other operations, this one tells the caller about missing Matter support
            // instead of returning silently.
            builder.connectCallback.onError(
                "6004", "current sdk is not support matter ability !!!"
            )
            return
        }
        ThingActivatorDeviceCoreKit.getMatterActivatorInstance()
            ?.connectDevice(builder)
    }
}
