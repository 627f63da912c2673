/*
 * A callable that reports a timeout as an error with an empty code, the message "time out",
 * BT_QRCODE mode and the owner's current uuid.
 */
package unnamed

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener

internal class TimeoutAction(
    private val listener: IThingDeviceActiveListener,
    private val owner: BtQrCodeActivator,
) : () -> Unit {
    override fun invoke() {
        listener.onActiveError(
            owner.buildErrorBean(
                "",
                "time out",
                ThingDeviceActiveModeEnum.BT_QRCODE,
                owner.uuid
            )
        )
    }
}
