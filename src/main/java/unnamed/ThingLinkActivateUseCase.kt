/*
 * Binds a device to a group by uuid in two asynchronous steps. A group-bind request returns a
 * device id, and that id is then used to query the full device bean. Each failure along the way
 * goes to the builder's listener as a THING_LINK error bean, and the final device bean goes to
 * onActiveSuccess. The nested listener classes carry the builder and the use case so they can
 * report results and build error beans.
 */
package unnamed

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean

class ThingLinkActivateUseCase : BaseActiveUseCase() {

    val groupService = ProductInfoBusiness()

    override fun start(builder: ThingDeviceActiveBuilder) {
        val relationId = builder.relationId
        val uuid = builder.uuid
        val groupType = builder.groupType
        // All three inputs are needed for the bind request. Example: relationId 0 fails here with
        // INVALID_PARAMETER before any request is sent.
        if (relationId <= 0 || TextUtils.isEmpty(uuid) || TextUtils.isEmpty(groupType)) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode,
                    "", ThingDeviceActiveModeEnum.THING_LINK
                )
            )
            return
        }
        // binds the device to the group by uuid; the response carries the device id
        val bindListener = ProductInfoBusiness.DevIdListenerA(BindResultListener(builder, this))
        val params = ApiParams("thing.m.device.group.bind", "1.0")
        params.putPostData("uuid", uuid)
        params.putPostData("groupType", groupType)
        // The relation id is sent both as the gid post field and as the request's gid.
        params.putPostData("gid", relationId)
        params.setGid(relationId)
        groupService.asyncRequest(
            params,
            String::class.java,
            bindListener
        )
    }

    /**
     * The business is destroyed first so pending callbacks are dropped, and then the chain moves
     * on; proceedNext does nothing unless this step was started through execute.
     */
    override fun stop() {
        groupService.onDestroy()
        proceedNext()
    }

    class BindResultListener(
        val builder: ThingDeviceActiveBuilder,
        val useCase: ThingLinkActivateUseCase
    ) : Business.ResultListener<String> {
        override fun onSuccess(
            result: BusinessResponse?,
            devId: String?,
            tag: String?
        ) {
            // A successful bind without a device id is reported with code "1006".
            if (devId == null) {
                builder.listener.onActiveError(
                    useCase.buildErrorBean(
                        "1006",
                        "data is null", ThingDeviceActiveModeEnum.THING_LINK
                    )
                )
                return
            }

            // The device id from the bind response is used to fetch the full device bean for the
            // success callback.
            ThingActivatorDeviceCoreKit.getDataInstance()
                .queryDev(devId, QueryDeviceCallback(builder,useCase))
        }

        override fun onFailure(bizResp: BusinessResponse?, result: String?, s: String?) {
            // Null error fields are sent as empty strings.
            builder.listener.onActiveError(
                useCase.buildErrorBean(
                    bizResp?.errorCode ?: "",
                    bizResp?.errorMsg ?: "", ThingDeviceActiveModeEnum.THING_LINK
                )
            )
        }

        class QueryDeviceCallback(
            val builder: ThingDeviceActiveBuilder,
            val useCase: ThingLinkActivateUseCase
        ) :
            IThingDataCallback<DeviceBean?> {
            override fun onSuccess(result: DeviceBean?) {
                // A null device bean returns without calling the listener.
                if (result == null) return
                builder.listener.onActiveSuccess(result)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                builder.listener.onActiveError(
                    useCase.buildErrorBean(
                        errorCode ?: "", errorMessage ?: "", ThingDeviceActiveModeEnum.THING_LINK
                    )
                )
            }
        }
    }
}
