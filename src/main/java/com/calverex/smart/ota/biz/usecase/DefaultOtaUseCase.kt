package com.calverex.smart.ota.biz.usecase

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.ota.bean.UpgradeDevListBean
import com.calverex.smart.ota.biz.cache.DefaultLocalConnectionCache
import com.calverex.smart.ota.biz.logic.DefaultOtaLogicPlugin
import com.calverex.smart.panel.ota.api.ILocalConnectionOtaCache
import com.calverex.smart.panel.ota.api.IOtaLogicPlugin
import com.calverex.smart.panel.ota.api.IOtaUseCase
import com.calverex.smart.panel.ota.enums.HomeUpgradeStatus
import com.calverex.smart.sdk.api.IThingDataCallback

/** The upgrade centre's use case: each device's upgrade logic, and the home's devices with a new firmware from the cloud. */
class DefaultOtaUseCase : Business(), IOtaUseCase {

    override fun obtainOtaLogicPlugin(devId: String): IOtaLogicPlugin = DefaultOtaLogicPlugin(devId)

    override fun getLocalDevFirmwareCache(): ILocalConnectionOtaCache = DefaultLocalConnectionCache()

    override fun getDevListWithNewVersion(homeId: String, callback: IThingDataCallback<UpgradeDevListBean>) {
        val api = ApiParams("m.life.device.upgrade.list", "1.1", true)
        api.putPostData("gid", homeId)
        asyncRequest(api, UpgradeDevListBean::class.java, object : Business.ResultListener<UpgradeDevListBean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: UpgradeDevListBean?, apiName: String?) {
                callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: UpgradeDevListBean?, apiName: String?) {
                callback.onSuccess(bizResult)
            }
        })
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
