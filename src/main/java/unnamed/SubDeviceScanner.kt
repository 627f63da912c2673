/*
 * Turns a scan request into a SUB-mode active builder and translates that builder's listener
 * callbacks into the scan inner callback. Added devices go through as added. Errors and limits
 * become SUB scan failures, with a limit also carrying its JSON form. Without a gwId no builder is
 * made and null is returned.
 */
package unnamed

import android.text.TextUtils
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

class SubDeviceScanner : ActiveScanBase() {

    override fun createBuilder(): ThingDeviceActiveBuilder? {
        if (TextUtils.isEmpty(mScanBuilder.gwId)) {
            loge("gwid is null")
            return null
        }
        // The timeout is converted from milliseconds to seconds with integer division, so 90500
        // becomes 90, and any value under 1000 becomes 0.
        val subBuilder = ThingDeviceActiveBuilder().setActiveModel(ThingDeviceActiveModeEnum.SUB)
            .setTimeOut(mScanBuilder.millisTimeout / 1000L)
            .setGwId(mScanBuilder.gwId)
            .setExtensions(mScanBuilder.extensions)
            .setListener(object : IThingDeviceActiveListener{

                override fun onActiveSuccess(result: DeviceBean) {
                    mScanInnerCallback.onDeviceAdded(result)
                }

                override fun onActiveError(errorBean: ThingDeviceActiveErrorBean) {
                    mScanInnerCallback.onScanFailed(
                        ThingActivatorScanFailureBean(
                            ThingActivatorScanType.SUB,
                            errorBean.errCode
                        )
                    )
                }

                override fun onActiveLimited(limitBean: ThingDeviceActiveLimitBean) {
                    mScanInnerCallback.onScanFailed(
                        ThingActivatorScanFailureBean(
                            ThingActivatorScanType.SUB,
                            limitBean.errorCode, JSON.toJSONString(limitBean)
                        )
                    )
                }

                // Bind and find steps are not passed on to the scan callback.
                override fun onBind(devId: String) {
                }

                override fun onFind(devId: String) {
                }

            })
        return subBuilder
    }

}
