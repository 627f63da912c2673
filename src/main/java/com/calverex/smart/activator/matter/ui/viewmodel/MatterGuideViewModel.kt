/*
 * Runs the Matter pairing guide: it tracks whether Wi-Fi, Bluetooth and location are usable,
 * starts a device connection from a setup payload, and turns the connection result into a
 * device-type string for the next screen. connect() registers a callback whose onFound sets the
 * isThingDevice and isNeedShowWifi flags and whose onConnected stores connectResult and calls
 * discoverLogic. discoverLogic waits while a Wi-Fi choice is needed but isWifiShowed is still
 * false, so the flow resumes only when that flag is set and discoverLogic is called again. It then
 * either asks for a Thread gateway or calls goNextStep, which fetches a token before posting the
 * type on nextStep. Failures go out as short string codes on errorState.
 */
package com.calverex.smart.activator.matter.ui.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calverex.sdk.matter.activator.SetupPayload
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.matter.ui.R
import com.calverex.smart.activator.matter.ui.adapter.PermissionDisplayInfo
import com.calverex.smart.activator.ui.kit.enums.HardwareModuleState
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import com.calverex.smart.activator.ui.kit.utils.AutoScanActivatorHelper
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.activator.ui.kit.utils.hkLogi
import com.calverex.smart.activator.ui.kit.utils.hkLoge
import com.calverex.smart.activator.ui.kit.utils.showThreadGatewayList
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder
import com.calverex.smart.sdk.bean.ConnectResult
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.WiFiScanResult
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Implementing HardwareModuleStateListener lets module state changes arrive through
 * onHardwareModuleStateChanged, which keeps the three permission flags and the published list in
 * step.
 */
class MatterGuideViewModel(application: Application) : AndroidViewModel(application),
        HardwareModuleStateListener {

    var isFromQrCode: Boolean = true

    /**
     * 60 * 1000 ms, so one minute, passed as the timeout of every connectDevice call.
     */
    private val PAIR_TIMEOUT: Long = 60 * 1000

    private val TAG = "MatterGuideViewModel"

    /**
     * replay = 5 lets a collector that subscribes late still receive up to the last five
     * permission lists.
     */
    private val _permissionState: MutableSharedFlow<List<PermissionDisplayInfo>> = MutableSharedFlow(
        replay = 5
    )
    val permissionState: MutableSharedFlow<List<PermissionDisplayInfo>> = _permissionState

    /**
     * replay = 1 gives a late collector the most recent error code, for example "getToken",
     * "startDiscover" or "cancel".
     */
    private val _errorState: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)
    val errorState: MutableSharedFlow<String> = _errorState

    /**
     * Receives matterDeviceType only after createToken succeeds, so token is already set when an
     * observer reacts.
     */
    private val _nextStep: MutableLiveData<String> = MutableLiveData()

    val nextStep: MutableLiveData<String> = _nextStep

    /**
     * These flags hold the last known availability; onHardwareModuleStateChanged compares against
     * them so an unchanged state emits nothing.
     */
    var isBlueToothPermissionGrant: Boolean = false

    var isWifiPermissionGrant: Boolean = false

    var isLocationPermissionGrant: Boolean = false

    /**
     * Posted true when a BLE Thread device reports no gateway id, so a gateway has to be picked
     * through showGatewayList.
     */
    private var _checkThreadGateway = MutableLiveData<Boolean>()

     val checkThreadGateway: MutableLiveData<Boolean> = _checkThreadGateway

     /**
      * The pair is (true, filtered list) for a Thing Wi-Fi device, or (false, null) for a device
      * that is not a Thing device.
      */
     private var _showWifi = MutableLiveData<Pair<Boolean, MutableList<WiFiScanResult>?>>()

     val showWifiLiveData: MutableLiveData<Pair<Boolean, MutableList<WiFiScanResult>?>> = _showWifi

     /**
      * Posted true as soon as onFound fires, including for ON_NETWORK devices.
      */
     private var _stateUpdate = MutableLiveData<Boolean>()
     val stateUpdate: MutableLiveData<Boolean> = _stateUpdate


    var token: String? = null

    var matterDeviceType: String? = null

    var gwId: String? = null

    var ssid: String? = null

    var pwd: String? = null

    var deviceName: String? = null

    var matterQrCodeBean: SetupPayload? = null

    var connectResult: ConnectResult? = null

    /**
     * Gate read by discoverLogic: while isNeedShowWifi is true and this is false, classification
     * does not run.
     */
    var isWifiShowed = false

    var isThirdPartyShared = false

    var sourceFrom: String? = null

    var isNeedShowWifi:Boolean = false

    var isThingDevice:Boolean = true

    /**
     * Requests a token for the current space id; on error it emits "getToken" and successCallback
     * is never run, so nextStep is not posted.
     */
    private fun createToken(successCallback: () -> Unit) {
        ThingActivatorCoreKit.getCommonBizOpt()
            .getTokenByRelation(
                SDKOperateManager.getSpaceId(),
                object : IResultResponse<String> {
                    override fun onError(code: String?, error: String?) {
                        sendErrorInfo("getToken")
                    }

                    override fun onSuccess(result: String) {
                        token = result
                        successCallback.invoke()
                    }

                }
            )
    }

    private fun goNextStep() {
        logi("step --- goNextStep", TAG)
        createToken {
            _nextStep.postValue(matterDeviceType)
        }
    }

     /**
      * Lists only the modules that are not available, in the order Wi-Fi (102), Bluetooth (101),
      * location (100); when all three are granted an empty list is emitted. emit suspends, hence
      * the coroutine launch.
      */
     private fun sendPermissionChanged() {
        val list = mutableListOf<PermissionDisplayInfo>()

        if (!isWifiPermissionGrant) {
            list.add(
                PermissionDisplayInfo(
                    102,
                    R.string.thing_activator_open_wifi_text,
                    R.string.activator_open_wifi_desc
                )
            )
        }

        if (!isBlueToothPermissionGrant) {
            list.add(
                PermissionDisplayInfo(
                    101,
                    R.string.thing_activator_open_bluetooth_text,
                    R.string.activator_open_bluetooth_desc
                )
            )
        }

        if (!isLocationPermissionGrant) {
            list.add(
                PermissionDisplayInfo(
                    100,
                    R.string.thing_permission_manager_location_title,
                    R.string.activator_open_location_desc
                )
            )
        }

        viewModelScope.launch {
            _permissionState.emit(list)
        }

    }

    /**
     * Reads the current state of all three modules, not only changes, and always emits a fresh
     * list, even when nothing changed.
     */
    fun checkPermissonState(context: Context) {
        isBlueToothPermissionGrant =
            AutoScanActivatorHelper.obtainBluetoothState(context) is HardwareModuleState.Available
        isWifiPermissionGrant =
            AutoScanActivatorHelper.obtainWifiState(context) is HardwareModuleState.Available
        isLocationPermissionGrant =
            AutoScanActivatorHelper.obtainLocationState(context) is HardwareModuleState.Available
        sendPermissionChanged()
    }

    fun connect() {
        hkLogi("step ---- connect ")
        // Without a setup payload no connection is started and no error code is emitted, only a
        // log line.
        if (matterQrCodeBean == null) {
            hkLoge("setUpPayload is null")
            return
        }
        val ipc = ThingActivatorCoreKit.getMatterOperateManager()
        val connectDeviceBuilder = ConnectDeviceBuilder()
        connectDeviceBuilder.spaceId = SDKOperateManager.getSpaceId()
        connectDeviceBuilder.setupPayload = matterQrCodeBean!!
        connectDeviceBuilder.timeout = PAIR_TIMEOUT
        connectDeviceBuilder.connectCallback = object : IThingConnectDeviceCallback {
            override fun onFound(isThingMatter: Boolean, deviceType: MatterDeviceTypeEnum?) {
                hkLogi("discoverDevice onFound: isThingMatter = $isThingMatter , deviceType = $deviceType")
                _stateUpdate.postValue(true)
                // ON_NETWORK devices leave isThingDevice and isNeedShowWifi unchanged, so no Wi-Fi
                // choice is forced for them.
                if (deviceType == MatterDeviceTypeEnum.ON_NETWORK) {
                    return
                }
                if(isThingMatter){
                    isThingDevice = true
                    if(deviceType == MatterDeviceTypeEnum.WIFI){
                        isNeedShowWifi = true
                    }
                }else{
                    isThingDevice = false
                    isNeedShowWifi = true
                    _showWifi.postValue(Pair(false,null))
                }

            }

            // A null code falls back to "startDiscover".
            override fun onError(code: String?, error: String?) {
                sendErrorInfo(code ?: "startDiscover")
            }

            override fun onConnected(result: ConnectResult?) {
                // A null result or missing discoveryType ends here without an error emission, so
                // the guide receives neither nextStep nor errorState.
                if (result == null || result.discoveryType == null) {
                    loge("onDiscovered discoveryResult == null !!!", TAG)
                    return
                }

                logi("onConnected: -- $result", TAG)
                connectResult = result
                // ON_NETWORK results skip the Wi-Fi list and go straight to classification.
                if (result.typeEnum == MatterDeviceTypeEnum.ON_NETWORK) {
                    discoverLogic()
                    return
                }

                logi("--- onMatterDeviceAvailableWiFiList : ${result.wiFiScanResultList}")
                // 只保留有名称的 Wifi
                val wifiLists = result.wiFiScanResultList.filter { value -> !TextUtils.isEmpty(value.ssid) }.toMutableList()
                // Only a Thing device found over Wi-Fi gets the scan list, and that list may be
                // empty if every entry lacked an ssid.
                if (isThingDevice && isNeedShowWifi) {
                    logi("--- onMatterDeviceAvailableWiFiList : $wifiLists")
                    _showWifi.postValue(Pair(true, wifiLists))
                }
                // If the Wi-Fi list was just posted and isWifiShowed is still false, this call
                // returns at the gate and does nothing yet.
                discoverLogic()
            }
        }

        ipc.connectDevice(connectDeviceBuilder)
    }


    fun discoverLogic() {
        hkLogi("discoverLogic")
        if (connectResult == null) {
            hkLoge("discoverResult == null !!!")
            return
        }

        val discoverResult = connectResult!!

        // Example: a non-Thing device sets isNeedShowWifi to true in onFound, so until
        // isWifiShowed becomes true every call stops here.
        if(isNeedShowWifi && !isWifiShowed){
            hkLogi("current isWifiShow = $isWifiShowed")
            return
        }

        // BLE with THREAD gives threadSub, or a gateway request when gwId is empty. BLE with any
        // other type gives matterWifi. MDNS gives threadSubShare, matterWifiShare or threadGateway
        // depending on typeEnum. Any other discovery type emits "startDiscover".
        when (discoverResult.discoveryType) {
            ConnectResult.DiscoveryType.BLE -> {
                if (discoverResult.typeEnum == MatterDeviceTypeEnum.THREAD) {
                    // 如果是Thread子设备，需要判断是否需要显示一下网关列表
                    logi("discover --- is Thread sub type ", TAG)
                    if (TextUtils.isEmpty(discoverResult.gwId)) {
                        _checkThreadGateway.postValue(true)
                        return
                    } else {
                        matterDeviceType = "threadSub"
                        goNextStep()
                        return
                    }
                } else {
                    logi("discover --- is matterWifi type ", TAG)
                    matterDeviceType = "matterWifi"
                    goNextStep()
                    return
                }
            }

            ConnectResult.DiscoveryType.MDNS -> {
                if (discoverResult.typeEnum == MatterDeviceTypeEnum.THREAD) {
                    // 第三方分享的设备
                    logi("discover share --- is Thread sub type ", TAG)
                    matterDeviceType = "threadSubShare"
                } else if (discoverResult.typeEnum == MatterDeviceTypeEnum.WIFI){
                    logi("discover share --- is matterWifi type ", TAG)
                    matterDeviceType = "matterWifiShare"
                } else {
                    logi("discover --- is Thread gateway type ", TAG)
                    matterDeviceType = "threadGateway"
                }

                goNextStep()
            }

            else -> {
                sendErrorInfo("startDiscover")
            }
        }
    }


    /**
     * Returns true only when the id is non-empty, a DeviceBean exists for it, and that bean
     * reports isThreadGwDev. An unknown id returns false.
     */
    fun isLocalOnlineMatterGateway(gwId: String?): Boolean {
        if (TextUtils.isEmpty(gwId)) return false
        val bean: DeviceBean? = SDKOperateManager.getDeviceBean(gwId!!)
        bean?.let {
            return it.isThreadGwDev
        }
        return false
    }

    /**
     * The module ids 101, 102 and 100 match those used in sendPermissionChanged. A list is
     * re-emitted only when the module's usability actually flips.
     */
    override fun onHardwareModuleStateChanged(state: HardwareModuleState) {
        val moduleType = state.moduleType
        val usable = state is HardwareModuleState.Available
        logd(
            "onHardwareModuleStateChanged : moduleType = $moduleType , isGrant = $usable",
            TAG
        )
        // Wifi 或蓝牙权限变更
        if (state.moduleType == 101 && isBlueToothPermissionGrant != usable) {
            isBlueToothPermissionGrant = usable
            sendPermissionChanged()
        } else if (state.moduleType == 102 && isWifiPermissionGrant != usable) {
            isWifiPermissionGrant = usable
            sendPermissionChanged()
        } else if (state.moduleType == 100 && isLocationPermissionGrant != usable) {
            isLocationPermissionGrant = usable
            sendPermissionChanged()
        }
    }


    /**
     * Each call launches its own emission; with replay = 1 only the latest code is replayed to new
     * collectors.
     */
    fun sendErrorInfo(errorCode: String) {
        loge("errorcode = $errorCode", TAG)
        viewModelScope.launch {
            _errorState.emit(errorCode)
        }
    }


    /**
     * matterDeviceType is set to threadSub before the list opens. A chosen gateway id goes into
     * gwId and then through the token step. A failure passes its message, or an empty string when
     * it is null, and dismissal emits "cancel".
     */
    fun showGatewayList(context: Context) {
        logi("step ---- showGatewayList", TAG)
        matterDeviceType = "threadSub"
        showThreadGatewayList(
            context,
            {
                gwId = it
                goNextStep()
            },
            {
                sendErrorInfo(it ?: "")
            },
            {
                sendErrorInfo("cancel")
            }
        )
    }

    /**
     * Cancels the activation through the Matter operate manager. The flags and connectResult held
     * here are left as they are.
     */
    fun stopAllAction() {
        logi("step ---- stopAllAction")
        ThingActivatorCoreKit.getMatterOperateManager().cancelActivator()
    }

}
