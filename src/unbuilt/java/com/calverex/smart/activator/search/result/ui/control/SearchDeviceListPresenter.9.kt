package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.uispecs.component.toast.ThingToast

class SearchDeviceListPresenter(mContext: Context, mSearchActiveViewModel: SearchActiveViewModel, mView: ISearchDeviceListView) {

    private val mContext: Context = mContext

    private val mSearchActiveViewModel: SearchActiveViewModel = mSearchActiveViewModel

    private val mView: ISearchDeviceListView = mView

    private var needWifiDevice: ThingDisplayActiveBean? = null

    private var bleWiredDevice: ThingDisplayActiveBean? = null

    /**
     * add all to start device
     */
    private var isStartAllDevice: Boolean = false

    private var hasQueriedSsidList: Boolean = false
    private var hasQueriedSsidListShow: Boolean = false

    private var isShowedWifiInput: Boolean = false

    fun restartActiveAfterChooseWifi(clickType: InputWifiClickTypeEnum, ssid: String?, passwd: String?) {
        // Set before the null check, so it stays true even when the call returns early.
        hasQueriedSsidListShow = true
        // If there is no pending device, this logs and returns from the whole function, so
        // goNextDeviceActivate is skipped. The apply block returns whatever loge yields.
        needWifiDevice ?: loge("  restartActiveAfterChooseWifi: needWifiDevice is null,ssid:$ssid").apply { return }
        logi("  restartActiveAfterChooseWifi:needWifiDevice plugplayStatus:${needWifiDevice?.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)}, clickType = $clickType,ssid:$ssid")

        when (clickType) {
            InputWifiClickTypeEnum.CONFIRM -> {
                if (!TextUtils.isEmpty(ssid)) {
                    mView.itemProcessEffect(listOf(needWifiDevice!!))
                    needWifiDevice!!.updateFindTime()
                    startActiveByDevice(needWifiDevice!!)
                } else {
                    loge("restartActiveAfterChooseWifi : confirm ssid is null")
                }
            }

            InputWifiClickTypeEnum.SKIP -> {
                mView.itemStartEffect(listOf(needWifiDevice!!))
                // Other activatable wifi-needing devices without MULT_MODE are cancelled.
                // MULT_MODE ones keep their state.
                val deviceList = mView.getAllAvailableData().filter { it != needWifiDevice }
                deviceList.filter { it.isNeedWifiDevice() && it.isActivatable() }.filter { !it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) }.let {
                    mView.itemCancelEffect(it)
                }
            }

            InputWifiClickTypeEnum.NOT_FIND_WIFI -> {
                mView.itemRetryWifiEffect(listOf(needWifiDevice!!))
                val deviceList = mView.getAllAvailableData().filter { it.isNeedWifiDevice() && it.isActivatable() }
                deviceList.let {
                    mView.itemCancelEffect(it)
                }
                // Activation is cancelled for the first type in the pending device's list, which
                // must not be empty.
                mSearchActiveViewModel.cancelActive(needWifiDevice!!.getScanDeviceBean().supprotActivatorTypeList[0])

            }

            InputWifiClickTypeEnum.CANCEL -> {
                hasQueriedSsidList = false
                mView.itemCancelEffect(listOf(needWifiDevice!!))
                val deviceList = mView.getAllAvailableData().filter { it.isNeedWifiDevice() && it.isActivatable() }
                deviceList.let {
                    mView.itemCancelEffect(it)
                }
                mSearchActiveViewModel.cancelActive(needWifiDevice!!.getScanDeviceBean().supprotActivatorTypeList[0])
            }

            else -> {
                loge("restartActiveAfterChooseWifi : clickType is null")
            }
        }
        // This runs after every click type, including a CONFIRM with an empty SSID.
        goNextDeviceActivate()
    }

    fun restartActiveBleWiredDevice(wired: Boolean) {
        if (bleWiredDevice == null) {
            loge("restartActiveBleWiredDevice blueWiredDevice is null")
        } else {
            logi("restartActiveBleWiredDevice : isUseWired = $wired")
            // The wired choice selects BLE_WIRED, otherwise BLE_WIFI, before activation starts.
            bleWiredDevice!!.setSelectedActiveModeEnum(if (wired) ThingDeviceActiveModeEnum.BLE_WIRED else ThingDeviceActiveModeEnum.BLE_WIFI)
            startActiveDevice(bleWiredDevice!!)
        }
    }

    fun restartActiveNeedWifiDevice(ssid: String?, pwd: String?) {
        logd("  restartActiveNeedWifiDevice:isStartAllDevice: $isStartAllDevice,ssid:$ssid")
        // A null pause state means a fresh start. A non-null state means a paused activation is
        // waiting for Wi-Fi.
        if (mSearchActiveViewModel.mActivePauseState.value == null) {
            // There is nothing to continue unless one device is waiting or start-all was
            // requested.
            if (needWifiDevice == null && !isStartAllDevice) {
                return
            }
            isShowedWifiInput = true
            if (!hasWifiInfo()) {
                logd("  restartActiveNeedWifiDevice: not wifi")
                if (needWifiDevice != null) {
                    logd("needWifiDevice = $needWifiDevice")
                    if (mView.isClickSkip() && needWifiDevice?.isPlugPlay() == true) {
                        logd("restartActiveNeedWifiDevice  needWifiDevice?.isPlugPlay() == true ")
                        startActiveDevice(needWifiDevice!!)
                    } else {
                        //cancel effect
                        if (!needWifiDevice!!.isRetryState())
                            mView.itemCancelEffect(listOf(needWifiDevice!!))
                    }
                    // Dropped once handled, so a later call does not act on it again.
                    needWifiDevice = null
                } else {
                    if (mView.isClickSkip()) {
                        val deviceList = mView.getAllAvailableData()
                        deviceList.filter { it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) }.let {
                            mView.itemStartEffect(it)
                        }
                    }

                    val deviceList = mView.getAllAvailableData()
                    deviceList.filter { !it.isNeedWifiDevice() }.let {
                        mView.itemStartEffect(it)
                    }
                }
                goNextDeviceActivate()
            } else {
                if (needWifiDevice != null) {
                    startActiveDevice(needWifiDevice!!)
                } else {
                    startAllDevice()
                }
            }
        } else {
            // A paused device must be present in getAllData with a matching uniqueId, otherwise
            // the !! dereferences below throw.
            val state = mSearchActiveViewModel.mActivePauseState.value as ThingActivatorPauseStateBean
            val uuid = state.uuid
            //pause
            needWifiDevice = mView.getAllData().find { it.uniqueId == uuid }
            logd("  restartActiveNeedWifiDevice pausedev:$needWifiDevice)")
            // With no SSID, a paused device resumes without credentials only if it supports
            // MULT_MODE and skip was clicked. Otherwise its resume is cancelled.
            if (TextUtils.isEmpty(ssid)) {
                if (needWifiDevice!!.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)) {
                    if (mView.isClickSkip()) {
                        resumeActiveDevice(needWifiDevice!!, ThingResumeActiveBuilder(uuid))
                    } else {
                        cancelResumeActiveDevice(needWifiDevice!!)
                    }
                } else {
                    cancelResumeActiveDevice(needWifiDevice!!)
                }
            } else if (mView.isClickSkip()) {
                resumeActiveDevice(needWifiDevice!!, ThingResumeActiveBuilder(uuid))
            } else {
                if (!TextUtils.isEmpty(ssid)) {
                    resumeActiveDevice(needWifiDevice!!, ThingResumeActiveBuilder(uuid, ssid, pwd))
                } else {
                    cancelResumeActiveDevice(needWifiDevice!!)
                }
            }


        }


    }

    /**
     * touch to start pause
     */
    fun resumeActiveDevice(bean: ThingDisplayActiveBean, builder: ThingResumeActiveBuilder) {

        // The first supported type is used as the resume mode, so the list must hold at least one
        // entry.
        val activeMode = bean.getScanDeviceBean().supprotActivatorTypeList[0]
        mView.itemProcessEffect(arrayListOf(bean), bean.getTimeOut())
        logi("  resumeActiveDevice --- activeMode = $activeMode ,buidler = $builder")
        mSearchActiveViewModel.resumeActive(activeMode, builder)
    }


    /**
     * restart all pause
     */
    fun resumeActiveDevices(activeMode: ThingDeviceActiveModeEnum, builder: ThingResumeActiveBuilder) {
        logi("resumeActiveDevices --- activeMode = $activeMode , builder = $builder")
        mSearchActiveViewModel.resumeActive(activeMode, builder)
    }

    private var firstSuccess = false
    fun setFirstSuccess(firstSuccess: Boolean) {
        logd("setFirstSuccess:$firstSuccess")
        this.firstSuccess = firstSuccess
    }

    fun startActiveByDevice(bean: ThingDisplayActiveBean) {
        // Activation starts immediately when no Wi-Fi is needed or credentials are known. A
        // MULT_MODE device with skip clicked, or any device while a search is running, also starts
        // without credentials.
        if (!bean.isNeedWifiDevice() || hasWifiInfo()) {
            mView.itemStartEffect(listOf(bean))
        } else {
            if (bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) && mView.isClickSkip()) {
                mView.itemStartEffect(listOf(bean))
            } else {
                if (isDeviceSearchingNow()) {
                    mView.itemStartEffect(listOf(bean))
                } else {
                    val queryState = needQueryDeviceSsidList(bean)
                    logi("startActiveByDevice ssidList queryState: $queryState ")
                    if (queryState) {
                        startFetchDeviceSsid(bean)
                    } else {
                        // Kept so the restart methods can resume this device after the Wi-Fi input
                        // closes.
                        needWifiDevice = bean
                        openWifiInput(bean.isSupport(ThingDeviceActiveModeEnum.MULT_MODE), bean.getScanDeviceBean().isSupport5G)
                    }
                    // Returning here holds back preActive until the user supplies Wi-Fi or the
                    // SSID query completes.
                    return
                }
            }
        }

        preActive(bean)
    }

    fun startAllDevice() {
        isStartAllDevice = true
        val availableDevice = mView.getAllAvailableData().filter { it.isAddible() }
        logd("startAllDevice deviceList: ${availableDevice.map { it.getDeviceName() }}")
        val needWifiDevices = availableDevice.filter { it.isNeedWifiDevice() }
        val nomulti = needWifiDevices.filter { !it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE) }
        val multiDevices = availableDevice.filter {
            it.isSupport(ThingDeviceActiveModeEnum.MULT_MODE)
        }
        // All addible devices start at once when Wi-Fi credentials are already known. They also
        // start at once when no wifi-needing device lacks MULT_MODE and either there are no
        // MULT_MODE devices or skip was clicked. Otherwise credentials are requested first.
        if ((nomulti.isEmpty() && (multiDevices.isEmpty() || mView.isClickSkip())) || hasWifiInfo()) {
            mView.itemStartEffect(availableDevice)
            goNextDeviceActivate()
        } else {
            // Cleared so that once Wi-Fi is chosen, restartActiveNeedWifiDevice takes the
            // startAllDevice path rather than a single device.
            needWifiDevice = null
            // The first wifi-needing device stands in for the whole batch when deciding between
            // the SSID-list query and the Wi-Fi input.
            val queryState = needQueryDeviceSsidList(needWifiDevices[0])
            logi("startAllDevice ssidList queryState: $queryState ")
            if (queryState) {
                startFetchDeviceSsid(needWifiDevices[0])
            } else {
                openWifiInput(multiDevices.isNotEmpty(), needWifiDevices[0].getScanDeviceBean().isSupport5G)
            }
        }
    }

    fun startAllDeviceToast() {
        val unFinishDeviceList = mView.getAllData().filter { it.isActivatable() || it.isActiving() }
        val originDeviceList = mView.getAllAvailableData().filter { it.isAddible() }

        // The toast is shown only once no addible device remains.
        if (originDeviceList.isNotEmpty()) {
            return
        }
        // Start-all mode ends only when no device is activatable or still activating.
        if (unFinishDeviceList.isEmpty()) {
            isStartAllDevice = false
            ThingToast.show(mContext, com.calverex.smart.activator.search.result.R.string.thing_activator_add_all_finish.getString())
        } else {
            ThingToast.show(mContext, com.calverex.smart.activator.search.result.R.string.thing_activator_has_clicked_add_all.getString())
        }

    }
}
