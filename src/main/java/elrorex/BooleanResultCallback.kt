/*
 * Bridges a no-value result callback to a Boolean one: success becomes true, errors pass through,
 * and a null target ignores both.
 */
package elrorex

import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback

internal class BooleanResultCallback(val callback: IThingSmartResultCallback<Boolean>?) :
    IResultCallback {
    override fun onError(errorCode: String?, errorMessage: String?) {
        callback?.onFailure(errorCode, errorMessage)
    }

    override fun onSuccess() {
        callback?.onSuccess(true)
    }
}
