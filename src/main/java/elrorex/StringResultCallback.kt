/*
 * Passes a String data result straight to a result callback, null included. Errors keep their code
 * and message, and a null callback drops both.
 */
package elrorex

import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback

internal class StringResultCallback(val callback: IThingSmartResultCallback<String>?) :
    IThingDataCallback<String> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        callback?.onFailure(errorCode, errorMessage)
    }

    override fun onSuccess(result: String?) {
        callback?.onSuccess(result)
    }
}
