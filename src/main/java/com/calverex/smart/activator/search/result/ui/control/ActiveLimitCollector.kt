package com.calverex.smart.activator.search.result.ui.control

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.util.e
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects devices whose activation was limited and shows them as failed.
 */
class ActiveLimitCollector(
    private val presenter: SearchDeviceListPresenter
) : FlowCollector<Pair<ThingDeviceActiveModeEnum, ThingDeviceActiveLimitBean>> {

    override suspend fun emit(value: Pair<ThingDeviceActiveModeEnum, ThingDeviceActiveLimitBean>) {
        // 1. If device UUID not in list, add as new and findDevice
        val bean = value.second
        // An empty uniqueId skips adding the device, but the failure display below still runs.
        if (!TextUtils.isEmpty(bean.uniqueId)) {
            var alreadyExists = false
            val allData = presenter.mView.getAllData()
            for (item in allData) {
                if (TextUtils.equals(item.uniqueId, bean.uniqueId)) {
                    alreadyExists = true
                    break
                }
            }
            if (!alreadyExists) {
                val displayBean = ThingDisplayActiveBean(bean)
                presenter.mView.findDevice(displayBean)
                e("activeLimitedDevice  findDevice-----add fail device  ")
            }
        }
        // 2. failureDisplayLogic, passing the error message only when the device relies on the cloud
        val errMsg = if (bean.isRelyCloud == true) bean.errorMsg else ""
        // Retry is always false here. The original limit bean is passed as the last argument.
        presenter.failureDisplayLogic(
            bean.errorCode, value.first, bean.uniqueId, false, null, errMsg, value.second
        )
        return
    }

}
