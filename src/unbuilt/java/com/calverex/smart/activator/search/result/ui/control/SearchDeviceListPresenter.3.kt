package com.calverex.smart.activator.search.result.ui.control

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.GatewayPropertyBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.logDebug
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.sdk.bean.DeviceBean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SearchDeviceListPresenter(
    private val mView: ISearchDeviceListView
) {

    //是否已同时开始激活全部设备
    private var isStartAllDevice = false

    class MiniProgramPathException(msg: String = "") : Exception()

    class SupportAutoBindGatewayList(msg: String = "") : Exception()

    private suspend fun getMiniProgramPath() = suspendCoroutine<String> {
        ThingActivatorCoreKit.getCommonBizOpt().getManualBindMiniProgramPath(object :
            Business.ResultListener<String?> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: String?, s1: String?) {
                logw("getManualBindMiniProgramPath fail,bizResult is $bizResult")
                //返回异常
                it.resumeWithException(MiniProgramPathException())
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: String?,
                s1: String?
            ) {
                logi("getManualBindMiniProgramPath = $bizResult")
                // Null and empty paths both become an exception, so callers never get an empty
                // string.
                if (TextUtils.isEmpty(bizResult)) {
                    logw("bizResult is null !!!")
                    it.resumeWithException(MiniProgramPathException())
                } else {
                    it.resume(bizResult!!)
                }
            }

        })

    }

    private fun getNextActiveDevice(availableDeviceList: List<ThingDisplayActiveBean>): ThingDisplayActiveBean {
        // The caller must pass a non-empty list. Without a better match, the first device is
        // returned.
        var needDeviceBean: ThingDisplayActiveBean = availableDeviceList[0]
        logi("getNextActiveDevice list size = ${availableDeviceList.size}, first = $needDeviceBean")
        // 1、支持多协议或蓝牙+Wi-Fi 的设备可批量激活且有 Wi-Fi 信息时，优先选择
        val multModeList = availableDeviceList.filter {
            it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
                    || it.isSupport(ThingDeviceActiveModeEnum.BLE_WIFI)
        }
        logi("bleWifiList size = ${multModeList.size},canMultModeBatchActive = ${canMultModeBatchActive()}")
        if (multModeList.isNotEmpty() && canMultModeBatchActive() && hasWifiInfo()) {
            needDeviceBean = multModeList[0]
        }
        // 2、其中支持多协议或 mult-ble 的设备可批量激活时，再优先选择
        val multBleList = multModeList.filter {
            it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
                    || it.isSupport(ThingDeviceActiveModeEnum.MULT_BLE)
        }
        logi("multBleList size = ${multModeList.size},canMultBleBatchActive = ${canMultBleBatchActive()}}")
        if (multBleList.isNotEmpty() && canMultBleBatchActive()) {
            needDeviceBean = multBleList[0]
        }

        logi("getNextActiveDevice result = $needDeviceBean")

        return needDeviceBean
    }

    private fun getSigmeshOrMeshTimeOut(availableDeviceList: List<ThingDisplayActiveBean>): Long {
        //默认超时时间
        var timeOut: Long = 120
        // The mode of the first device decides the rule for the whole list. For SIGMESH_SUB, 7
        // devices give 120 + 30 × 4 = 240. Otherwise, 20 devices give 120 + 15 × 15 = 345. An
        // empty list throws here.
        if (availableDeviceList[0].isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
            if (availableDeviceList.size > 3) {
                timeOut += (30 * (availableDeviceList.size - 3)).toLong()
            }
        } else {
            if (availableDeviceList.size > 5) {
                timeOut += (15 * (availableDeviceList.size - 5)).toLong()
            }
        }

        // The limit is 600 whatever the count. For SIGMESH_SUB, 20 devices would come to 630 and
        // are cut to 600.
        if (timeOut > 600) {
            timeOut = 600
        }
        return timeOut
    }

    private suspend fun getSupportAutoBindGatewayList() =
        suspendCoroutine<List<GatewayPropertyBean>?> {
            val deviceList = SDKOperateManager.getDeviceList()
            val meshCondition: (DeviceBean) -> Boolean =
                { meshDevice -> (meshDevice.hasConfigSigMesh() || meshDevice.hasConfigBeacon()) && meshDevice.isCloudOnline }
            val gatewayList = deviceList.filter { meshCondition(it) }.map { it.devId }
            // A null result means no cloud-online sig mesh or beacon device exists. No request is
            // made in that case.
            if (gatewayList.isNullOrEmpty()) {
                logw("gatewayList is null")
                it.resume(null)
                // Returning here skips the gateway property request and resumes the continuation
                // only once.
                return@suspendCoroutine
            }

            logi("gatewayList is $gatewayList")

            val businessResultListener = object : Business.ResultListener<List<GatewayPropertyBean>> {

                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    gatewayPropertyBeanList: List<GatewayPropertyBean>?,
                    errorMsg: String?
                ) {
                    loge("$errorMsg is failure  !!!")
                    it.resumeWithException(SupportAutoBindGatewayList())
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    gatewayPropertyBeanList: List<GatewayPropertyBean>?,
                    errorMsg: String?
                ) {
                    //返回的为null 或者网关列表为空
                    if (gatewayPropertyBeanList.isNullOrEmpty()) {
                        loge("List<GatewayPropertyBean> is null !!!")
                        it.resume(null)
                        return
                    }


                    // A gateway qualifies only with auto relation on and a positive Bluetooth
                    // sub-device limit.
                    val supportGwConditions: (GatewayPropertyBean) -> Boolean =
                        { gatewayPropertyBean ->
                            gatewayPropertyBean.isGwAutoRelation && gatewayPropertyBean.subMaximum != null
                                    && gatewayPropertyBean.subMaximum.blu > 0
                        }
                    val supportGwList = gatewayPropertyBeanList.filter { gw ->
                        supportGwConditions(
                            gw
                        )
                    }
                    logi("support auto relation gateway list is : $supportGwList")
                    it.resume(supportGwList)
                }

            }

            ThingActivatorCoreKit.getCommonBizOpt().getGatewayProperty(gatewayList, businessResultListener)

        }


    //获取同步设备列表设备，并开启激活
    fun goNextDeviceActivate() {
        val availableDeviceList = mView.getAllAvailableData()
            .filter { it.isActivatable() }
        //非异步设备直接开始激活
        val syncDeviceList = availableDeviceList.filter { !it.isASyncDevice() }
        // Sync devices start on every call, even while a search is still running.
        syncDeviceList.forEach {
            logDebug("start syncDeviceList device list : $it")
            startActiveDevice(it)
        }

        // Async devices wait until searching ends.
        if (isDeviceSearchingNow()) {
            loge("goNextDeviceActivate isDeviceSearchingNow ----- ")
            return
        }


        val aysncDeviceList = availableDeviceList.filter { it.isASyncDevice() }
        logi("goNextDeviceActivate aysncDeviceList size = ${aysncDeviceList.size}")
        // At most one async device is started per call.
        if (aysncDeviceList.isNotEmpty()) {
            val sigmeshList = mView.getAllAvailableData()
                .filter { it.isSupport(ThingDeviceActiveModeEnum.SIGMESH_SUB) }
            // Once all devices have started and a sig mesh sub device is being activated, sig mesh
            // devices go next ahead of the usual priority.
            if (sigmeshList.isNotEmpty() && isSigmeshSubActiving() && isStartAllDevice) {
                startActiveDevice(sigmeshList[0])
            } else {
                startActiveDevice(getNextActiveDevice(aysncDeviceList))
            }
        }

    }

}
