/*
 * Binds an NB device to a home with an HTTP API call, then fetches its DeviceBean and reports the
 * outcome to builder.listener. start checks the uuid and relation id, sends the bind request with
 * a session required, and passes a BindNbResultListener. That listener reads devId from the
 * response and chains to queryDev through QueryDeviceCallback, so success arrives only after both
 * calls succeed. Every failure along the way becomes an error bean tagged with the NB mode. stop
 * destroys the shared requester and then calls proceedNext.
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
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean
import org.json.JSONObject

class NbDeviceActivator : BaseActiveUseCase()
{
    /**
     * Shared by start and stop, and stop calls onDestroy on this same instance.
     */
    val requester = ActivatorBusiness()

    override fun start(builder: ThingDeviceActiveBuilder)
    {
        // An empty uuid, or a relation id of zero or below, fails with INVALID_PARAMETER before
        // any request is sent.
        if (TextUtils.isEmpty(builder.uuid) || builder.relationId <= 0)
        {
            builder.listener.onActiveError(
                buildErrorBean(ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "", ThingDeviceActiveModeEnum.NB)
            )
            return
        }

        val uuid = builder.uuid
        val relationId = builder.relationId
        val resultListener = BindNbResultListener(builder, this)
        val business = requester
        val timeZone = ThingCommonUtil.getTimeZoneId()
        val manager = ActivatorNetworkApiVersionManager
        // Binds the NB device by its hardware id into the home given by the relation id
        val params: ThingApiParams = ApiParams(manager.bindNbRequestPair.first, manager.bindNbRequestPair.second)
        params.setSessionRequire(true)
        params.putPostData("hid", uuid)
        params.putPostData("timeZone", timeZone)
        params.setGid(relationId)
        // The response body is requested as a raw String and parsed by the listener, because an
        // error can also arrive inside a successful response.
        business.asyncRequest(params, String::class.java, resultListener)
    }

    override fun stop()
    {
        logActiveStep("stop")
        requester.onDestroy()
        proceedNext()
    }

    class BindNbResultListener(
        val builder: ThingDeviceActiveBuilder,
        val owner: NbDeviceActivator
    ) : Business.ResultListener<String>
    {
        /**
         * A transport or business failure. A null response is reported with an empty code and an
         * empty message.
         */
        override fun onFailure(
            error: BusinessResponse?,
            result: String?,
            extraData: String?
        ) {
            builder.listener.onActiveError(
                owner.buildErrorBean(error?.errorCode ?: "", error?.errorMsg ?: "", ThingDeviceActiveModeEnum.NB)
            )
        }

        override fun onSuccess(
            response: BusinessResponse?,
            result: String?,
            extra: String?
        ) {
            val dataStr = result
            val json = JSONObject(dataStr)

            // Error
            if (json.has("errorCode") && json.has("errorMsg"))
            {
                // Both keys must be present for the body to count as an error. A body with only
                // one of them goes to the success branch and is judged by devId.
                val errorCode = json.getString("errorCode")
                val errorMsg = json.getString("errorMsg")
                owner.logStep("bindnb --- onError: errorCode = $errorCode  errorMsg = $errorMsg ")
                builder.listener.onActiveError(owner.buildErrorBean(errorCode ?: "", errorMsg ?: "", ThingDeviceActiveModeEnum.NB))
            }
            // Success
            else
            {
                val devId = json.optString("devId") ?: ""
                // optString returns an empty string when devId is absent, so a missing id and an
                // empty id both end here with the fixed code 1006.
                if (TextUtils.isEmpty(devId))
                {
                    owner.logStep("bindnb --- onError: no id ")
                    builder.listener.onActiveError(
                        owner.buildErrorBean("1006", "data is null", ThingDeviceActiveModeEnum.NB)
                    )
                }
                else
                {
                    // Success is held back until the device record is fetched, so the caller gets
                    // the DeviceBean from queryDev rather than the bare id.
                    ThingActivatorDeviceCoreKit.getDataInstance().queryDev(
                        devId,
                        QueryDeviceCallback(owner, builder)
                    )
                }
            }
        }

        class QueryDeviceCallback(
            val owner: NbDeviceActivator,
            val builder: ThingDeviceActiveBuilder
        ) : IThingDataCallback<DeviceBean>
        {
            override fun onSuccess(result: DeviceBean) {
                val deviceBean = result
                owner.logActiveStep("queryDev --- onSuccess: deviceBean = ${deviceBean.name}")
                // Passed on as is, and unlike the broadband path, no addDeviceBean step is taken
                // here.
                builder.listener.onActiveSuccess(deviceBean)
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                owner.logStep("queryDev --- onError: errorCode = $errorCode  errorMsg = $errorMsg ")
                builder.listener.onActiveError(
                    owner.buildErrorBean(errorCode ?: "", errorMsg ?: "", ThingDeviceActiveModeEnum.NB)
                )
            }
        }
    }
}
