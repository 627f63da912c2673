package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.addDevListCardToHomePage
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.util.e
import com.calverex.smart.activator.search.result.util.i
import com.calverex.smart.activator.search.result.util.w
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.launch

/**
 * The context must also be a LifecycleOwner. Every observer and collector below casts it, so any
 * other context throws ClassCastException in startObserver.
 */
class SearchDeviceListPresenter(private val mContext: Context, private val mView: ISearchDeviceListView) {

    private val mSearchActiveViewModel = SearchActiveViewModel()

    fun startObserver() {
        // 处理设备状态
        mSearchActiveViewModel.updateDevice
            .observe(mContext as LifecycleOwner, Observer { deviceBean ->
                val deviceLists = ArrayList<ThingDisplayActiveBean>()
                for (device in mView.getAllData()) {
                    if (TextUtils.equals(deviceBean.uniqueId, device.uniqueId)) {
                        deviceLists.add(device)
                    }
                }
                if (deviceLists.isEmpty()) {
                    logd("updateDevice ---- , not has same device in list !!!!")
                    return@Observer
                }
                // If several list items share the uniqueId, only the first one gets the new scan
                // bean and state.
                val displayActiveBean = deviceLists[0]
                displayActiveBean.setScanDeviceBean(deviceBean.getScanDeviceBean())
                if (displayActiveBean.isActiving() || displayActiveBean.isActivatable()
                ) {
                    if (deviceBean.isAlreadyActiveSuccess()) {
                        mView.itemSuccessEffect(displayActiveBean)
                        // 设备已经激活 但需要进行异步配置
                        if (displayActiveBean.isActiving() && displayActiveBean.isASyncDevice) {
                            // Cancels using the first supported activator type, so that list must
                            // not be empty here.
                            mSearchActiveViewModel.cancelActive(
                                displayActiveBean.getScanDeviceBean()
                                    .supprotActivatorTypeList[0]
                            )
                        }
                    } else {
                        mView.updateData(displayActiveBean)
                    }
                } else {
                    mView.updateData(displayActiveBean)
                }
                // Runs for every update that matched a listed device. The early return above skips
                // it when there is no match.
                goNextDeviceActivate()
            })

        (mContext as LifecycleOwner).lifecycleScope.launch {
            mSearchActiveViewModel.activeSucceedDevice
                .collect(SucceedDeviceCollector(this@SearchDeviceListPresenter))
        }

        mContext.lifecycleScope.launch {
            mSearchActiveViewModel.scanDevice.collect(ScanDeviceCollector(this@SearchDeviceListPresenter))
        }
        // Unlike the other collectors, this one suspends while the owner is not resumed, so
        // limited-device events are not handled then.
        mContext.lifecycleScope.launchWhenResumed {
            mSearchActiveViewModel.activeLimitedDevice.collect(LimitedDeviceCollector(this@SearchDeviceListPresenter))
        }

        // 处理激活失败状态
        mContext.lifecycleScope.launch {
            mSearchActiveViewModel.activeFailureDevice
                .collect(FailureDeviceCollector(this@SearchDeviceListPresenter))
        }

        //处理设备更新
        mSearchActiveViewModel.doubleCheckDevice
            .observe(mContext as LifecycleOwner, Observer { dev ->
                val deviceLists = ArrayList<ThingDisplayActiveBean>()
                for (device in mView.getAllAvailableData()) {
                    // Only devices supporting one of these BLE-based modes have their find time
                    // refreshed.
                    if (device.isSupport(ThingDeviceActiveModeEnum.BLE_WIFI)
                            || device.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
                            || device.isSupport(ThingDeviceActiveModeEnum.MULT_BLE)
                            || device.isSupport(ThingDeviceActiveModeEnum.SINGLE_BLE)
                            || device.isSupport(ThingDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST)
                            || device.isSupport(ThingDeviceActiveModeEnum.BLE_CAT1)
                    ) {
                        deviceLists.add(device)
                    }
                }
                for (device in deviceLists) {
                    if (TextUtils.equals(dev, device.uniqueId)) {
                        device.updateFindTime()
                    }
                }
            })


        mSearchActiveViewModel.mActivePauseState.observe(mContext, Observer {
            logd("mActivePauseState:$it")
            if (null==it){
                return@Observer
            }
            // Matches the pause event's uuid against uniqueId and takes the first hit. Events for
            // devices not in the list are ignored.
            val dev=mView.getAllData().firstOrNull { dev->dev.uniqueId==it.uuid }
            logd("mActivePauseState:find dev$dev")
            if (null!=dev){
                // Only configStage 2 is handled. Status 3 asks the user to enter Wi-Fi again and
                // clears the stored Wi-Fi info. Any other status fetches the Wi-Fi list through
                // the device's first activator type.
                if (it.configStage==2){
                    if (it.status != 3) {
                        mSearchActiveViewModel.fetchDeviceWifiListByActiveMode(
                            dev.scanDeviceBean.getSupprotActivatorTypeList()[0],
                            dev.uniqueId, null,
                            PauseStateWifiListCallback(dev, this@SearchDeviceListPresenter)
                        )
                    }else{
                        mView.retryWiFiInput(dev,null,true)
                        clearWifiInfo()
                    }
                }
            }
        } )
    }

    private var needWifiDevice: ThingDisplayActiveBean? = null


    private fun addDevCardToHomePage(function: () -> Unit) {
        // The list is a snapshot of the set at call time. The callback's arguments are ignored,
        // and the continuation runs whatever they are.
        addDevListCardToHomePage(mDeviceIsAddHomeSet.toList()) { _, _ ->
            function.invoke()
        }
    }

    /**
     * 关闭激活页面
     */
    private fun closePage(isOpenPanel: Boolean = true) {
        // The exit logic runs only inside the callback passed to bindHomeDevInfo.
        bindHomeDevInfo {
            handleExitLogic(isOpenPanel);
        }
    }

    /**
     * 自动将设备添加到diy home
     */
    private val autoAddDevice2DiyHome: Boolean by lazy { false }

    /**
     * 推送设备至首页
     */
    private var mDeviceIsAddHomeSet = mutableSetOf<String>()

    /**
     * 是否需要显示网关弹窗
     */
    private fun isNeedShowGatewayDialog(deviceBean: ThingDisplayActiveBean): Boolean {
        // A null or empty gateway id both count as "no gateway chosen".
        return deviceBean.isMatterThreadSub && TextUtils.isEmpty(mMatterGwId)
    }

    private var mMatterGwId: String? = null

    /**
     * 校验是否已输入wifi信息
     */
    private fun hasWifiInfo(): Boolean = !TextUtils.isEmpty(mView.wifiName())

    //首次添加成功
    private var firstSuccess = false

    val successDeviceMoreInfoGuideLiveData =
        MutableLiveData<SuccessDeviceMoreInfoBean>()

    /**
     * Both conditions must hold. The preference defaults to true when it was never set.
     */
    private fun isUseBatch(): Boolean {
        return ThingSmartNetWork.isUseBatchPair()
                && PreferencesUtil.getBoolean("default_active_device", true)
    }

    private fun logd(msg: String) {
        d(msg)
    }

    private fun loge(msg: String) {
        e(msg)
    }

    private fun logi(msg: String) {
        i(msg)
    }

    private fun logw(msg: String) {
        w(msg)
    }

    fun onClickDoneLogic() {
        closePage()
    }

    private var mGatewayBean: DeviceBean? = null

    /**
     * Returns false when there is no gateway bean or no biz prop bean.
     */
    fun isGatewaySupportInstallCode() =
        mGatewayBean?.deviceBizPropBean?.isZigbeeInstallCode ?: false

    fun updateCurrentItem(currentItem: ThingDisplayActiveBean?) {
        // Passing null clears the device waiting for Wi-Fi.
        this.needWifiDevice = currentItem
    }

}
