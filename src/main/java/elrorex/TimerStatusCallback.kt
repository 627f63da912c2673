/*
 * Reports completion of a no-value call as true to a Boolean result callback and forwards errors
 * unchanged. With a null callback both are ignored.
 */
package elrorex

import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback

internal class TimerStatusCallback(val callback: IThingSmartResultCallback<Boolean>?) :
    IResultCallback {
    override fun onError(errorCode: String?, errorMessage: String?) {
        callback?.onFailure(errorCode, errorMessage)
    }

    override fun onSuccess() {
        callback?.onSuccess(true)
    }
}
