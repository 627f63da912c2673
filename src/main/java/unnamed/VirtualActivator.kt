/*
 * Activates a virtual device in two steps: a bind request carrying the product id and token, then
 * a lookup of the returned devId through the core kit's data instance. start checks the builder
 * and sends the request. BusinessResultListener reports a failure, a missing devId or a failed
 * lookup through onActiveError, and a found device through onActiveSuccess. stop calls onDestroy
 * on the request object and then proceedNext.
 */
package unnamed

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.network.ActivatorNetworkApiVersionManager
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * Description : 虚拟设备激活
 */
class VirtualActivator : BaseActiveUseCase() {
    /**
     * Kept as a field so stop can call onDestroy on the same object that sent the request.
     */
    private val bindRequester = ActivatorBusiness()

    override fun start(builder: ThingDeviceActiveBuilder) {
        // relationId must be positive and token and pid non-empty; otherwise INVALID_PARAMETER is
        // reported and no request is sent.
        if (builder.relationId <= 0L || TextUtils.isEmpty(builder.token) || TextUtils.isEmpty(builder.pid)) {
            builder.listener.onActiveError(buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,"", ThingDeviceActiveModeEnum.VIRTUAL))
            return
        }

        val resultListener = BusinessResultListener(builder, this)
        val business = bindRequester
        // resultListener is handed to DevIdListenerC, and asyncRequest calls back through that
        // wrapper.
        val resultCallback = ProductInfoBusiness.DevIdListenerC(resultListener)
        // virtual device bind request: returns the new devId
        val manager = ActivatorNetworkApiVersionManager
        // Both ApiParams arguments come from virtualBindRequestPair.
        val params: ThingApiParams = ApiParams(manager.virtualBindRequestPair.first, manager.virtualBindRequestPair.second)
        params.setSessionRequire(true)
        params.putPostData("productId", builder.pid)
        params.putPostData("token", builder.token)
        params.setGid(builder.relationId)
        business.asyncRequest(params, String::class.java, resultCallback)
    }

    override fun stop() {
        bindRequester.onDestroy()
        proceedNext()
    }

    private class BusinessResultListener(private val builder: ThingDeviceActiveBuilder, private val activator: VirtualActivator): Business.ResultListener<String> {

        override fun onFailure(response: BusinessResponse?, devId: String?, s: String?) {
            // A null response, or null fields in it, is reported with an empty code and message.
            builder.listener.onActiveError(activator.buildErrorBean(response?.errorCode?:"", response?.errorMsg?:"", ThingDeviceActiveModeEnum.VIRTUAL))

        }

        override fun onSuccess(response: BusinessResponse?, devId: String?, s: String?) {
            // A null devId is reported with code 1006, and the device lookup is skipped.
            if(devId == null) {
                builder.listener.onActiveError(activator.buildErrorBean("1006", "devId is null", ThingDeviceActiveModeEnum.VIRTUAL))
                return
            }
            // The second step fetches the full DeviceBean for the new devId, and only a non-null
            // result reaches onActiveSuccess.
            ThingActivatorDeviceCoreKit.getDataInstance().queryDev(devId, object : IThingDataCallback<DeviceBean> {
                override fun onSuccess(result: DeviceBean?) {
                    result?.also {
                        builder.listener.onActiveSuccess(it)
                    }
                }

                override fun onError(code: String?, error: String?) {
                    // A null lookup code or message is mapped to an empty string.
                    builder.listener.onActiveError(activator.buildErrorBean(code?:"", error?:"", ThingDeviceActiveModeEnum.VIRTUAL))
                }
            })
        }
    }
}
