package com.calverex.smart.ota.biz.usecase

import com.calverex.smart.device.ota.bean.UpgradeDevListBean
import com.calverex.smart.ota.biz.cache.DefaultLocalConnectionCache
import com.calverex.smart.ota.biz.logic.DefaultOtaLogicPlugin
import com.calverex.smart.ota.biz.request.DevListOtaRequest
import com.calverex.smart.panel.ota.api.ILocalConnectionOtaCache
import com.calverex.smart.panel.ota.api.IOtaLogicPlugin
import com.calverex.smart.panel.ota.api.IOtaUseCase
import com.calverex.smart.panel.ota.enums.HomeUpgradeStatus
import com.calverex.smart.sdk.api.IThingDataCallback

/** The upgrade centre's use case: each device's upgrade logic, and the home's devices with a new firmware from the cloud. */
class DefaultOtaUseCase : IOtaUseCase {

    override fun obtainOtaLogicPlugin(devId: String): IOtaLogicPlugin = DefaultOtaLogicPlugin(devId)

    override fun getLocalDevFirmwareCache(): ILocalConnectionOtaCache = DefaultLocalConnectionCache()

    private var devListRequest: DevListOtaRequest? = null

    /** Asks again, a second apart, while the cloud is still gathering the list (up to 3 times). */
    override fun getDevListWithNewVersion(homeId: String, callback: IThingDataCallback<UpgradeDevListBean>) {
        devListRequest?.onDestroy()
        devListRequest = DevListOtaRequest(homeId, 3).also { it.request(callback) }
    }

    override fun onDestroy() {
        devListRequest?.onDestroy()
    }

    override fun checkDevsNewVersionInHome(homeId: String, callback: IThingDataCallback<HomeUpgradeStatus>) {
        getDevListWithNewVersion(homeId, object : IThingDataCallback<UpgradeDevListBean> {
            override fun onSuccess(result: UpgradeDevListBean?) {
                callback.onSuccess(if (result?.list.isNullOrEmpty()) HomeUpgradeStatus.ALREADY_LATEST else HomeUpgradeStatus.NEW_VERSION)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                callback.onError(errorCode, errorMessage)
            }
        })
    }
}
