/*
 * Fetches the guide info for a device's product, keeps a successful result together with its
 * device, and later turns that info into guide pages, web pages or router jumps. The suspend
 * getProductMoreInfo wraps the callback-based fetch in a coroutine and derives the needUseNetApi
 * flag from the config mode list or isNeedMoreProductInfo. A result with a non-null
 * moreConfigGuide is stored in successDeviceMoreInfoBean and mDeviceBean, and
 * closeProductUseMoreLogic reads only that stored state. The two show methods work only on the
 * bean passed in.
 */
package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.activator.ui.kit.utils.openWebPage
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.sdk.bean.DeviceBean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ProductMoreInfoGetter {
    /**
     * Set only in onSuccess, and only when moreConfigGuide is non-null; nothing here clears it, so
     * a later failed fetch leaves the earlier result in place.
     */
    private var successDeviceMoreInfoBean: SuccessDeviceMoreInfoBean? = null
    private val TAG = "ProductMoreInfoGetter"
    /**
     * Set together with the cached bean on a successful fetch; its devId and uuid fill the link
     * placeholders. It is public, so callers can also replace it.
     */
    var mDeviceBean: DeviceBean? = null

    /**
     * When true, needMoreProductInfo returns true for every config mode, even ones not in the
     * list.
     */
    var isNeedMoreProductInfo = false
    /**
     * 需要请求 “配网引导” 的配网模式 列表
     */
    private val needProductMoreLinkModeList = listOf(
        ConfigModeEnum.AP.type,
        ConfigModeEnum.QC.type,
        ConfigModeEnum.QC_NO_WIFI.type,
        ConfigModeEnum.MATTER.type,
        ConfigModeEnum.NB.type,
        ConfigModeEnum.BT_QRCODE.type,
        ConfigModeEnum.QRCODE.type,
        ConfigModeEnum.ROUTER_BOARDBAND.type,
        ConfigModeEnum.THING_4G_GW.type
    )

    /**
     * 获取 需要更多商品说明的 相关信息
     * bean 当前设备信息
     */
    private fun getProductMoreInfo(
        bean: DeviceBean,
        needUseNetApi:Boolean = false,
        callback: (SuccessDeviceMoreInfoBean?) -> Unit
    ) {

        // productId 为空
        if (bean.productId.isNullOrEmpty()){
            // The caller gets null here, the same value as on a network failure, so the two cases
            // can't be told apart from the result.
            loge("getProductMoreInfo productId is null !!",TAG)
            callback(null)
            return
        }

        // Each listener branch calls callback once, which is what resumes the suspend wrapper. In
        // onFailure the parameter named bean shadows the device bean.
        ThingActivatorCoreKit.getCommonBizOpt().getDeviceSuccessMoreInfo(
            bean.productId,
            needUseNetApi,
            object : Business.ResultListener<SuccessDeviceMoreInfoBean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bean: SuccessDeviceMoreInfoBean?,
                    apiName: String?
                ) {
                    loge(
                        "getProductMoreInfo failure ,bizResponse = ${bizResponse?.errorCode} , ${bizResponse?.errorMsg}",
                        TAG
                    )
                    callback(null)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bean1: SuccessDeviceMoreInfoBean?,
                    apiName: String?
                ) {
                    // A success without moreConfigGuide is still passed to the caller but not
                    // cached, so closeProductUseMoreLogic will ignore it. Here bean is still the
                    // DeviceBean, because the listener's parameter is named bean1.
                    if (bean1!=null && bean1.moreConfigGuide!=null) {
                        this@ProductMoreInfoGetter.successDeviceMoreInfoBean = bean1
                        mDeviceBean = bean
                    }
                    logi("getProductMoreInfo success , bean = $bean1",TAG)
                    callback(bean1)
                }
            }
        )
    }

    /**
     * @param currentConfigMode : 当前配网模式，用于分配是否使用网络
     */
    suspend fun getProductMoreInfo(bean: DeviceBean, currentConfigMode: Int = -1): SuccessDeviceMoreInfoBean? =
        suspendCancellableCoroutine { continuation ->
            getProductMoreInfo(bean, needMoreProductInfo(currentConfigMode)) { result: SuccessDeviceMoreInfoBean? ->
                continuation.resume(result)
            }
        }

    /**
     * With the default mode -1, which is not in the list, the result is just the
     * isNeedMoreProductInfo flag; with ConfigModeEnum.AP.type it is always true.
     */
    private fun needMoreProductInfo(currentConfigMode: Int): Boolean{
        val result = needProductMoreLinkModeList.contains(currentConfigMode) || isNeedMoreProductInfo
        logi("isNeedMoreProductInfo = $result")
        return result
    }

    /**
     * 将 链接里的 关键字替换为对应的值，比如 deviceId , deviceUUID
     */
    private fun replaceLinkInfoKey2Value(str: String): String{
        // Without a stored device the link is returned unchanged, placeholders included.
        val deviceBean = mDeviceBean ?: return str
        // The escaped dollar makes these literal "${deviceId}" and "${deviceUUID}" markers in the
        // link, not Kotlin string templates.
        var resultStr = str.replace("\${deviceId}", deviceBean.devId)
        resultStr = resultStr.replace("\${deviceUUID}", deviceBean.uuid)
        logi("replaceLinkInfoKey2Value url = $resultStr",TAG)
        return resultStr
    }

    fun closeProductUseMoreLogic(context: Context){
        // Requires both a cached bean and a non-empty devId, so nothing opens before a fetch has
        // succeeded with moreConfigGuide present.
        if (successDeviceMoreInfoBean != null && !mDeviceBean?.devId.isNullOrEmpty()) {
            successDeviceMoreInfoBean?.moreConfigGuide?.let {
                // 关闭
                logi("current guideClose Type = ${it.guideCloseType}")
                // Type 2 opens the close H5 URL, while types 3 and 5 route the applet or panel
                // path; all three get the placeholder substitution, and any other type does
                // nothing.
                when (it.guideCloseType) {
                    2 -> {
                        openWebPage(context, replaceLinkInfoKey2Value(it.closeGuideH5Url))
                    }

                    3 -> {
                        UrlRouter.execute(context, replaceLinkInfoKey2Value(it.closeAppletsPath))
                    }

                    5 -> {
                        UrlRouter.execute(context, replaceLinkInfoKey2Value(it.closePanelPath))
                    }

                    else -> {}
                }
            }
        }else{
            loge("successDeviceMoreInfoBean is null or devId is null !!")
        }
    }

    fun showAssistInfo(context: Context, successDeviceMoreInfoBean: SuccessDeviceMoreInfoBean, currentDeviceMode: Int = -1) {
        // Type 1 opens the native step-by-step guide with the bean's button texts and uses the
        // caller's mode as the request code. Type 2 opens the H5 URL, and other values are only
        // logged.
        when (successDeviceMoreInfoBean.assistGuide.guideType) {
            1 -> {
                successDeviceMoreInfoBean.assistGuide.let {
                    RouterOperator.openAssistGuidePage(
                        context,
                        firstTitleTag = it.guideTitle,
                        preBtnText = successDeviceMoreInfoBean.guidePreStep,
                        nextBtnText = successDeviceMoreInfoBean.guideNextStep,
                        confirmBtnText = successDeviceMoreInfoBean.guideConfirm,
                        guideList = it.guideList,
                        requestCode = currentDeviceMode
                    )
                }
            }
            2 -> {
                openWebPage(context, successDeviceMoreInfoBean.assistGuide.guideH5Url)
            }
            else -> {
                loge("showAssistInfo guideType = ${successDeviceMoreInfoBean.assistGuide.guideType} is error !!")
            }
        }
    }

    /**
     * Mirrors showAssistInfo but reads moreConfigGuide, uses the fixed request code 604 and adds
     * type 3 for an applet path.
     */
    fun showProductInfo(context: Context, successDeviceMoreInfoBean: SuccessDeviceMoreInfoBean) {
        when (successDeviceMoreInfoBean.moreConfigGuide.guideType) {
            1 -> {
                successDeviceMoreInfoBean.moreConfigGuide.let {
                    RouterOperator.openAssistGuidePage(
                        context,
                        firstTitleTag = it.guideTitle,
                        preBtnText = successDeviceMoreInfoBean.guidePreStep,
                        nextBtnText = successDeviceMoreInfoBean.guideNextStep,
                        confirmBtnText = successDeviceMoreInfoBean.guideConfirm,
                        guideList = it.guideList,
                        requestCode = 604
                    )
                }
            }
            2 -> {
                openWebPage(context, successDeviceMoreInfoBean.moreConfigGuide.guideH5Url)
            }
            3 -> {
                // Unlike the close paths, this path is routed without placeholder substitution.
                UrlRouter.execute(context, successDeviceMoreInfoBean.moreConfigGuide.appletsPath)
            }
            else -> {
                loge("showProductInfo guideType = ${successDeviceMoreInfoBean.moreConfigGuide.guideType} !!", TAG)
            }
        }
    }
}
