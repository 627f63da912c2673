/*
 * Builds the EZ-mode activation request for a scan session from the shared scan builder. It maps
 * each activation result onto the scanner's inner callback: errors and limits become scan failures
 * tagged EZ, and a successful device is reported as online. A missing token yields no builder at
 * all.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.sdk.bean.DeviceBean

internal class EzActivator: ActiveScanBase() {
    override fun createBuilder(): ThingDeviceActiveBuilder? {
        // A null or empty token makes createBuilder log and return null, so no EZ request is
        // built.
        val token = mScanBuilder.token
        // 检查token是否有效
        if (token.isNullOrEmpty()){
            loge("token is null","actu")
            return null
        }
        // The timeout is turned from milliseconds into seconds by integer division: 120000 ms
        // becomes 120, and anything under 1000 ms becomes 0.
        return ThingDeviceActiveBuilder()
            .setActiveModel(ThingDeviceActiveModeEnum.EZ)
            .setSsid(mScanBuilder.ssid)  // 设置WiFi名称
            .setPassword(mScanBuilder.pwd)  // 设置WiFi密码
            .setToken(mScanBuilder.token)  // 设置token

            .setTimeOut(mScanBuilder.millisTimeout/1000)  // 设置超时时间（转换为秒）

            .setContext(mScanBuilder.context)  // 设置上下文

            .setExtensions(mScanBuilder.extensions)  // 设置扩展参数

            .setListener(object : IThingDeviceActiveListener {
                // Only the error code is kept in the failure; the error bean's other fields are
                // dropped.
                override fun onActiveError(errorBean: ThingDeviceActiveErrorBean) {
                    mScanInnerCallback.onScanFailed(ThingActivatorScanFailureBean(ThingActivatorScanType.EZ, errorBean.errCode))
                }
                // A limit supplies its own errorCode, and the whole bean is serialized to JSON as
                // the failure's extra detail.
                override fun onActiveLimited(limitBean: ThingDeviceActiveLimitBean) {
                    mScanInnerCallback.onScanFailed(
                        ThingActivatorScanFailureBean(
                            ThingActivatorScanType.EZ,
                            limitBean.errorCode,
                            JSON.toJSONString(limitBean)
                        )
                    )
                }

                override fun onActiveSuccess(bean: DeviceBean) {
                    mScanInnerCallback.onDeviceOnline(bean)
                }

                override fun onBind(devId: String) {

                }

                override fun onFind(devId: String) {

                }
            })
    }
}
