/*
 * Binds a GPRS device to a relation through a session-backed network request, then looks up the
 * bound device and reports it to the builder's listener. start checks its inputs and posts the
 * token, device id and time zone, with the relation set as the gid. The bind response arrives at
 * BindResultListener, which passes the returned string to queryDev. QueryDeviceCallback then
 * reports the resulting device or the error. Errors that reach the listener are built with
 * buildErrorBean in GPRS mode, and stop releases the business object before proceedNext.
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

class GprsDeviceActivator : BaseActiveUseCase() {
    val gprsBusiness = ProductInfoBusiness()

    override fun start(builder: ThingDeviceActiveBuilder) {
        // Rejects a relationId of zero or below, and a null or empty uuid, before any request is
        // sent; for example, relationId 0 reports INVALID_PARAMETER with an empty message and
        // returns.
        if (builder.relationId <= 0L || TextUtils.isEmpty(builder.uuid)) {
            builder.listener.onActiveError(buildErrorBean(ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "",ThingDeviceActiveModeEnum.GPRS))
            return
        }
        val relationId = builder.relationId
        // The same uuid is posted as both the token and the devId.
        val token = builder.uuid
        val devId = builder.uuid
        val resultListener = BindResultListener(builder, this)
        val business = gprsBusiness
        val timeZone = TimeZoneOffsetHelper.getTimeZoneOffset()
        val bindListener = ProductInfoBusiness.DevIdListenerB(resultListener)
        // bind the GPRS device to the relation (home) with the session
        val params: ThingApiParams = ApiParams(
            ActivatorNetworkApiVersionManager.gprsBindRequestPair.first,
            ActivatorNetworkApiVersionManager.gprsBindRequestPair.second
        )
        params.setSessionRequire(true)
        params.putPostData("token", token)
        params.putPostData("devId", devId)
        params.putPostData("timeZone", timeZone)
        // The gid carries relationId, so the bind request is scoped to that relation.
        params.setGid(relationId)
        business.asyncRequest(params, String::class.java, bindListener)
    }

    override fun stop() {
        // Destroys the business object first, then hands control on with proceedNext.
        gprsBusiness.onDestroy()
        proceedNext()
    }

    class BindResultListener(
        val builder: ThingDeviceActiveBuilder,
        val gprsActivator: GprsDeviceActivator
    ) : Business.ResultListener<String> {

        /**
         * A null error response is still reported, with an empty code and an empty message.
         */
        override fun onFailure(error: BusinessResponse?, data: String?, apiName: String?) {
            builder.listener.onActiveError(
                gprsActivator.buildErrorBean(
                    error?.errorCode ?: "",
                    error?.errorMsg ?: "",
                    ThingDeviceActiveModeEnum.GPRS
                )
            )
        }

        override fun onSuccess(response: BusinessResponse?, data: String?, apiName: String?) {
            // The string returned by the bind call, not the builder's uuid, is the key passed to
            // queryDev.
            val token = data
            // A successful response without data is reported as error 1006, so the listener is
            // never left waiting on this path.
            if (token == null) {
                builder.listener.onActiveError(
                    gprsActivator.buildErrorBean(
                        "1006",
                        "data is null",
                        ThingDeviceActiveModeEnum.GPRS
                    )
                )
            } else {
                ThingActivatorDeviceCoreKit.getDataInstance()
                    .queryDev(token, QueryDeviceCallback(builder, gprsActivator))
            }
        }

        class QueryDeviceCallback(
            val builder: ThingDeviceActiveBuilder,
            val gprsActivator: GprsDeviceActivator
        ) : IThingDataCallback<DeviceBean> {
            override fun onError(errorCode: String?, errorMsg: String?) {
                builder.listener.onActiveError(
                    gprsActivator.buildErrorBean(
                        errorCode ?: "",
                        errorMsg ?: "",
                        ThingDeviceActiveModeEnum.GPRS
                    )
                )
            }

            /**
             * A null device result reports neither success nor error to the listener.
             */
            override fun onSuccess(result: DeviceBean?) {
                result?.let {
                    builder.listener.onActiveSuccess(it)
                }
            }
        }
    }
}
