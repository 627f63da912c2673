/*
 * Opens device or group panels and publishes the outcome to LiveData for observers. preloadPanel
 * checks the ids, finds the panel caller service through MicroServiceManager and posts the
 * callback result to preloadPanelResult. shiftPanel looks up the UI info in the device core cache
 * and posts it to shiftPanelFrag. Bad ids and missing UI info go to exceptionStatus instead. Every
 * write uses setValue, which LiveData allows only on the main thread, so calls and callbacks must
 * arrive there.
 */
package com.calverex.smart.paneltab.viewmodel

import android.app.Activity
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.panelcaller.api.IPanelCallerCallback
import com.calverex.smart.panelcaller.utils.DeviceCoreProxy
import com.calverex.smart.paneltab.api.IThingPanelTabEntranceVM
import com.calverex.smart.paneltab.utils.panelW
import com.calverex.smart.sdk.bean.UiInfo

class ThingPanelTabEntranceVM : ViewModel(), IThingPanelTabEntranceVM {

    companion object {
        private const val TAG = "ThingPanelTabEntranceVM"
    }

    /**
     * Starts as true.
     */
    val loadingStatus: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Only the flag and the message matter here, because params is typed Nothing?.
     */
    val exceptionStatus: MutableLiveData<PanelTabResultBean<Nothing?>> = MutableLiveData()

    /**
     * On error, params echoes the caller's ids and extras. On success, initialParams is the bundle
     * returned by the service and contextParams is left unset.
     */
    val preloadPanelResult: MutableLiveData<PanelTabResultBean<PanelSourceDataBean?>> =
        MutableLiveData()

    val shiftPanelFrag: MutableLiveData<ShiftPanelDataBean> = MutableLiveData()


    /**
     * Input is rejected only when both ids are missing. For example, (null, 0) posts an error and
     * returns true, while ("", 5) passes. Callers return early on true.
     */
    private fun checkParamsInvalid(deviceId: String?, groupId: Long): Boolean {
        val isInvalidParams = (deviceId.isNullOrEmpty() && 0L == groupId)
        if (isInvalidParams) {
            val exceptionMsg = "deviceId or groupId must have one!!!"
            panelW(TAG, exceptionMsg)
            exceptionStatus.value = PanelTabResultBean(
                isSuccess = false,
                errorMsg = exceptionMsg
            )
        }
        return isInvalidParams
    }

    override fun preloadPanel(
        context: Activity,
        deviceId: String?,
        groupId: Long,
        launchExtra: Bundle?,
        contextExtra: Bundle?,
        isTab: Boolean
    ) {
        if (checkParamsInvalid(deviceId, groupId)) return

        val panelCallerService =
            MicroServiceManager.getInstance().findServiceByInterface<AbsPanelCallerService>(
                AbsPanelCallerService::class.java.name
            )
        // If no service is registered, nothing is posted at all, not even an error.
        panelCallerService?.let { service ->
            // 构建回调用于接收结果
            val cb = object : IPanelCallerCallback {
                override fun onError(errorCode: String?, errorMsg: String?) {
                    preloadPanelResult.value = PanelTabResultBean(
                        isSuccess = false,
                        errorCode = errorCode,
                        errorMsg = errorMsg,
                        params =
                            PanelSourceDataBean(
                                deviceId = deviceId,
                                groupId = groupId,
                                initialParams = launchExtra,
                                contextParams = contextExtra
                            )
                    )
                }

                override fun onSuccess(panelType: IPanelCallerCallback.PanelType?, bundle: Bundle?) {
                    preloadPanelResult.value = PanelTabResultBean(
                        isSuccess = true,
                        params =
                            PanelSourceDataBean(
                                deviceId = deviceId,
                                groupId = groupId,
                                initialParams = bundle
                            )
                    )
                }
            }

            // A caller-supplied "isTab" key wins over the parameter: {isTab=false} with isTab=true
            // stays false. A non-null bundle without the key is modified in place, and onError
            // then reports that same modified bundle.
            val finalLaunchExtra = if (launchExtra?.containsKey("isTab") == true) {
                launchExtra
            } else {
                (launchExtra ?: Bundle()).apply {
                    putBoolean("isTab", isTab) // 不存在则插入
                }
            }
            // When both ids are given, the device id takes priority. The parameter check
            // guarantees that one of these branches runs.
            if (!deviceId.isNullOrEmpty()) {
                service.goPanelWithCallback(context, deviceId, finalLaunchExtra, contextExtra, cb)
            } else if (0L != groupId) {
                service.goPanelWithCallback(context, groupId, finalLaunchExtra, contextExtra, cb)
            }
        }

    }

    override fun shiftPanel(deviceId: String?, groupId: Long, params: Bundle?) {
        if (checkParamsInvalid(deviceId, groupId)) return

        var uiInfo: UiInfo? = null
        if (!deviceId.isNullOrEmpty()) {
            val deviceBean =
                DeviceCoreProxy.getInjectorEntrance().deviceCoreCache.getDeviceBean(deviceId)
            // A missing device or product bean leaves uiInfo null, which leads to the error branch
            // below.
            deviceBean?.let { uiInfo = it.productBean?.uiInfo }
        } else if (0L != groupId) {
            val groupBean =
                DeviceCoreProxy.getInjectorEntrance().deviceCoreCache.getGroupBean(groupId)
            val productId = groupBean?.let { it.productId }
            uiInfo =
                DeviceCoreProxy.getInjectorEntrance().deviceCoreCache.getProductBean(productId).uiInfo
        }
        // With no UI info found, no fragment data is emitted and the failure is reported with both
        // ids.
        if (uiInfo == null) {
            val exceptionMsg = "deviceId: ${deviceId}" + " , groupId: ${groupId}" + " can not found target uiInfo"
            panelW(TAG, exceptionMsg)
            exceptionStatus.value = PanelTabResultBean(
                isSuccess = false,
                errorMsg = exceptionMsg
            )
        } else {
            shiftPanelFrag.value = ShiftPanelDataBean(
                deviceId = deviceId,
                groupId = groupId,
                uiInfo = uiInfo,
                params = params
            )
        }
    }
}
