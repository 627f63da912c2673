/*
 * Drives a device search-and-activate screen: it starts a scan through the core kit, filters the
 * devices it finds and pushes them to the UI, then starts, resumes or cancels activation for each
 * activation mode. SIGMESH_SUB and MULT_BLE each keep one dedicated manager, the other Bluetooth
 * modes share a third slot, and every other mode keeps its manager in a map keyed by mode.
 * resumeActive, cancelActive and fetchDeviceWifiListByActiveMode route by that same mode test, so
 * a mode needs a manager from startActive before they can reach it. One-shot events go out through
 * SharedFlows and latest state through LiveData. successDeviceBeanMap is shared by the scan
 * callback, the MQTT device-add path and the activation success path to drop devices already
 * handled.
 */
package com.calverex.smart.activator.search.result.viewmodel

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.active.inter.IThingActiveManager
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveResumeExt
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveStopExt
import com.calverex.smart.activator.core.kit.active.resumeactive.ThingResumeActiveBuilder
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.callback.IbtConnectListener
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import com.calverex.smart.activator.core.kit.constant.ActiveStateEnum
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.listener.IThingDeviceStatePauseActiveListener
import com.calverex.smart.activator.core.kit.listener.IThingMatterThirdPartDeviceActiveExt
import com.calverex.smart.activator.core.kit.listener.IThingMeshDeviceActiveListener
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.enums.ThingDeviceActiveState
import com.calverex.smart.activator.search.result.ui.control.ProductMoreInfoGetter
import com.calverex.smart.activator.search.result.util.MqttProvider
import com.calverex.smart.activator.search.result.util.ScanState
import com.calverex.smart.activator.search.result.util.logDebug
import com.calverex.smart.activator.search.result.util.logError
import com.calverex.smart.activator.search.result.util.logInfo
import com.calverex.smart.activator.search.result.util.logWarn
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Listens to MQTT device-add events so that devices reported there (after an EZ scan) are also
 * treated as activated, with a null activation mode.
 */
class SearchActiveViewModel(application: Application) :
    AndroidViewModel(application), MqttProvider.MqttDeviceAddListener {

    // 建立发现的设备流
    private val _mScanDevice =
        MutableSharedFlow<ThingDisplayActiveBean>(300)
    /**
     * The constructor argument is the replay count, so a collector that subscribes late still gets
     * up to the last 300 found devices.
     */
    val scanDevice: SharedFlow<ThingDisplayActiveBean> = _mScanDevice

    // 更新设备流
    private val _mUpdateDevice = MutableLiveData<ThingDisplayActiveBean>()
    /**
     * Fed by postValue, so several updates posted before the main thread runs collapse into the
     * latest one.
     */
    val updateDevice: MutableLiveData<ThingDisplayActiveBean> = _mUpdateDevice

    // 重复扫描设备到设备
    private val _mDoubleCheckDevice = MutableLiveData<String>()
    /**
     * Carries the uniqueId of a device the main scan reports again, or of a non-matching repeat
     * seen during the double-check scan.
     */
    val doubleCheckDevice: MutableLiveData<String> = _mDoubleCheckDevice

    // 扫描设备激活成功
    private val _mActiveSucceedDevice =
        MutableSharedFlow<Triple<ThingDeviceActiveModeEnum?, DeviceBean, SuccessDeviceMoreInfoBean?>>()
    /**
     * The mode is null for devices that arrive over MQTT. With no replay or buffer, a success
     * emitted while nothing collects is lost.
     */
    val activeSucceedDevice: SharedFlow<Triple<ThingDeviceActiveModeEnum?, DeviceBean, SuccessDeviceMoreInfoBean?>> =
        _mActiveSucceedDevice

    // 开始建立停止扫描状态
    private val _mScanState = MutableLiveData<ScanState>()
    /**
     * Moves through START_SCAN, then FINISH_SCAN or FAILURE_SCAN.
     */
    val scanState: MutableLiveData<ScanState> = _mScanState

    // 扫描超载操作
    private val _mScanOverLimitError = MutableLiveData<Boolean>()
    /**
     * Posted true only when a scan failure carries the SUB_DEV_OVER_LIMIT code; nothing here posts
     * false.
     */
    val scanOverLimitError: MutableLiveData<Boolean> = _mScanOverLimitError

    // 设备开始激活，成功或是失败
    private val _mActiveState = MutableLiveData<Pair<ThingDeviceActiveState, ThingDeviceActiveErrorBean?>>()
    /**
     * The error bean is non-null only for DEVICE_ACTIVE_ERROR; every other stage posts null with
     * it.
     */
    val activeState: MutableLiveData<Pair<ThingDeviceActiveState, ThingDeviceActiveErrorBean?>> =
        _mActiveState

    // matter设备认证失败
    private val _mActiveMatterAttenstationFailed = MutableLiveData<Triple<Long, Long, Int >>()
    /**
     * Holds the controller pointer, device pointer and error code exactly as passed to
     * onDeviceAttestationFailed.
     */
    val activeMatterAttenstationFailed: MutableLiveData<Triple<Long, Long, Int >> = _mActiveMatterAttenstationFailed

    // 设备激活失败流
    private val _mActiveFailureDevice =
        MutableSharedFlow<ThingDeviceActiveErrorBean>(0)
    /**
     * Replay is 0, so failures emitted while no collector is active are dropped.
     */
    val activeFailureDevice: MutableSharedFlow<ThingDeviceActiveErrorBean> = _mActiveFailureDevice

    // 设备激活limit流
    private val _mActiveLimitedDevice =
        MutableSharedFlow<Pair<ThingDeviceActiveModeEnum, ThingDeviceActiveLimitBean>>()
    /**
     * From a scan failure the mode comes from the parsed limit bean; from activation it is the
     * builder's mode.
     */
    val activeLimitedDevice: MutableSharedFlow<Pair<ThingDeviceActiveModeEnum, ThingDeviceActiveLimitBean>> =
        _mActiveLimitedDevice

    // 关闭页面
    val closePageLiveData = MutableLiveData<Boolean>()

    //停止激活
    private val _mActivePauseState = MutableLiveData<ThingActivatorPauseStateBean?>()
    /**
     * Null means no pause is shown. It is cleared when activation starts, succeeds, fails or is
     * cancelled.
     */
    val mActivePauseState = _mActivePauseState

    //startActivityForResult
    private val _mActivityResult =
        MutableSharedFlow<Triple<Int, Int, Intent?>>(0)
    /**
     * Relays results passed to onActivityResult to collectors; it has no replay.
     */
    val activityResult: MutableSharedFlow<Triple<Int, Int, Intent?>> = _mActivityResult

    private var gwId: String? = null
    /**
     * Set by the first startScan that includes an EZ scan type; isNeedStartEzScan reads it.
     */
    private var isStartEZScan: Boolean = false
    /**
     * Makes the manual sub-device success event get tracked at most once for this ViewModel.
     */
    private var isSubActiveSuccess: Boolean = false
    /**
     * Set by startActive for Bluetooth modes and for BLE_WIFI_BATCH; nothing here clears it.
     */
    private var currentBlueToothActiveMode: ThingDeviceActiveModeEnum? = null

    /**
     * Key returned by the 25-second double-check scan in startActiveDoubleCheck.
     */
    var mDoubleCheckScanKey: ThingActivatorScanKey? = null
    /**
     * Key of the main scan; scanFinish resets it to null, so stopScan after the scan finishes
     * passes null.
     */
    private var scanKey: ThingActivatorScanKey? = null

    /**
     * deviceFound looks it up by the scan bean's uniqueId, while the MQTT and activation paths
     * write and read it by devId.
     */
    var successDeviceBeanMap = mutableMapOf<String, DeviceBean>()
    /**
     * Created on the first registerMqtt; cancelAllActive unregisters it but keeps the reference,
     * so a later registerMqtt does not register again.
     */
    private var mMqttProvider: MqttProvider? = null

    /**
     * Holds one manager per mode outside the Bluetooth list. A later startActive for the same mode
     * overwrites the entry.
     */
    private val mIThingActiveMap =
        mutableMapOf<ThingDeviceActiveModeEnum, IThingActiveManager>()

    /**
     * Modes routed to the dedicated manager slots. SIGMESH_SUB and MULT_BLE are in the list but
     * are matched by their own branches first wherever routing happens.
     */
    private val mBlueToothActiveModeList = arrayListOf(
        ThingDeviceActiveModeEnum.BLE_CAT1,
        ThingDeviceActiveModeEnum.BLE_WIFI,
        ThingDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST,
        ThingDeviceActiveModeEnum.MULT_MODE,
        ThingDeviceActiveModeEnum.MULT_BLE,
        ThingDeviceActiveModeEnum.MESH_SUB,
        ThingDeviceActiveModeEnum.MESH_GW,
        ThingDeviceActiveModeEnum.SIGMESH_SUB,
        ThingDeviceActiveModeEnum.SINGLE_BLE,
        ThingDeviceActiveModeEnum.ZIGBEE_SUB,
        ThingDeviceActiveModeEnum.BEACON
    )

    /**
     * Shared by every Bluetooth mode except SIGMESH_SUB and MULT_BLE, and replaced by each
     * startActive or wifi-list fetch for those modes.
     */
    private var mBlueDeviceActiveManager: IThingActiveManager? = null
    /**
     * Created by the first MULT_BLE startActive and reused through resume until cancelAllActive
     * sets it to null.
     */
    private var mMultBleDeviceActiveManager: IThingActiveManager? = null
    /**
     * Same lifetime as the MULT_BLE manager, but for SIGMESH_SUB.
     */
    private var mSigMeshSubDeviceActiveManager: IThingActiveManager? = null

    /**
     * Stays -1 until the caller sets it; it is compared with the EZ type, written into the
     * activation tracker and passed to the product info lookup.
     */
    var linkmode: Int = -1
    var matterDeviceType: String? = null
    var sourceFrom: String? = null

    /**
     * An empty list turns off the mode filter in deviceFound.
     */
    private var mSearchSupportTypeList: List<ThingDeviceActiveModeEnum> = listOf()

    val productMoreInfoGetter = ProductMoreInfoGetter()

    companion object {
        const val TIMEOUT: Long = 120
    }

    /**
     * Callback for the main scan started by startScan.
     */
    private val mScanDeviceCallback = object : ThingActivatorScanCallback {

        // Drops a device in three cases before it reaches the UI. Example: with filter [BLE_WIFI],
        // a device supporting [SINGLE_BLE] fails the first check, and one supporting [ZIGBEE_SUB,
        // BLE_WIFI] passes it but fails the second.
        override fun deviceFound(deviceBean: ThingActivatorScanDeviceBean) {
            logDebug("deviceFound -------:  $deviceBean")
            // Applies only when a filter is set; the device must share at least one mode with it.
            if (mSearchSupportTypeList.isNotEmpty()
                && deviceBean.supprotActivatorTypeList.intersect(
                    mSearchSupportTypeList
                ).isEmpty()
            ) {
                return
            }
            // Any device that supports ZIGBEE_SUB is never shown, whatever else it supports.
            if (deviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.ZIGBEE_SUB)) {
                return
            }
            // Skips devices already recorded as activated.
            if (successDeviceBeanMap.get(deviceBean.uniqueId) != null) {
                logi("${deviceBean.uniqueId},${deviceBean.name} is already success !!")
                return
            }
            val deviceCache = ThingDisplayActiveBean(deviceBean)
            // The callback is not a suspend function, so the emit runs in a coroutine tied to the
            // ViewModel's lifetime.
            viewModelScope.launch {
                _mScanDevice.emit(deviceCache)
            }
        }

        override fun deviceUpdate(deviceBean: ThingActivatorScanDeviceBean) {
            logDebug("deviceUpdate -------:  $deviceBean")
            val deviceCache = ThingDisplayActiveBean(deviceBean)
            _mUpdateDevice.postValue(deviceCache)
        }

        override fun scanFailure(failureBean: ThingActivatorScanFailureBean) {
            logDebug("scanFailure -------:  $failureBean")
            // The over-limit flag is posted in addition to whichever branch below runs.
            if (ThingDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode == failureBean.errorCode) {
                _mScanOverLimitError.postValue(true)
            }
            // A non-empty message is parsed as JSON into a limit bean and sent as a limit event.
            // Such a failure never posts FAILURE_SCAN; only an empty message does.
            if (!TextUtils.isEmpty(failureBean.errorMsg)) {
                val limitBean = JSON.parseObject(
                    failureBean.errorMsg,
                    ThingDeviceActiveLimitBean::class.java
                )
                viewModelScope.launch {
                    _mActiveLimitedDevice.emit(Pair(limitBean.mode, limitBean))
                }
            } else {
                _mScanState.postValue(ScanState.FAILURE_SCAN)
            }
        }

        override fun scanFinish() {
            _mScanState.postValue(ScanState.FINISH_SCAN)
            // Cleared so a later stopScan does not target the finished scan.
            scanKey = null
        }

        override fun deviceRepeat(deviceBean: ThingActivatorScanDeviceBean) {
            _mDoubleCheckDevice.postValue(deviceBean.uniqueId)
        }
    }

    fun getGwId(): String? {
        return gwId
    }

    fun setGwId(id: String?) {
        gwId = id
    }

    /**
     * True only in EZ link mode and only before startScan has started an EZ scan.
     */
    fun isNeedStartEzScan(): Boolean {
        logi("isNeedStartEzScan :$linkmode")
        return (linkmode == ConfigModeEnum.EZ.type && !isStartEZScan)
    }

    /**
     * MQTT path: it skips devices without Wi-Fi, with Wi-Fi disabled, infrared sub-devices and
     * devIds already recorded. Unlike activation success, it emits with a null mode and does no
     * Bluetooth connect.
     */
    override fun onDeviceAdd(deviceBean: DeviceBean) {
        if (!deviceBean.productBean.hasWifi()) {
            logi("deviceBean is not wifi device ,${deviceBean.name},${deviceBean.devId}")
            return
        }

        // 1: wifi is not enabled
        if (deviceBean.wifiEnableState == 1) {
            logi("deviceBean wifiEnableState is NOT_ENABLE ,${deviceBean.name},${deviceBean.devId}")
            return
        }

        if (!(deviceBean.isInfraredSubDev) && successDeviceBeanMap.get(deviceBean.devId) == null) {
            successDeviceBeanMap.put(deviceBean.devId, deviceBean)
            logi("mqttDeviceAdd :  ${deviceBean.name},nodeId = ${deviceBean.nodeId},devId = ${deviceBean.devId},mac = ${deviceBean.mac}")
            onDeviceActiveSuccess(null, deviceBean)
        } else {
            logw("mqttDeviceAdd : onDeviceAdd ${deviceBean.name} ,devId = ${deviceBean.devId} isInfraredSubDev ,or in successDeviceBeanMap !!")
        }
    }

    /**
     * Registers only once, because the provider is kept after the first call.
     */
    fun registerMqtt() {
        logi("register mqtt")
        if (mMqttProvider == null) {
            mMqttProvider = MqttProvider()
            mMqttProvider!!.registerMqttDeviceAdd(this)
        }
    }

    /**
     * For Bluetooth modes a new manager is created and replaces mBlueDeviceActiveManager. Other
     * modes use the map, so startActive must have run for that mode. The block gets an empty list
     * on error, and it is not called at all when no manager is found.
     */
    fun fetchDeviceWifiListByActiveMode(
        activeMode: ThingDeviceActiveModeEnum,
        uuid: String = "",
        wifiReqBean: WifiInfoRequestBean = WifiInfoRequestBean(),
        block: (List<ThingActiveWifiInfoBean>) -> Unit
    ) {
        // The mode is written onto the request before it is sent; the default argument gives each
        // call a fresh request bean.
        wifiReqBean.modeEnum = activeMode
        logd("start fetch wifi list for $activeMode")
        val wifiActiveManager =
            if (isBlueToothActive(activeMode)) {
                ThingActivatorCoreKit.getActiveManager().newThingActiveManager().also {
                    mBlueDeviceActiveManager = it
                }
            } else mIThingActiveMap[activeMode]

        if (wifiActiveManager == null) {
            loge("cannot find activator for: $activeMode")
            return
        }

        // An empty uuid leaves the request's own uuid unchanged.
        if (!TextUtils.isEmpty(uuid)) {
            wifiReqBean.uuid = uuid
        }
        wifiActiveManager.requestWifiList(wifiReqBean, object : IResultResponse<List<ThingActiveWifiInfoBean>> {
            override fun onError(errorCode: String?, errorMsg: String?) {
                loge("requestWifiList onError : $errorCode,$errorMsg")
                block.invoke(arrayListOf())
            }

            override fun onSuccess(result: List<ThingActiveWifiInfoBean>) {
                block.invoke(result)
            }

        })
    }

    /**
     * Adds tracking parameters, installs a listener that turns manager callbacks into this
     * ViewModel's flows and LiveData, and then hands the builder to a manager chosen by mode.
     */
    fun startActive(builder: ThingDeviceActiveBuilder) {
        logInfo("startActive ---- ,builder = $builder")
        // Returns before any state changes, so a null mode starts nothing.
        if (builder.activeModel == null) {
            logError("startActive, the ThingDeviceActiveBuilder#activeModel get null, skip.")
            return
        }
        if (builder.activeModel === ThingDeviceActiveModeEnum.SUB) {
            ThingActivatorEventPointsUploadKit.getInstance().manualSubActiveEntrance()
        }
        // Clears a pause left over from an earlier activation.
        if (_mActivePauseState.value != null) {
            _mActivePauseState.postValue(null)
        }
        // The tracker is stored under CFG_EXTENDS_LOG_PARAMS in the builder's extensions; entries
        // the caller already set are kept.
        val tracker: MutableMap<String, Any?> = LinkedHashMap()
        var extensions = builder.extensions
        if (extensions == null) {
            extensions = LinkedHashMap()
        }
        tracker["utm_rtid"] =
            ThingActivatorEventPointsUploadKit.getInstance().currentRtId
        tracker["activatorEntryType"] =
            ThingActivatorEventPointsUploadKit.getInstance().currentEntranceType

        tracker["link_mode"] = linkmode
        extensions.put("CFG_EXTENDS_LOG_PARAMS", tracker)
        builder.extensions = extensions

        // The listener captures the builder, so every callback reports builder.activeModel as the
        // mode.
        builder.listener = object : InnerActiveCallback() {
            override fun onActivatorStatePauseCallback(bean: ThingActivatorPauseStateBean?) {
                logd("onActivatorStatePauseCallback:$bean")
                if (bean != null) {
                    _mActivePauseState.postValue(bean)
                }
            }

            override fun onActiveSuccess(deviceBean: DeviceBean) {
                logInfo("success ---- ${deviceBean.name},nodeId = ${deviceBean.nodeId},devId = ${deviceBean.devId},mac = ${deviceBean.mac}")
                // Only the first SUB success is tracked, because the flag is never reset.
                if (builder.activeModel === ThingDeviceActiveModeEnum.SUB && !isSubActiveSuccess) {
                    isSubActiveSuccess = true
                    ThingActivatorEventPointsUploadKit.getInstance().manualSubActiveSuccess()
                }
                if (builder.activeModel === ThingDeviceActiveModeEnum.MATTER) {
                    ThingActivatorEventPointsUploadKit.getInstance()
                        .matterActiveStepTrack(1, "active", -1, -1, -1, null)
                }

                // A devId seen before gets no second connect or success event.
                if (successDeviceBeanMap.get(deviceBean.devId) != null) {
                    logi("${deviceBean.devId},${deviceBean.name} is already success !!")
                } else {
                    successDeviceBeanMap.put(deviceBean.devId, deviceBean)
                    // The Bluetooth connect result does not matter: both error and success go on
                    // to onDeviceActiveSuccess, so the success event waits for the connect
                    // callback.
                    ThingActivatorCoreKit.getBtConfig()
                        .doBTConnect(deviceBean, object : IbtConnectListener {
                            override fun error(code: String, msg: String) {
                                onDeviceActiveSuccess(builder.activeModel, deviceBean)
                            }

                            override fun success() {
                                onDeviceActiveSuccess(builder.activeModel, deviceBean)
                            }
                        })
                    // Posted right away, before the connect callback and the product info lookup
                    // finish.
                    _mActiveState.postValue(
                        Pair(
                            ThingDeviceActiveState.DEVICE_ACTIVE_SUCCESS,
                            null
                        )
                    )
                    _mActivePauseState.postValue(null)
                }
            }

            override fun onActiveError(errorBean: ThingDeviceActiveErrorBean) {
                logError("error ---- $errorBean")
                if (builder.activeModel == ThingDeviceActiveModeEnum.MATTER) {
                    ThingActivatorEventPointsUploadKit.getInstance().matterActiveStepTrack(0, "active", -1, -1, -1, errorBean.errCode)
                }
                // 114: activation was cancelled manually
                if (errorBean.errCode == "114") {
                    logError("is manual cancel,dont auto goNextDeviceActivate : id = ${errorBean.id}, activeModel = ${builder.activeModel}")
                    return
                } else if (errorBean.errCode == "207006"){
                    logError("is multmode double start error")
                    return
                } else {
                    // Any other code is sent both as a failure event and as an error state, and
                    // any pause is cleared.
                    viewModelScope.launch {
                        _mActiveFailureDevice.emit(errorBean)
                    }
                    _mActiveState.postValue(
                        Pair(
                            ThingDeviceActiveState.DEVICE_ACTIVE_ERROR,
                            errorBean
                        )
                    )
                    _mActivePauseState.postValue(null)
                }
            }

            override fun onActiveLimited(limitBean: ThingDeviceActiveLimitBean) {
                logWarn("limit ---- $limitBean")
                // The limit event carries the builder's mode, and activeState gets
                // DEVICE_ACTIVE_LIMIT with no bean.
                viewModelScope.launch {
                    _mActiveLimitedDevice.emit(Pair(builder.activeModel, limitBean))
                }
                _mActiveState.postValue(Pair(ThingDeviceActiveState.DEVICE_ACTIVE_LIMIT, null))
            }

            override fun onFind(devId: String) {
                _mActiveState.postValue(Pair(ThingDeviceActiveState.DEVICE_FIND, null))
            }

            override fun onBind(devId: String) {
                _mActiveState.postValue(Pair(ThingDeviceActiveState.DEVICE_BIND, null))
            }

            override fun onFinish() {
                _mActiveState.postValue(Pair(ThingDeviceActiveState.DEVICE_ACTIVE_FINISH, null))
            }

            override fun onDeviceAttestationFailed(deviceControllerPtr: Long, devicePtr: Long, errorCode: Int) {
                logWarn("onDeviceAttestationFailed : deviceControllerPtr = $deviceControllerPtr,devicePtr = $devicePtr,errorCode = $errorCode")
                _mActiveMatterAttenstationFailed.postValue(Triple(deviceControllerPtr, devicePtr, errorCode))
            }

            override fun onDeviceStateUpdate(stateEnum: ActiveStateEnum) {
                // Calls the empty base method in InnerActiveCallback, then maps the three
                // commissioning states to Matter states; other states post nothing.
                super.onDeviceStateUpdate(stateEnum)
                logi("onDeviceStateUpdate : stateEnum = ${stateEnum}")
                when (stateEnum) {
                    ActiveStateEnum.COMMISSION_STATE_NOCSIGNING -> {
                        _mActiveState.postValue(Pair(ThingDeviceActiveState.MATTER_NOCSIGNING, null))
                    }
                    ActiveStateEnum.COMMISSION_STATE_COMMISSION -> {
                        _mActiveState.postValue(Pair(ThingDeviceActiveState.MATTER_COMMISSION, null))
                    }
                    ActiveStateEnum.COMMISSION_STATE_ACTIVATING -> {
                        _mActiveState.postValue(Pair(ThingDeviceActiveState.MATTER_ACTIVATING, null))
                    }
                    else -> {
                    }
                }
            }
        }

        // SIGMESH_SUB and MULT_BLE keep one manager each: the first call starts it, and later
        // calls only resume it with this builder's meshSearchBeans. Example: a second SIGMESH_SUB
        // startActive goes to resumeActive, not startActive.
        if (isCurrentActiveMode(builder.activeModel, ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
            currentBlueToothActiveMode = builder.activeModel
            logInfo("sigmesh sub active")
            if (mSigMeshSubDeviceActiveManager == null) {
                mSigMeshSubDeviceActiveManager = ThingActivatorCoreKit.getActiveManager().newThingActiveManager()
                mSigMeshSubDeviceActiveManager?.startActive(builder)
            } else {
                resumeActive(
                    ThingDeviceActiveModeEnum.SIGMESH_SUB,
                    ThingResumeActiveBuilder(builder.meshSearchBeans),
                )
            }
        } else if (isCurrentActiveMode(builder.activeModel, ThingDeviceActiveModeEnum.MULT_BLE)) {
            currentBlueToothActiveMode = builder.activeModel
            if (mMultBleDeviceActiveManager == null) {
                mMultBleDeviceActiveManager = ThingActivatorCoreKit.getActiveManager().newThingActiveManager()
                mMultBleDeviceActiveManager?.startActive(builder)
            } else {
                resumeActive(
                    ThingDeviceActiveModeEnum.MULT_BLE,
                    ThingResumeActiveBuilder(builder.meshSearchBeans),
                )
            }
        } else if (isBlueToothActive(builder.activeModel)) {
            // Every other Bluetooth mode gets a new manager each time, and the reference to any
            // earlier one is replaced.
            currentBlueToothActiveMode = builder.activeModel
            logInfo("BlueToothActive: ${builder.uuid}")
            mBlueDeviceActiveManager = ThingActivatorCoreKit.getActiveManager().newThingActiveManager()
            mBlueDeviceActiveManager?.startActive(builder)
        } else {
            // BLE_WIFI_BATCH is not in the Bluetooth list, but it is still recorded as the current
            // mode and stored in the map below, which isMutilModeBatchActiving reads.
            if (builder.activeModel == ThingDeviceActiveModeEnum.BLE_WIFI_BATCH) {
                currentBlueToothActiveMode = ThingDeviceActiveModeEnum.BLE_WIFI_BATCH
            }
            logInfo("NOT BlueToothActive: ${builder.uuid}")
            val manager = ThingActivatorCoreKit.getActiveManager().newThingActiveManager()
            manager.startActive(builder)
            // Stored after starting so resume, cancel and wifi-list fetch can find it by mode.
            mIThingActiveMap[builder.activeModel] = manager
        }
    }

    /**
     * If the device was last seen more than 60 seconds ago, it runs a 25-second single-BLE scan
     * and starts activation only when that scan reports the same uniqueId again. Example: last
     * seen 90 s ago, so it rescans; last seen 30 s ago, so startActive runs at once.
     */
    fun startActiveDoubleCheck(
        builder: ThingDeviceActiveBuilder,
        displayActiveBean: ThingDisplayActiveBean
    ) {
        val isNeedDoubleCheck =
            (System.currentTimeMillis() - displayActiveBean.lastFindTime) > 60 * 1000
        if (isNeedDoubleCheck) {
            logDebug("startActiveDoubleCheck ------ , $displayActiveBean")
            // Captured by the callback so activation starts at most once during this rescan.
            var isFindThisDevice = false
            mDoubleCheckScanKey = ThingActivatorCoreKit.getScanDeviceManager()
                .startBlueToothDeviceSearch(
                    25 * 1000L,
                    arrayListOf(ScanType.SINGLE),
                    object : ThingActivatorScanCallback {
                        override fun deviceFound(deviceBean: ThingActivatorScanDeviceBean) {
                            logDebug("---------  deviceFound:$deviceBean")
                        }

                        override fun deviceUpdate(deviceBean: ThingActivatorScanDeviceBean) {}
                        // Only repeat reports can trigger activation; deviceFound only logs. A
                        // repeat of any other device is posted as a double-check device.
                        override fun deviceRepeat(deviceBean: ThingActivatorScanDeviceBean) {
                            if (TextUtils.equals(
                                    builder.thingActivatorScanDeviceBean.uniqueId,
                                    deviceBean.uniqueId
                                )
                                && !isFindThisDevice
                            ) {
                                isFindThisDevice = true
                                startActive(builder)
                            } else {
                                _mDoubleCheckDevice.postValue(deviceBean.uniqueId)
                            }
                        }

                        override fun scanFailure(failureBean: ThingActivatorScanFailureBean) {
                            logDebug("---------  scanFailure:$failureBean")
                        }

                        override fun scanFinish() {
                            logDebug("-------scanFinish------")
                            mDoubleCheckScanKey
                            // If the scan ends without a match, a failure with code
                            // device_double_scan_check_failure is emitted and marked as not
                            // retryable.
                            if (!isFindThisDevice) {
                                viewModelScope.launch {
                                    _mActiveFailureDevice.emit(
                                        ThingDeviceActiveErrorBean().apply {
                                            id = displayActiveBean.uniqueId
                                            mode = builder.activeModel
                                            errCode = "device_double_scan_check_failure"
                                            isCanRetry = false
                                        }
                                    )
                                }
                            }
                        }

                    }
                )
        } else {
            logDebug("doublecheck ---- startActive")
            startActive(builder)
        }
    }

    /**
     * Saves the mode filter used by deviceFound and keeps the scan key for stopScan. An EZ scan
     * type also marks EZ as started and registers MQTT. START_SCAN is posted after the scan call
     * returns.
     */
    fun startScan(
        scanBuilder: ThingActivatorScanBuilder,
        searchSupportTypeList: List<ThingDeviceActiveModeEnum> = listOf()
    ) {
        logDebug("startScan::scanBuilder=$scanBuilder,searchSupportTypeList=$searchSupportTypeList")
        mSearchSupportTypeList = searchSupportTypeList
        scanKey = ThingActivatorCoreKit.getScanDeviceManager()
            .startScan(scanBuilder, mScanDeviceCallback)
        if (scanBuilder.scanTypeList.contains(ThingActivatorScanType.EZ)) {
            isStartEZScan = true
            registerMqtt()
        }
        _mScanState.postValue(ScanState.START_SCAN)
    }

    fun stopScan() {
        ThingActivatorCoreKit.getScanDeviceManager().stopScan(scanKey)
    }

    /**
     * Uses the same routing as startActive. A map manager is resumed only if it implements
     * IDeviceActiveResumeExt; otherwise nothing happens.
     */
    fun resumeActive(
        activeMode: ThingDeviceActiveModeEnum,
        resumeActiveBuilder: ThingResumeActiveBuilder
    ) {
        logInfo("resumeActive --- activeMode:$activeMode")
        if (isCurrentActiveMode(activeMode, ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
            mSigMeshSubDeviceActiveManager?.resumeActive(resumeActiveBuilder)
        } else if (isCurrentActiveMode(activeMode, ThingDeviceActiveModeEnum.MULT_BLE)) {
            mMultBleDeviceActiveManager?.resumeActive(resumeActiveBuilder)
        } else if (isBlueToothActive(activeMode)) {
            mBlueDeviceActiveManager?.resumeActive(resumeActiveBuilder)
        } else {
            (mIThingActiveMap[activeMode] as? IDeviceActiveResumeExt)?.resumeActive(resumeActiveBuilder)
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. Only the map branch removes its manager.
     * The SIGMESH_SUB and MULT_BLE slots keep theirs, so their next startActive resumes instead of
     * starting fresh.
     */
    fun cancelActive(activeMode: ThingDeviceActiveModeEnum) {
        logDebug("cancelActive ----- , activeMode = $activeMode,${mIThingActiveMap.size}")
        _mActivePauseState.value = null
        if (isCurrentActiveMode(activeMode, ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
            mSigMeshSubDeviceActiveManager?.stopActive()
        } else if (isCurrentActiveMode(activeMode, ThingDeviceActiveModeEnum.MULT_BLE)) {
            mMultBleDeviceActiveManager?.stopActive()
        } else if (isBlueToothActive(activeMode)) {
            mBlueDeviceActiveManager?.stopActive()
        } else {
            mIThingActiveMap.remove(activeMode)?.stopActive()
        }
    }

    /**
     * Stops one device by uid. SIGMESH_SUB only logs. The other branches act only when the manager
     * implements IDeviceActiveStopExt, and the map entry is kept.
     */
    fun cancelActive(activeMode: ThingDeviceActiveModeEnum, uid: String) {
        logDebug("cancelActive ----- , activeMode = $activeMode,uid:$uid")
        _mActivePauseState.value = null
        if (isCurrentActiveMode(activeMode, ThingDeviceActiveModeEnum.SIGMESH_SUB)) {
            logError("sigmesh cannot canel single device !!")
        } else if (isCurrentActiveMode(activeMode, ThingDeviceActiveModeEnum.MULT_BLE)) {
            (mMultBleDeviceActiveManager as? IDeviceActiveStopExt)?.stop(uid)
        } else if (isBlueToothActive(activeMode)) {
            (mBlueDeviceActiveManager as? IDeviceActiveStopExt)?.stop(uid)
        } else {
            (mIThingActiveMap[activeMode] as? IDeviceActiveStopExt)?.stop(uid)
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Stops and releases every manager and unregisters MQTT; the dedicated slots are nulled, so
     * the next SIGMESH_SUB or MULT_BLE startActive starts again.
     */
    fun cancelAllActive() {
        logInfo("cancelAllActive---- $mIThingActiveMap")
        mMqttProvider?.apply { this.unregisterMqttDeviceAdd() }
        mBlueDeviceActiveManager?.stopActive()
        mBlueDeviceActiveManager = null
        mMultBleDeviceActiveManager?.stopActive()
        mMultBleDeviceActiveManager = null
        mSigMeshSubDeviceActiveManager?.stopActive()
        mSigMeshSubDeviceActiveManager = null
        // The early return only skips the map work; the dedicated slots above are already
        // released.
        if (mIThingActiveMap.isEmpty()) {
            return
        }
        mIThingActiveMap.values.forEach { it.stopActive() }
        mIThingActiveMap.clear()
    }

    /**
     * A null mode is not in the list, so it returns false.
     */
    private fun isBlueToothActive(mode: ThingDeviceActiveModeEnum?): Boolean {
        return mBlueToothActiveModeList.contains(mode)
    }

    private fun isCurrentActiveMode(mode: ThingDeviceActiveModeEnum?, value: ThingDeviceActiveModeEnum): Boolean {
        return mode == value
    }

    /**
     * Looks up extra product info in a coroutine and emits the success only after that lookup
     * returns.
     */
    private fun onDeviceActiveSuccess(
        activeMode: ThingDeviceActiveModeEnum?,
        deviceBean: DeviceBean
    ) {
        viewModelScope.launch {
            val moreInfoBean = productMoreInfoGetter.getProductMoreInfo(deviceBean, linkmode)
            logd("onDeviceActiveSuccess ----- ")
            _mActiveSucceedDevice.emit(Triple(activeMode, deviceBean, moreInfoBean))
        }

    }

    /**
     * Gives empty bodies for every listener method so the listener in startActive overrides only
     * the ones it needs.
     */
    open class InnerActiveCallback : IThingMeshDeviceActiveListener,
        IThingDeviceStatePauseActiveListener,
        IThingMatterThirdPartDeviceActiveExt {
        override fun onDeviceAttestationFailed(
            deviceControllerPtr: Long,
            devicePtr: Long,
            errorCode: Int
        ) {
        }

        override fun onActiveSuccess(deviceBean: DeviceBean) {
        }

        override fun onActiveError(errorBean: ThingDeviceActiveErrorBean) {

        }

        override fun onBind(devId: String) {

        }

        override fun onFind(devId: String) {

        }

        override fun onActiveLimited(limitBean: ThingDeviceActiveLimitBean) {

        }

        override fun onFinish() {

        }

        override fun onActivatorStatePauseCallback(bean: ThingActivatorPauseStateBean?) {

        }

        override fun onDeviceStateUpdate(stateEnum: ActiveStateEnum) {

        }
    }

    fun getCurrentBlueActiveMode(): ThingDeviceActiveModeEnum? {
        return currentBlueToothActiveMode
    }

    /**
     * True from the first MULT_BLE startActive until cancelAllActive; cancelActive does not clear
     * the slot.
     */
    fun isMutilBleBatchActiving(): Boolean {
        return mMultBleDeviceActiveManager != null
    }

    /**
     * True while the map holds a BLE_WIFI_BATCH manager, until cancelActive for that mode or
     * cancelAllActive removes it.
     */
    fun isMutilModeBatchActiving(): Boolean {
        return (mIThingActiveMap.get(ThingDeviceActiveModeEnum.BLE_WIFI_BATCH) != null)
    }

    /**
     * Called by the screen; emits in a coroutine because the flow's emit is a suspend function.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModelScope.launch {
            _mActivityResult.emit(
                Triple(requestCode, resultCode, data)
            )
        }
    }
}
