/*
 * Decides from the repeat-check response whether activation goes on. A network failure, or a body
 * that does not contain "errorMsg", runs onTimeout, which starts scanning in BtQrCodeActivator. A
 * body that does contain it is reported as error 207302.
 */
package unnamed

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

class RepeatCheckListener(
    private val onTimeout: () -> Unit,
    private val listener: IThingDeviceActiveListener?,
    private val owner: BtQrCodeActivator,
) : Business.ResultListener<String> {
    override fun onFailure(businessResponse: BusinessResponse?, result: String?, errorMsg: String?) {
        onTimeout()
    }

    override fun onSuccess(businessResponse: BusinessResponse?, result: String?, errorMsg: String?) {
        val head = result
        // A null result counts as no error, so onTimeout runs.
        if (head?.contains("errorMsg") == true) {
            listener?.onActiveError(
                owner.buildErrorBean(
                    "207302",
                    head,
                    ThingDeviceActiveModeEnum.SINGLE_BLE,
                    owner.uuid
                )
            )
        } else {
            onTimeout()
        }
    }
}
