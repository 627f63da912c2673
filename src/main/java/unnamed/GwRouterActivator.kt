/*
 * Runs a gateway-router scan through device activation. createBuilder checks the scan builder's
 * token and router id list, then returns a GW_ROUTER activation builder whose listener reports
 * errors and successes to the inner scan callback.
 */
package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.sdk.bean.DeviceBean

class GwRouterActivator : ActiveScanBase() {

    override fun createBuilder(): ThingDeviceActiveBuilder? {
        val token = mScanBuilder.token
        // A missing token or an empty id list logs and returns null. ActiveScanBase then starts
        // nothing, and the inner callback gets no event.
        if (token.isNullOrEmpty()) {
            loge("token is null", "actaa")
            return null
        }
        val gwRouterIdList = mScanBuilder.gwRouterIdList
        if (gwRouterIdList.isNullOrEmpty()) {
            loge("devIdList is null", "actaa")
            return null
        }
        return ThingDeviceActiveBuilder().setActiveModel(ThingDeviceActiveModeEnum.GW_ROUTER)
            .setToken(mScanBuilder.token).setDevList(mScanBuilder.gwRouterIdList)
            .setTimeOut(mScanBuilder.millisTimeout / 1000).setContext(mScanBuilder.context)
            .setListener(object : IThingDeviceActiveListener {
                // Find, bind and limit events are ignored by this scan.
                override fun onFind(devId: String) {

                }

                override fun onBind(devId: String) {

                }

                override fun onActiveError(errorBean: ThingDeviceActiveErrorBean) {
                    // Each activation error becomes a GW_ROUTER scan failure carrying only the
                    // error code, and the message is dropped.
                    mScanInnerCallback.onScanFailed(
                        ThingActivatorScanFailureBean(
                            ThingActivatorScanType.GW_ROUTER,
                            errorBean.errCode
                        )
                    )
                }

                override fun onActiveSuccess(deviceBean: DeviceBean) {
                    // A successful activation is reported through onDeviceOffline with the device
                    // bean.
                    mScanInnerCallback.onDeviceOffline(deviceBean)
                }

                override fun onActiveLimited(limitBean: ThingDeviceActiveLimitBean) {
                }
            })
    }
}
