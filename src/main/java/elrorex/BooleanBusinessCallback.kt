/*
 * Adapts a network business listener with a Boolean result to a result callback. Success forwards
 * the Boolean as given, which may be null. Failure forwards the response's error code and message,
 * or nulls when the response is null.
 */
package elrorex

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback

internal class BooleanBusinessCallback(private val callback: IThingSmartResultCallback<Boolean>) :
    Business.ResultListener<Boolean> {

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, businessFrom: String?) {
        callback.onSuccess(bizResult)
    }

    override fun onFailure(
        bizResponse: BusinessResponse?,
        bizResult: Boolean?,
        businessFrom: String?
    ) {
        callback.onFailure(bizResponse?.errorCode, bizResponse?.errorMsg)
    }
}
