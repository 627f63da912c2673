/*
 * Activates SIG mesh sub-devices over Bluetooth. start turns the caller's scan beans into SDK
 * search beans using cached discover data, sets a timeout from the device count and starts a SIG
 * mesh activator. That activator's listener maps limits, errors, successes and finish to the
 * caller's listener. resumeActive appends newly discovered devices to the running activator, so it
 * does something only after start has created one. stop halts the activator and calls proceedNext.
 * requestWifiList only logs.
 */
package unnamed

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveResumeExt
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.listener.IThingMeshDeviceActiveListener
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.android.blemesh.api.IThingBlueMeshActivatorListener
import com.calverex.smart.android.blemesh.bean.SearchDeviceBean
import com.calverex.smart.android.blemesh.bean.SigMeshSearchDeviceBean
import com.calverex.smart.android.blemesh.builder.ThingSigMeshActivatorBuilder
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshActivator
import com.calverex.smart.sdk.bean.DeviceBean

class SigMeshSubActivator : BaseActiveUseCase(), IDeviceActiveResumeExt {

    /**
     * Set by start. While it is null, resumeActive and the error handler's stop call do nothing.
     */
    private var blueMeshActivator: IThingBlueMeshActivator? = null

    /**
     * Entries with no cached discover data are skipped, so the result can be shorter than the
     * input. For each cached entry, its raw data string is parsed as JSON into a
     * SigMeshSearchDeviceBean.
     */
    private fun toSigMeshSearchBeans(list: List<ThingActivatorScanDeviceBean>): List<SearchDeviceBean> {
        val searchDeviceBeanList = ArrayList<SearchDeviceBean>()
        list.forEach {
            ScanDeviceCache.instance.getDiscoverData(it)?.let { scanDeviceBean ->
                val searchDeviceBean: SearchDeviceBean = JSON.parseObject(
                    scanDeviceBean.scanDeviceBean?.data,
                    SigMeshSearchDeviceBean::class.java
                )
                searchDeviceBeanList.add(searchDeviceBean)
            }
        }
        return searchDeviceBeanList
    }

    override fun resumeActive(builder: ThingResumeActiveBuilder) {
        if (builder.discoverDeviceList.isNullOrEmpty()) {
            loge("sigmesh sub resumeActive builder.discoverDeviceList is null or empty!!!")
            return
        }
        // The check above has already ruled out a null list here.
        val searchDeviceBeanList = toSigMeshSearchBeans(builder.discoverDeviceList!!)
        logi("resumeActive searchDeviceBeanList = $searchDeviceBeanList")
        // Devices appended before start has built an activator are dropped.
        blueMeshActivator?.apply {
            append(searchDeviceBeanList)
        }

    }

    override fun start(builder: ThingDeviceActiveBuilder) {
        // Missing scan beans or a missing mesh network is reported as INVALID_PARAMETER with an
        // empty message.
        if (builder.meshSearchBeans.isNullOrEmpty() || builder.sigmeshNetwork == null) {
            builder.listener.onActiveError(
                buildErrorBean(
                    ThingDeviceActiveErrorCode.INVALID_PARAMETER.errorCode, "",
                    ThingDeviceActiveModeEnum.SIGMESH_SUB
                )
            )
            return
        }
        val mSigMeshSearchBeans: List<ThingActivatorScanDeviceBean> = builder.meshSearchBeans
        val mSigmeshSubList = toSigMeshSearchBeans(mSigMeshSearchBeans)
        logd("mSigmeshSubList =  $mSigmeshSubList")
        // 30 extra per device beyond the third
        val timeOut = 100 + if (builder.meshSearchBeans.size > 3) (builder.meshSearchBeans.size - 3) * 30 else 0
        val thingSigMeshActivatorBuilder = ThingSigMeshActivatorBuilder()
            .setSearchDeviceBeans(mSigmeshSubList)
            .setSigMeshBean(builder.sigmeshNetwork)
            .setTimeOut(timeOut)
            .setThingBlueMeshActivatorListener(object : IThingBlueMeshActivatorListener {
                override fun onError(mac: String, errorCode: String, errorMsg: String) {
                    logStep("onActiveError: mac = $mac,code = $errorCode  msg = $errorMsg ")
                    // For "13019", errorMsg holds a single JSON limit bean. It is reported as
                    // limited, and handling ends there. If the parse returns null, nothing is
                    // reported.
                    if ("13019" == errorCode) {
                        val limitBean = JSON.parseObject(errorMsg, ThingDeviceActiveLimitBean::class.java)
                        if (limitBean != null) {
                            limitBean.mode = ThingDeviceActiveModeEnum.SIGMESH_SUB
                            builder.listener.onActiveLimited(limitBean)
                        }
                        return
                    }
                    val errorBean = ThingDeviceActiveErrorBean()
                    // The error id is the MAC without colons, in lower case, so "AA:BB:CC" becomes
                    // "aabbcc".
                    errorBean.id = mac.replace(":", "").lowercase()
                    errorBean.errMsg = errorMsg
                    errorBean.mode = ThingDeviceActiveModeEnum.SIGMESH_SUB
                    // "103" stops the whole activator and is reported as BUSINESS_NETWORK_ERROR
                    // even when the MAC is empty.
                    if ("103" == errorCode) {
                        blueMeshActivator?.stopActivator()
                        errorBean.errCode = ThingDeviceActiveErrorCode.BUSINESS_NETWORK_ERROR.errorCode
                    } else {
                        // Any other error without a MAC is dropped without a report.
                        if (TextUtils.isEmpty(mac)) {
                            return
                        }
                        // "20019" is remapped to a retryable mesh failure and flagged canRetry.
                        // Other codes pass through unchanged.
                        if ("20019" == errorCode) {
                            errorBean.errCode = ThingDeviceActiveErrorCode.MESH_FAILURE_CAN_RETRY.errorCode
                            errorBean.canRetry = true
                        } else {
                            errorBean.errCode = errorCode
                        }
                    }
                    builder.listener.onActiveError(errorBean)
                }

                override fun onFinish() {
                    // Finish is forwarded only when the caller's listener implements the mesh
                    // listener interface.
                    if (builder.listener is IThingMeshDeviceActiveListener) {
                        (builder.listener as IThingMeshDeviceActiveListener).onFinish()
                    }
                }

                override fun onSuccess(mac: String, deviceBean: DeviceBean) {
                    logActiveStep("onSuccess: deviceBean = ${deviceBean.name}")
                    val deviceMac = deviceBean.mac
                    // The caller gets a copy whose MAC has its colons removed. Unlike the error
                    // id, the copy's MAC keeps its case.
                    val copy = copyDeviceBean(deviceBean)
                    if (!TextUtils.isEmpty(deviceMac)) {
                        copy.mac = deviceMac!!.replace(":", "")
                    }
                    builder.listener.onActiveSuccess(copy)
                }
            })
        // The activator is stored before it is started, so resumeActive and stop can reach it.
        blueMeshActivator = ThingActivatorDeviceCoreKit.blueMeshConfig.newSigActivator(thingSigMeshActivatorBuilder)
        blueMeshActivator?.startActivator()
        logd(" sdk startActivator ---- ")
    }

    override fun stop() {
        logActiveStep("stop")
        blueMeshActivator?.stopActivator()
        proceedNext()
    }

    override fun requestWifiList(
        requestBean: WifiInfoRequestBean,
        callback: IResultResponse<List<ThingActiveWifiInfoBean>>
    ) {
        // The callback is never invoked.
        loge("sigmesh sub active dont have requestWifiList method !!!")
    }
}
