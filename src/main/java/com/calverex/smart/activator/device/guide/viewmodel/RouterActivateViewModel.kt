/*
 * Runs router broadband activation through one lazily created activator that every method shares.
 * getConnectTypeList looks for a router within a timeout and queries the supported connection
 * types of the first router it finds. On success it stores the first type in currentActivateType
 * and publishes the result through connectType; failures go out as one-shot strings on
 * errorInfoFlow. checkConnectInfoAvailable then sends a config builder carrying
 * currentActivateType and, on success, opens the loading page with token and the stored router.
 * Unless currentActivateType is set from outside, it is still null when checkConnectInfoAvailable
 * runs before a successful type query.
 */
package com.calverex.smart.activator.device.guide.viewmodel

import android.content.DialogInterface
import com.calverex.smart.activator.device.guide.ui.fragment.MultiTargetDismissListener
import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.android.hardware.bean.HgwBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.builder.ThingBroadbandConfigBuilder
import com.calverex.smart.sdk.api.IThingBroadbandConfigListener
import com.calverex.smart.sdk.api.IThingBroadbandConnectTypeListener
import com.calverex.smart.sdk.api.IThingRouterDiscoverListener
import com.calverex.smart.sdk.api.IThingSmartBroadbandActivator
import com.calverex.smart.sdk.bean.ConnectTypeBean
import com.calverex.smart.sdk.bean.RouterConfigData
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.widget.toast.ThingToastManager

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class RouterActivateViewModel(application: Application) : AndroidViewModel(application) {
    val TAG = "RouterActivateViewModel"
    /**
     * Holds the first router found. Only an error from the connection-type query resets it, so
     * otherwise later discoveries and repeated getConnectTypeList calls do not query again.
     */
    private var curHgwBean: HgwBean? = null

    /**
     * Timeout passed to both router discovery and the connection-type query;
     * checkConnectInfoAvailable passes its own value of 60 instead.
     */
    private val TIME_OUT = 30L

    // Flow 用于发送被动单次错误事件
    private val _errorInfoFlow = MutableSharedFlow<String?>()
    /**
     * The flow is created without replay, so an error emitted while nothing collects is dropped
     * rather than kept for a later collector.
     */
    val errorInfoFlow: SharedFlow<String?> = _errorInfoFlow


    // LiveData 用于发送连接类型信息
    private val _connectType = MutableLiveData<ConnectTypeBean>()
    /**
     * Holds the last result that passed the checks in getConnectTypeList; it is set with
     * postValue, so it can be updated from any thread.
     */
    val connectType: MutableLiveData<ConnectTypeBean> = _connectType

    /**
     * Set to the first entry of broadConnType after a successful type query and passed to
     * setBroadConnType in checkConnectInfoAvailable.
     */
    var currentActivateType: String? = null

    /**
     * Passed unchanged to the loading page by nextStep.
     */
    var token: String? = null

    /**
     * Built on first access, so cancelActivate can create the activator just to stop it; every
     * call afterwards reuses the same instance.
     */
    private val mRouterActivator: IThingSmartBroadbandActivator by lazy {
        createRouterActivator()
    }

    /**
     * 取消激活
     */
    fun cancelActivate() {
        // Stops all three operations whichever one is running, so a single call covers discovery,
        // type query and configuration.
        mRouterActivator.stopDiscoverRouter()
        mRouterActivator.stopGetSupportConnectType()
        mRouterActivator.stopConfigRouter()
    }

    /**
     * The dialog argument is not used; dismissal of any kind cancels every activator operation.
     */
    fun onFullLoadingDismiss(dialog: DialogInterface) {
            logd("fullloading dismiss")
            cancelActivate()
    }

    /**
     * 检查connect信息是否可用
     */
    fun checkConnectInfoAvailable(context: Context, builder: ThingBroadbandConfigBuilder? = null) {
        ProgressUtils.showLoadingViewFullPage(context)
        // The listener is given this ViewModel, whose onFullLoadingDismiss cancels every activator
        // operation.
        ProgressUtils.setFullLoadingViewDismissListener(MultiTargetDismissListener(this, 2))
        logd("checkConnectInfoAvailable --- ", TAG)
        // A builder passed in by the caller is changed in place: its connection type, timeout and
        // listener are overwritten.
        val builder = builder ?: ThingBroadbandConfigBuilder()
        val mRouterActivator = this.mRouterActivator

        // 设置宽带类型
        builder.apply {
            setBroadConnType(currentActivateType)
            setTimeOut(60L)
            setListener(object : IThingBroadbandConfigListener {

                // The code s picks the message through getErrorMsg, and the loading view is hidden
                // before the toast.
                override fun onError(s: String?, s1: String?) {
                    loge("checkConnectInfoAvailable --- onError : ${s},${s1}", TAG)
                    ProgressUtils.hideLoadingViewFullPage()
                    ThingToastManager.newBuilder(context).content(getErrorMsg(s)).show()
                }

                override fun onSuccess(data: RouterConfigData?) {
                    logi("checkConnectInfoAvailable --- onSuccess : ${data?.isSuccess},${data?.broadConnType}", TAG)
                    ProgressUtils.hideLoadingViewFullPage()
                    // Only isSuccess equal to 1 counts as success; null data or any other value
                    // shows a generic failure toast and stays on the page.
                    if (data == null || data.isSuccess != 1) {
                        ThingToastManager.newBuilder(context)
                            .content(getString( R.string.fail))
                            .show()
                    } else {
                        nextStep(context)
                    }
                }
            })
        }

        mRouterActivator.startConfigRouter(builder)
    }

    /**
     * Codes "1", "2" and "3" select the WAN, account and network messages; any other code,
     * including null, falls back to the network message, so "5" gives the network error.
     */
    private fun getErrorMsg(s: String?): String {
        return when (s) {
            "1" -> getString(R.string.thing_activator_router_wan_error)
            "2" -> getString(R.string.thing_activator_router_account_error)
            "3" -> getString(R.string.thing_activator_router_network_error)
            else -> getString(R.string.thing_activator_router_network_error)
        }
    }

    /**
     * 获取宽频类型
     */
    fun getConnectTypeList(context: Context) {
        logd("getConnectTypeList --- ", TAG)
        val mRouterActivator = this.mRouterActivator

        mRouterActivator.startDiscoverRouterWithTimeout(object : IThingRouterDiscoverListener {
            override fun onDevFind(bean: HgwBean?) {
                // Discovery can report several devices; only the first non-null one is queried
                // while curHgwBean is still empty.
                if (bean != null && curHgwBean == null) {
                    curHgwBean = bean
                    mRouterActivator.startGetSupportConnectTypeWithTimeout(context, bean, TIME_OUT,
                        object : IThingBroadbandConnectTypeListener {
                            override fun onError(s: String?, s1: String?) {
                                loge("getConnectTypeList --- onError = ${s}, ${s1}", TAG)
                                // Clearing the router lets a later discovery callback query the
                                // next router found.
                                curHgwBean = null
                                // emit suspends, so it runs in viewModelScope, which is cancelled
                                // when the ViewModel is cleared.
                                viewModelScope.launch {
                                    _errorInfoFlow.emit(s1)  // 被动发送错误信息
                                }
                            }

                            override fun onSuccess(bean: ConnectTypeBean?) {
                                logi("getConnectTypeList --- onSuccess = ${bean?.isSuccess},${bean?.broadConnType}", TAG)
                                // For example, isSuccess 1 with an empty broadConnType list still
                                // counts as an error.
                                if (bean == null || bean.isSuccess != 1 || bean.broadConnType.count() <= 0) {
                                    // 非正常逻辑的错误
                                    loge("getConnectTypeList --- onSuccess ,error logic: ${bean?.isSuccess},${bean?.errCode}", TAG)
                                    viewModelScope.launch {
                                        // An empty string marks a result that failed these checks,
                                        // as opposed to the SDK message s1 that onError sends.
                                        _errorInfoFlow.emit("")  // 被动发送错误信息
                                    }
                                } else {
                                    // Only the first supported type is kept as the type to
                                    // activate.
                                    currentActivateType = bean.broadConnType[0]
                                    _connectType.postValue(bean)
                                }
                            }
                        })
                }
            }

            // A discovery failure does not clear curHgwBean, so a router found earlier is still
            // used by nextStep.
            override fun onError(s: String?, s1: String?) {
                viewModelScope.launch {
                    _errorInfoFlow.emit(s1)  // 被动发送错误信息
                }
            }

        }, TIME_OUT)

    }


    private fun createRouterActivator(): IThingSmartBroadbandActivator {

        return ThingHomeSdk.getActivatorInstance().newBroadbandActivator()
    }

    fun failureStep(context: Context) {

        RouterOperator.goToFailurePage(
            context,
            ConfigModeEnum.ROUTER_BOARDBAND.type,
            null, false
        )
    }

    /**
     * 下一步进入设备激活过程
     */
    fun nextStep(context: Context) {
        // curHgwBean is the router whose type query succeeded, or null if none did.
        RouterOperator.gotoLoadingPage(context, ConfigModeEnum.ROUTER_BOARDBAND.type, token, curHgwBean)
    }

}
