/*
 * Runs the checks before a Zigbee sub-device is activated by install code. It builds a gateway
 * list from the SDK's devices, then picks a gateway automatically or through a bottom dialog. It
 * then asks the backend whether the sub-device MAC already belongs to a gateway. Outcomes leave
 * through errorState, as error code strings, and through nextStep. Callers set subDevMac, and
 * optionally gwId, before calling goActivateZigbeeSubWithCheck; without subDevMac the binding
 * query is never made.
 */
package com.calverex.smart.activator.device.guide.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.GatewayBriefBean
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean
import com.calverex.smart.activator.ui.kit.dialog.BottomChooseGatewayDialog
import com.calverex.smart.activator.ui.kit.eventbus.sender.ThingConfigEventSender
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ZigbeeGuideViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "MatterGuideViewModel"

    /**
     * With replay = 1, a collector that subscribes after an error was emitted still receives the
     * latest error code.
     */
    private val _errorState = MutableSharedFlow<String>(replay = 1)
    val errorState = _errorState

    private val _nextStep = MutableLiveData<String>()
    val nextStep = _nextStep


    private val _quitActivity = MutableLiveData<Boolean>()
    val quitActivity = _quitActivity

    /**
     * A non-empty value set before the check skips the gateway dialog; otherwise it is filled from
     * the single gateway or from the user's choice.
     */
    var gwId: String? = null

    var installCode: String? = null

    var pid: String? = null

    var sourceFrom: String? = null

    var subDevMac: String? = null

    var token:  String? = null




    /**
     * Keeps only devices with Zigbee configured and install-code support. Online gateways come
     * first and offline ones last, each group in SDK order; for example [A offline, B online, C
     * online] gives [B, C, A].
     */
    fun getAvailableZigbeeGwList(): List<DeviceGatewayBean> {
        val deviceBeans: List<DeviceBean> = SDKOperateManager.getDeviceList()
        val availableDevList: MutableList<DeviceGatewayBean> = ArrayList()
        val unavailableDevList: MutableList<DeviceGatewayBean> = ArrayList()
        for (devBean in deviceBeans) {
            if (devBean.hasConfigZigbee() && supportInstallCodeActivator(devBean)) {
                val bean = DeviceGatewayBean()
                bean.devId = devBean.devId
                bean.isOnline = devBean.isOnline
                bean.devName = devBean.name
                if (devBean.isOnline) {
                    availableDevList.add(bean)
                } else {
                    unavailableDevList.add(bean)
                }
            }
        }
        if (unavailableDevList.size > 0) {
            availableDevList.addAll(unavailableDevList)
        }
        return availableDevList
    }


    /**
     * Returns true for an empty list as well as when every entry is offline.
     */
    private fun allGatewayOffline(gwBeans: List<DeviceGatewayBean>): Boolean {
        for (gwBean in gwBeans) {
            if (gwBean.isOnline) {
                return false
            }
        }
        return true
    }

    fun goActivateZigbeeSubWithCheck(context: Context) {
        // The stop-scan event is sent before any check, so it goes out even when the flow then
        // stops with an error.
        ThingConfigEventSender.sendStopAutoScanEvent("zigbee_qrcode")
        val gwBeans = getAvailableZigbeeGwList()
        if (gwBeans.isEmpty() || allGatewayOffline(gwBeans)) {
            sendErrorInfo("zigbee_no_available_gateway")
            return
        }
        // A preset gwId is kept as is even when several gateways exist. A lone gateway reaching
        // this branch is online, because the all-offline case returned above.
        if (gwBeans.size == 1 || !TextUtils.isEmpty(gwId)) {
            //如果只有一个网关，就选择第一个，继续走流程
            if (TextUtils.isEmpty(gwId)) {
                gwId = gwBeans[0].devId
            }
            checkGwBindingAndNavigate(context)
        } else {
            // The dialog is only reached with two or more gateways and no preset gwId.
            showGatewaySelector(context, gwBeans) { selectedGwId: String ->
                gwId = selectedGwId
                //用户点击后，直接判断绑定关系，无需再次check网关列表
                checkGwBindingAndNavigate(context)
            }
        }
    }

    private fun showGatewaySelector(context: Context, gwBeans: List<DeviceGatewayBean>, function: (String) -> Unit) {
        val mGatewayChooseDialog = BottomChooseGatewayDialog(context, gwBeans, true)
        mGatewayChooseDialog.setGatewayChooseListener(object : BottomChooseGatewayDialog.GatewayChooseListener{
            override fun onGatewayChoose(devId:String, devName:String) {
                mGatewayChooseDialog.dismiss()
                function(devId)
            }

            // Skip only closes the dialog, so no gateway is chosen and the flow simply stops.
            override fun onSkip() {
                mGatewayChooseDialog.dismiss()

            }

            // Cancelling also finishes the host screen, but only when the given context is an
            // Activity.
            override fun onCancel() {
                mGatewayChooseDialog.dismiss()
                if (context is Activity) {
                    context.finish()
                }
            }
        })
        mGatewayChooseDialog.show()
    }

    /**
     *
     * 如果网关已经绑定过zigbee子设备,则返回提示弹窗
     * 其他状态，进入下一个页面
     * @param context
     */
    private fun checkGwBindingAndNavigate(context: Context) {
        // Returns with no error emitted and no next step posted.
        if (TextUtils.isEmpty(subDevMac)) {
            return
        }
        ThingActivatorCoreKit.getCommonBizOpt()
            .queryGatewayOfSubDevice(subDevMac!!, object : Business.ResultListener<GatewayBriefBean> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: GatewayBriefBean?,
                    businessErrorMsg: String?
                ) {
                    // A failure only shows a tip, with a null code and message when there is no
                    // response, and leaves errorState and nextStep untouched.
                    NetworkErrorHandler.showErrorTip(context,
                        if (bizResponse == null) null else bizResponse.errorCode,
                        if (bizResponse == null) null else bizResponse.errorMsg
                    )
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: GatewayBriefBean?,
                    businessErrorMsg: String?
                ) {
                    // Any gateway with a non-empty devId means the sub-device is already bound. A
                    // null or empty result lets the flow advance.
                    if (bizResult != null && !TextUtils.isEmpty(bizResult.devId)) {
                        //zigbee已经激活过，给出提示
                        sendErrorInfo("zigbee_sub_already_activated")
                    } else {
                        // postValue hands the value to the main thread, so it works from whatever
                        // thread the callback runs on.
                        _nextStep.postValue("zigbeeInstallCode")
                    }
                }
            })
    }

    fun sendErrorInfo(errorCode: String) {
        loge("errorcode = $errorCode", TAG)

        // The emit runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            _errorState.emit(errorCode)
        }
    }

    private fun supportInstallCodeActivator(devBean: DeviceBean): Boolean {
        val deviceBizPropBean = devBean.getDeviceBizPropBean()
        // A device without business properties counts as not supporting install-code activation.
        return if (deviceBizPropBean != null) deviceBizPropBean.isZigbeeInstallCode() else false
    }


}
