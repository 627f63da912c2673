/*
 * Maps a no-value result callback onto a Boolean result callback, where completion yields true and
 * errors keep their code and message. A null target drops both.
 */
package elrorex

import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback

internal class ElroRexCallback(val callback: IThingSmartResultCallback<Boolean>?) :
    IResultCallback {
    override fun onError(errorCode: String?, errorMessage: String?) {
        callback?.onFailure(errorCode, errorMessage)
    }

    override fun onSuccess() {
        callback?.onSuccess(true)
    }
}
