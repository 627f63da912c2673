/*
 * Builds the FREE_PASS activation request for a scan session from the scan builder's token and
 * freePwdIdList, and routes the outcome to the scanner's inner callback. Errors become scan
 * failures tagged FREE_PWD. Limit, bind and find events are ignored.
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

internal class FreePwdActivator: ActiveScanBase() {
    override fun createBuilder(): ThingDeviceActiveBuilder? {
        // A null or empty token, or a null or empty device id list, makes this log and return
        // null, so no request is built.
        val token = mScanBuilder.token
        if (token.isNullOrEmpty()){
            loge("token is null","actw")
            return null
        }
        if (mScanBuilder.freePwdIdList.isNullOrEmpty()){
            loge("devIdList is null","actw")
            return null
        }
        // Unlike the EZ request, no SSID, password or extensions are set. The timeout is divided
        // by 1000 the same way, so 30000 ms becomes 30.
        return ThingDeviceActiveBuilder()
            .setActiveModel(ThingDeviceActiveModeEnum.FREE_PASS)
            .setToken(mScanBuilder.token)

            .setDevList(mScanBuilder.freePwdIdList)
            .setTimeOut(mScanBuilder.millisTimeout/1000)

            .setContext(mScanBuilder.context)
            .setListener(object : IThingDeviceActiveListener {
                // Only the error code reaches the failure bean; the message is not passed on.
                override fun onActiveError(errorBean: ThingDeviceActiveErrorBean) {
                    mScanInnerCallback.onScanFailed(ThingActivatorScanFailureBean(ThingActivatorScanType.FREE_PWD, errorBean.errCode))
                }

                override fun onActiveLimited(limitBean: ThingDeviceActiveLimitBean) {
                }

                override fun onActiveSuccess(bean: DeviceBean) {
                    mScanInnerCallback.onDeviceRemoved(bean)
                }

                override fun onBind(devId: String) {}

                override fun onFind(devId: String) {

                }

            })

    }
}
