/*
 * Starts direct-connection activation by asking the cloud to activate a device by uuid under a
 * relation id, passing the local time zone plus an optional pin and hotspot name. Results come
 * back through CloudActivateCallback, which forwards them to the builder's listener. stop only
 * logs before handing on with proceedNext.
 */
package unnamed

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.bean.DeviceBean

internal class DirectConnectionActivator : BaseActiveUseCase() {
    override fun start(activeBuilder: ThingDeviceActiveBuilder) {
        // A missing uuid or a relation id of zero or below ends the attempt with INVALID_PARAMETER
        // before any request is made.
        if (TextUtils.isEmpty(activeBuilder.uuid) || activeBuilder.relationId <= 0) {
            activeBuilder.listener.onActiveError(
                buildErrorBean(ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", ThingDeviceActiveModeEnum.DIRECT_CONNECTION
                )
            )
            return
        }
        // Both extras default to empty strings; a value under either key that is not a String
        // makes the cast throw.
        var pin = ""
        if (activeBuilder.extensions != null && activeBuilder.extensions.containsKey("pin")) {
            pin = activeBuilder.extensions["pin"] as String
        }
        var spotName = ""
        if (activeBuilder.extensions != null && activeBuilder.extensions.containsKey("hotspotName")) {
            spotName = activeBuilder.extensions["hotspotName"] as String
        }

        ThingActivatorDeviceCoreKit.getActivatorInstance().deviceCloudActivateWithPin(
            activeBuilder.uuid,
            "homeGroup",
            activeBuilder.relationId,
            TimeZoneOffsetHelper.getTimeZoneOffset(),
            ThingCommonUtil.getTimeZoneId(),
            pin, spotName,
            CloudActivateCallback(
                activeBuilder,
                this
            )
        )
    }

    /**
     * Nothing is cancelled here, so a request already sent can still reach the callback.
     */
    override fun stop() {
        logActiveStep( "stop")
        proceedNext()
    }

    internal class CloudActivateCallback(
        private val builder: ThingDeviceActiveBuilder,
        private val owner: DirectConnectionActivator
    ) :
        IThingResultCallback<DeviceBean> {
        override fun onError(errorCode: String?, errorMessage: String?) {
            owner.logStep( "onError : errorcode = $errorCode,errorMsg = $errorMessage")
            // A null code or message becomes an empty string, so the error bean always gets text.
            builder.listener?.onActiveError(
                owner.buildErrorBean(
                    errorCode ?: "",
                    errorMessage ?: "",
                    ThingDeviceActiveModeEnum.DIRECT_CONNECTION
                )
            )
        }

        override fun onSuccess(result: DeviceBean) {
            // Forwarded without the addDeviceBean check that the camera activators apply.
            builder.listener?.onActiveSuccess(result)
        }
    }
}
