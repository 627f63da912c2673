/*
 * Adapts a network business listener to a result callback for a single UTC timer bean, and a null
 * callback ignores both outcomes. On failure only the response's error code and message are
 * forwarded, and the result body and source are dropped.
 */
package elrorex

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.timer.bean.BleTimerUTCBean
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback

internal class BleTimerUtcCallback(val callback: IThingSmartResultCallback<BleTimerUTCBean>?) :
    Business.ResultListener<BleTimerUTCBean> {
    override fun onFailure(
        bizResponse: BusinessResponse?,
        bizResult: BleTimerUTCBean?,
        businessFrom: String?
    ) {
        callback?.onFailure(bizResponse?.errorCode, bizResponse?.errorMsg)
    }

    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: BleTimerUTCBean?, businessFrom: String?) {
        callback?.onSuccess(bizResult)
    }
}
