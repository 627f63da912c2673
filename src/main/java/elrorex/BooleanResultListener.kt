/*
 * Reports a no-value result as a Boolean: onSuccess sends true, and onError forwards the code and
 * message. Nothing happens when the wrapped callback is null.
 */
package elrorex

import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback

internal class BooleanResultListener(private val callback: IThingSmartResultCallback<Boolean>?) :
    IResultCallback {
    override fun onError(errCode: String?, message: String?) {
        callback?.onFailure(errCode, message)
    }

    override fun onSuccess() {
        callback?.onSuccess(true)
    }
}
