package com.calverex.smart.activator.search.result.ui.control

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.BEACON
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.BLE_WIFI
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.BLE_WIFI_BATCH
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.BLE_WIRED
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.LIGHTNING
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.MATTER_DISCOVERY
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.MESH_SUB
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.MULT_BLE
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.MULT_MODE
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.SIGMESH_SUB
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.SUB
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.ZIGBEE_SUB
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.util.e
import com.calverex.smart.activator.search.result.util.i
import com.calverex.smart.activator.search.result.util.isMultModeFirstActivateSuccess
import com.calverex.smart.activator.search.result.util.setMultModeFirstActivateSuccess
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.WiFiScanResult

/**
 * Drives the search-result device list: picks the Wi-Fi for devices that need one, merges
 * activation successes into the list, and cancels running or paused activations.
 */
internal class SearchDeviceListPresenter {
    private lateinit var mView: ISearchDeviceListView
    private lateinit var mSearchActiveViewModel: SearchActiveViewModel
    /**
     * 已经确定结束的uuid
     */
    private lateinit var successUuidList: MutableList<String>

    var needWifiDevice: ThingDisplayActiveBean? = null
    /**
     * 是否已经显示半屏wifi输入框
     */
    var isShowedWifiInput: Boolean = false

    /**
     * 重试已经查询过wifi列表
     *
     */
    var hasQueriedSsidListShow: Boolean = false

    private var bleWiredDevice: ThingDisplayActiveBean? = null

    /**
     * 选wifi界面展示后，开始所有设备配网
     */
    var isStartAllDevice: Boolean = false

    /**
     * 查询设备周边wifi列表，展示wifi选择
     */
    private fun startFetchDeviceSsid(bean: ThingDisplayActiveBean) {
        // Marks the Wi-Fi sheet as shown and records which device it is for.
        logi("startFetchDeviceSsid name:${bean.deviceName},uuid: ${bean.uniqueId}")
        // 是否已经显示半屏wifi输入框
        isShowedWifiInput = true
        needWifiDevice = bean
        mView.itemWifiQueryEffect(listOf(bean))
        // On the first query when all devices are started together, every addible item is shown as
        // started too, not only this one.
        if (isStartAllDevice && !hasQueriedSsidListShow){
            mView.itemStartEffect(mView.allAvailableData.filter { it.isAddible() })
        }

        // The first listed mode is the one used; an empty supprotActivatorTypeList throws here.
        val activeMode = bean.scanDeviceBean.supprotActivatorTypeList[0]
        val wifiInfoRequestBean = WifiInfoRequestBean(
            timeout = 20000L,
            deviceActiveMode = activeMode,
            deviceScanInfo = bean.scanDeviceBean
        )
        mSearchActiveViewModel.fetchDeviceWifiListByActiveMode(
            activeMode,
            bean.uniqueId,
            wifiInfoRequestBean,
            action = { wifiList: List<ThingActiveWifiInfoBean> ->
                i("showWifiLiveData update $wifiList")
                if (wifiList.isEmpty()) {
                    // An empty scan result is handled like the user picking "Wi-Fi not found",
                    // with empty SSID and password.
                    restartActiveAfterChooseWifi(InputWifiClickTypeEnum.NOT_FIND_WIFI, "", "")
                } else {
                    mView.openWifiChoose(
                        wifiList.map {
                            WiFiScanResult(
                                it.sec, it.ssid, it.ssid,
                                1, 1, it.rssi
                            )
                        }.toMutableList(),
                        bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
                    )
                }
            })
    }

    private fun successLogic(triple: Triple<ThingDeviceActiveModeEnum?, DeviceBean, SuccessDeviceMoreInfoBean?>) {
        var activeViewModel = triple.first
        val activeDevice = triple.second
        val successDeviceMoreInfoBean = triple.third
        i("livedata , activeViewModel = ${activeViewModel},activeDeviceName = ${activeDevice.name},${activeDevice.nodeId},${activeDevice.uuid},${activeDevice.devId}")
        // Repeated success events for the same device are dropped: an item matches when its
        // successDevId equals the new devId (if set) or the uuid.
        val isAlreadySuccess =
            mView.successData.any { (!it.successDevId.isNullOrEmpty() && TextUtils.equals(it.successDevId, activeDevice.devId)) || TextUtils.equals(it.successDevId, activeDevice.uuid) }
        if (isAlreadySuccess)
        {
            e("current device is already success in list!!!,id = ${activeDevice.devId}")
            return
        }


        // A null mode marks a success reported over MQTT rather than by a local activation; its
        // uuid is kept in successUuidList.
        if (activeViewModel ==null)
        {
            i("success by mqtt!")
            successUuidList.add(activeDevice.uuid)
        }


        // A device with no matching list item still gets a success entry built from the
        // DeviceBean.
        val currentData = (getCurrentDataInList(activeDevice, activeViewModel) ?: ThingDisplayActiveBean(activeDevice).also {
            i("currendata is new one !")
        }).apply {
            refreshMoreGuideInfo(successDeviceMoreInfoBean)
            this.successDeviceMoreInfoBean = successDeviceMoreInfoBean
            // Name and icon are replaced only when non-empty, so list values survive empty server
            // fields.
            if (!TextUtils.isEmpty(activeDevice.name)) {
                deviceName = activeDevice.name
            }

            if (!TextUtils.isEmpty(activeDevice.iconUrl)) {
                deviceIcon = activeDevice.iconUrl
            }
        }

        mView.itemSuccessEffect(currentData)
        //wifi 记录
        saveWifiInfo(currentData,activeDevice)
        dismissCancelMatterDeviceDialog(currentData)
        // Setting successDevId here is what lets the duplicate check above catch later events for
        // this device.
        currentData.successDevId = activeDevice.devId
        // EZ scan restarts after a multi-mode success only when wifiEnableState is not 1.
        if (mSearchActiveViewModel.isNeedStartEzScan() && currentData.isMultiModeDevice() && activeDevice.wifiEnableState != 1){
           startEZScan()
        }

        val batchResumeDevices = mutableListOf<ThingActivatorScanDeviceBean>()
        if (currentData.isMultiModeDevice()) {
            // While a BLE_WIFI_BATCH run is active, the remaining batch devices are resumed
            // together and the method returns without moving on to the next single device.
            if (activeViewModel == BLE_WIFI_BATCH && mSearchActiveViewModel.isMutilModeBatchActiving()) {
                val remainingBatchMultiDevice = getRemainingBatchMultiDevice()
                remainingBatchMultiDevice.forEach { batchResumeDevices.add(it.scanDeviceBean)}
                if (batchResumeDevices.isNotEmpty()) {
                    resumeActiveDevices(BLE_WIFI_BATCH,ThingResumeActiveBuilder(batchResumeDevices))
                    mView.itemProcessEffect(remainingBatchMultiDevice)
                    return
                }
            }else{
                logd("wifi state:${activeDevice.wifiEnableState}")
                // The first-success flags are set at most once, for batch mode with
                // wifiEnableState not 1.
                if (isUseBatch() && activeDevice.wifiEnableState != 1 && !getFirstSuccess()){
                    setFirstSuccess(true)
                    if(!isMultModeFirstActivateSuccess()){
                        setMultModeFirstActivateSuccess(true)
                    }
                }
            }
        }

        //继续唤醒剩余的单个设备
        goNextDeviceActivate()
    }

    /**
     * MESH_SUB 设备：
     *  1. 如果没有正在激活的设备，直接取消当前的激活
     *  2. 如果请求了激活，更新目前列表的状态。
     *
     *  SIGMESH_SUB 同 LIGHTNING 去同一个gw的设备
     *
     */
    fun cancelActiveDevice(bean: ThingDisplayActiveBean) {
        // A device that is not activating only gets its UI reset; no SDK cancel is sent.
        if (!bean.isActiving()) {
            logi("cancelActiveDevice : current device is not activing , bean = ${bean.deviceName}, uniqueId = ${bean.uniqueId}")

            mView.itemCancelEffect(arrayListOf(bean))

            return
        }
        with(bean.scanDeviceBean) {

            var activeMode = supprotActivatorTypeList[0]
            logi(" ---- cancelActiveDevice : activeMode = " + activeMode + " ")
            // LIGHTNING overrides the first mode whenever it appears anywhere in the list.
            if (supprotActivatorTypeList.contains(LIGHTNING)) {
                activeMode = LIGHTNING
            }
            // MULT_BLE is checked against the selected mode before the mode switch and cancels by
            // uniqueId only.
            if (bean.selectedActiveModeEnum == MULT_BLE) {
                logi("cancelActiveDevice: MULT_BLE cancelActivate: ${bean.uniqueId}")
                mSearchActiveViewModel.cancelActive(MULT_BLE, bean.uniqueId)
                mView.itemCancelEffect(arrayListOf(bean))
                goNextDeviceActivate()
                return
            }

            when (activeMode) {
                LIGHTNING -> {
                    d("lightning devices cancel click : ${bean.deviceName}")
                    val meshDeviceList = getAllTypeDevice(activeMode)
                    // With more than one LIGHTNING device, a dialog lets the user choose what to
                    // cancel, because cancelActive(mode) stops the whole mode.
                    if (meshDeviceList.size > 1) {
                        val gwName = bean.deviceName
                        showMeshCancelDialog(gwName, meshDeviceList, activeMode)
                    } else {
                        mView.itemCancelEffect(meshDeviceList)
                        mSearchActiveViewModel.cancelActive(activeMode)
                    }

                }

                MATTER_DISCOVERY -> {
                    showCancelMatterDeviceDialog(bean)
                }

                ZIGBEE_SUB -> {
                    // Without plug-and-play support on the gateway, a Zigbee sub-device cannot be
                    // cancelled, and the next device is not started.
                    if (getGatewayIsSupportPlugPlay()) {
                        mView.itemCancelEffect(arrayListOf(bean))
                        mSearchActiveViewModel.cancelActive(activeMode)
                    }else{
                        d("zigbee by sub devices cannot cancel active !")
                        return
                    }
                }

                SIGMESH_SUB -> {
                    val meshDeviceList = getAllTypeDevice(activeMode)
                    val meshGetDeviceList =
                        meshDeviceList.filter { it.isActivatable() || it.isActiving() }

                    logi("SIGMESH_SUB deviceList = $meshGetDeviceList")
                    if (meshGetDeviceList.size > 1) {
                        val gwName = bean.deviceName
                        showMeshCancelDialog(gwName, meshGetDeviceList, activeMode)
                    } else {
                        // With one or no pending device, the SDK cancel runs only if this item is
                        // activating; the list is reset either way.
                        if (bean.isActiving()) {
                            mSearchActiveViewModel.cancelActive(activeMode)
                        }
                        mView.itemCancelEffect(meshGetDeviceList)
                    }
                }

                MESH_SUB -> {
                    // A MESH_SUB device that has not started yet is reset in the UI only, and the
                    // next device is not started.
                    if (bean.isActivatable()) {
                        mView.itemCancelEffect(listOf(bean))
                        return
                    }

                    // 获取到当前的设备列表
                    val meshDeviceList = getAllTypeDevice(activeMode)
                    val meshGetDeviceList = mutableListOf<ThingDisplayActiveBean>()
                    meshDeviceList.forEach {
                        if (it.isActiving()) meshGetDeviceList.add(it)
                    }
                    // The dialog appears only when more than one mesh device is activating at the
                    // same time.
                    if (meshGetDeviceList.size > 1) {
                        val gwName = bean.deviceName
                        showMeshCancelDialog(gwName, meshGetDeviceList, activeMode)
                    } else {
                        mView.itemCancelEffect(meshGetDeviceList)
                        mSearchActiveViewModel.cancelActive(activeMode)
                    }
                }
                SUB -> {
                    d("sub devices cannot cancel active !")
                    return
                }

                BLE_WIRED -> {
                    // Cleared in both the cancel and retry branches below.
                    bleWiredDevice = null
                    when {
                        //目前通过是否有errmsg判断处理的是点击重试、还是点击取消
                        bean.errorMsg.isNullOrEmpty() -> {
                            //说明是处于正在激活过程中的item，点击取消
                            mView.itemCancelEffect(arrayListOf(bean))
                        }

                        else -> {
                            //说明是处于错误过程中的item，点击重试
                            bean.selectedActiveModeEnum = null
                            mView.itemRetryEffect(arrayListOf(bean))
                        }
                    }
                }
                BLE_WIFI, MULT_MODE -> {
                    if (bean.isActiving()) {
                        logi("cancelActiveDevice: BLE_WIFI And MULT_MODE cancelActivate: ${bean.uniqueId}")
                        // During a batch run only this uniqueId is cancelled through
                        // BLE_WIFI_BATCH, so the other batch devices keep going.
                        if (mSearchActiveViewModel.isMutilModeBatchActiving()) {
                            mSearchActiveViewModel.cancelActive(BLE_WIFI_BATCH, bean.uniqueId)
                        } else {
                            mSearchActiveViewModel.cancelActive(activeMode)
                        }
                    }
                    mView.itemCancelEffect(arrayListOf(bean))
                    if (mSearchActiveViewModel.isNeedStartEzScan()) {
                        val list = getAllTypeDevice(activeMode).filter { it.isActivatable() || it.isActiving() }
                        // EZ scan restarts only once no device of this mode is pending or
                        // activating.
                        if (list.isEmpty()){
                            startEZScan()
                        }
                    }
                }
                BEACON -> {
                    if (bean.isActiving()) {
                        mSearchActiveViewModel.cancelActive(activeMode, bean.uniqueId)
                    }
                    mView.itemCancelEffect(listOf(bean))
                }
                else -> {
                    if (bean.isActiving()) {
                        mSearchActiveViewModel.cancelActive(activeMode)
                    }
                    mView.itemCancelEffect(arrayListOf(bean))
                }
            }
            //进入下一个设备的配网流程
            goNextDeviceActivate()
        }
    }

    /**
     * 取消恢复配网的设备
     */
    fun cancelResumeActiveDevice(bean: ThingDisplayActiveBean) {
        logd("pause cancelResumeActiveDevice:"+bean.deviceState)
        mSearchActiveViewModel.mActivePauseState.value?.let { activePauseState ->
            if (activePauseState.configStage == 2) {
                when (activePauseState.status.toString()) {
                    ThingDeviceActiveErrorCode.NOT_FOUND_ROUTER.errorCode -> bean.errorMsg = getString(R.string.thing_activator_not_find_wifi)
                    ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode -> bean.errorMsg = getString(R.string.thing_activator_wifi_password_error)
                    ThingDeviceActiveErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode -> bean.errorMsg = getString(R.string.config_ble_wifi_connot_connect_router)
                    else -> bean.errorMsg = getString(R.string.thing_activator_add_device_timeout)
                }
                bean.errorCode = activePauseState.status.toString()
                // Status 3 shows a "Retry" button; every other status shows as a failure.
                if (activePauseState.status == 3) {
                    // 需要重试的场景，添加按钮需要使用“重试”
                    mView.itemRetryEffect(arrayListOf(bean))
                } else {
                    mView.itemFailureEffect(arrayListOf(bean))
                }
            }
        }
        // The SDK cancel runs whether or not a pause state exists, and it uses the first listed
        // mode with no LIGHTNING override.
        with(bean.scanDeviceBean) {
            val activeMode = supprotActivatorTypeList[0]
            mSearchActiveViewModel.cancelActive(activeMode)
        }
        // 清理状态
        mSearchActiveViewModel.mActivePauseState.value = null
        goNextDeviceActivate()
    }

}
