/*
 * Drives an automatic device-discovery screen. It gathers Bluetooth, Wi-Fi and location module
 * states, builds a scan request from the supported scan types, runs the scan through the activator
 * core kit and turns the results into menu and UI beans. Module states arrive from the state
 * listener or from direct probes and pass through dispatchHardwareModuleUIState, which drops
 * repeats using the mHardwareStates cache and moves searchingState toward Start. startScan clears
 * the token and fills the shared builder, possibly after an asynchronous token fetch, and only
 * then starts the scan; the scan callback appends unique devices to mScanDeviceList and posts
 * search states. When a device is chosen, dispatchActivatorNavigation decides whether a gateway is
 * needed, may show gateway dialogs, then routes to the result page and stops scanning. initialize
 * seeds the state cache and registers listeners, and onCleared undoes that registration.
 */
package com.calverex.smart.activator.home.entrance.autoscan.viewmodel

import com.calverex.smart.activator.home.entrance.LocationResultDispatcher
import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.listener.IResultResponse
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.home.entrance.autoscan.bean.AutoScanMenuItemBean
import com.calverex.smart.activator.home.entrance.autoscan.enums.AutoSearchState
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanBleFailureUIBean
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanErrorItemUIBean
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanFooterBean
import com.calverex.smart.activator.home.entrance.autoscan.items.AutoScanTabBean
import com.calverex.smart.activator.home.entrance.autoscan.items.SearchingTitleBean
import com.calverex.smart.activator.home.entrance.livedata.AutoScanLiveData
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean
import com.calverex.smart.activator.ui.kit.constant.blueScanDefaultTypeList
import com.calverex.smart.activator.ui.kit.data.dataFetch.DataFetchManager
import com.calverex.smart.activator.ui.kit.dialog.BottomChooseGatewayDialog
import com.calverex.smart.activator.ui.kit.enums.HardwareModuleState
import com.calverex.smart.activator.ui.kit.eventbus.model.StopAutoScanEventModel
import com.calverex.smart.activator.ui.kit.inter.StopAutoScanBehaviorEvent
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import com.calverex.smart.activator.ui.kit.monitor.HardwareModuleStateManager
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.activator.ui.kit.utils.ActivatorStateFromConstant
import com.calverex.smart.activator.ui.kit.utils.AutoScanActivatorHelper
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.stencil.bean.location.LocationComplianceBean
import com.calverex.stencil.location.LocationService
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair
import kotlin.Triple

/**
 * Holds all scan state for one screen lifetime. After initialize it also listens on the SDK event
 * bus, so a StopAutoScanEventModel stops scanning and clears the results.
 */
internal class AutoScanViewModel(app: Application) : AndroidViewModel(app),
    StopAutoScanBehaviorEvent {

    companion object {

        /**
         * Scan timeout handed to the builder in startScan: 120 * 1000 = 120000 ms, which is two
         * minutes.
         */
        private const val DEFAULT_SCAN_TIMEOUT = 120 * 1000L

        /**
         * Font asset name given to every menu item that draws its icons from unicode glyphs.
         */
        private const val ICON_FONT = "iconfont.ttf"

        private const val TAG = "AutoScanV2ViewModel"

        /**
         * Stores a location in the base SDK after rounding each coordinate with
         * preciseDecimalPoints. The parameters arrive as (longitude, latitude), but setLatAndLong
         * receives latitude first, so callers must keep this method's longitude-first order.
         */
        @JvmStatic
        fun setLocationLatLong(longitude: Double, latitude: Double) {
                ThingBaseSdk.setLatAndLong(
                    LocationComplianceBean.preciseDecimalPoints(latitude).toString(),
                    LocationComplianceBean.preciseDecimalPoints(longitude).toString()
                )
        }
    }

    /**
     * Carries Bluetooth states from dispatchHardwareModuleUIState and, once during initialize, the
     * location state, so observers receive values of both module types through this one stream.
     */
    private val _hardwareModuleState = MutableLiveData<HardwareModuleState>()
    val hardwareModuleState: LiveData<HardwareModuleState> = _hardwareModuleState

    // Monitor hardware states, e.g, bluetooth, wlan, location services
    private val mHardwareModuleStateListener = object : HardwareModuleStateListener {

        // Every change reported by HardwareModuleStateManager goes through the same de-duplicating
        // dispatcher as the direct probes, so a repeated identical state is ignored.
        override fun onHardwareModuleStateChanged(state: HardwareModuleState) {
            logi("dispatchModuleState, module: ${state.moduleType}, state: $state", TAG)
            dispatchHardwareModuleUIState(state)
        }
    }

    /**
     * Set by stopBeforeGoActivator once navigation to activation has happened; read through
     * isActivatorBehaved and cleared only by resetActivatorBehaved.
     */
    private var isAlreadyActivate = false

    // 自动配网的定位更新回调仅需调用一次
    private val firstLocationRefresh = AtomicBoolean(true)

    //记录模块硬件状态
    private val mHardwareStates = ConcurrentHashMap<Int, HardwareModuleState>()

    /**
     * Set from the argument of startScan and switched to false once a second distinct device is
     * found.
     */
    private var needAnimationOfDevResult = true

    /**
     * Current search phase. Every update goes through notifyAutoScanState with postValue, so value
     * can lag behind the latest posted state until the main thread applies it.
     */
    private val _searchingState = MutableLiveData<AutoSearchState>()
    val searchingState: LiveData<AutoSearchState> = _searchingState

    private var _autoScanTipViewVisibleLiveData = MutableLiveData<Boolean>()
    val autoScanTipViewVisibleLiveData: MutableLiveData<Boolean> = _autoScanTipViewVisibleLiveData

    /**
     * Wi-Fi SSID used for EZ-related scanning, set in initialize and on Available WLAN states;
     * while it is empty, fillingScanTypes adds none of the Wi-Fi scan types.
     */
    private var mSsid: String = ""

    /**
     * Wi-Fi password paired with mSsid; EZ is added to the scan types only when both are
     * non-empty.
     */
    private var mPwd: String = ""

    /**
     * Pairing token. startScan and stopScan clear it, fillingScanTypes fetches it again when it is
     * empty, and it is passed to the result page and to resetDeviceList.
     */
    internal var mToken: String = ""

    /**
     * Name of the single gateway seen in initialize, kept even when that gateway is offline;
     * getGwMenuItem uses it in state 4 when the live gateway bean has no name.
     */
    private var mGwName: String = ""

    /**
     * Handle returned by the scan manager's startScan and needed to stop all or part of the scan;
     * null until the first scan starts.
     */
    private var mThingActivatorScanKey: ThingActivatorScanKey? = null

    /**
     * One builder is reused for every scan, so values set by an earlier fillingScanTypes call
     * (gateway id, SSID, id lists) remain unless they are overwritten.
     */
    internal val mThingActivatorScanBuilder = ThingActivatorScanBuilder()

    /**
     * Distinct devices found in the current session, unique by uniqueId. stopBeforeGoActivator and
     * onCleared clear it, but stopScan does not.
     */
    private var mScanDeviceList: MutableList<ThingActivatorScanDeviceBean> = mutableListOf()

    /**
     * Activation-limit details parsed from scan failures, keyed by device uuid, with insertion
     * order kept by the linked map. goActivateDevice sends the entries that match the chosen
     * devices to the result page.
     */
    private var mScanActiveLimitDeviceList: MutableMap<String, ThingDeviceActiveLimitBean> =
        linkedMapOf()

    // 数据轨迹

    private var isFirstDataTrack = true

    /**
     * Menu list returned by the previous getMenuItemList call. stateChangeTrack compares against
     * it to detect Wi-Fi and Bluetooth items appearing or disappearing.
     */
    private var cacheAutoScanDisplayList = emptyList<AutoScanMenuItemBean>()

    // 是否支持蓝牙模版发现
    private val mSupportBleTemplate: Boolean by lazy { false }

    // 扫描回调
    // 没有自管理，需要手动置空
    private var mDefaultScanCallback: ThingActivatorScanCallback? =
        object : ThingActivatorScanCallback {
            // Accepts a newly discovered device. It first copies the auto-scan Wi-Fi password to
            // the general password key for EZ devices, then drops a uniqueId that is already
            // listed. While the list is still empty the result exposure is uploaded; otherwise the
            // animation flag is cleared. Both steps run before third-party Matter devices are
            // rejected.
            override fun deviceFound(deviceBean: ThingActivatorScanDeviceBean) {
                val ssid = Wifi.getCurrentSsid()
                val pass =
                    ThingSecurityPreferenceGlobalUtil.getString("THING_AUTOSCAN_WIFI_PASSWD$ssid")
                // The copy happens only for devices found by EZ, and only when both the current
                // SSID and its auto-scan password are non-empty, so the general key then holds the
                // password used for auto scan.
                if (deviceBean.scanDeviceTypeList.contains(ThingActivatorScanType.EZ) && !TextUtils.isEmpty(
                        ssid
                    ) && !TextUtils.isEmpty(pass)
                ) {
                    ThingSecurityPreferenceGlobalUtil.set("THING_WIFI_PASSWD$ssid", pass)
                }

                logi("deviceFound, name: ${deviceBean.name}", TAG)

                // Filter repeat targets
                for (bean in mScanDeviceList) {
                    if (bean.uniqueId == deviceBean.uniqueId) {
                        return
                    }
                }
                if (mScanDeviceList.isNotEmpty()) {
                    needAnimationOfDevResult = false
                } else {
                    ThingActivatorEventPointsUploadKit.getInstance().exposeAutoScanResult()
                }
                logi(
                    "deviceFound, after filter repeat targets, the name is: ${deviceBean.name}",
                    TAG
                )

                // A device carrying Matter extra data is treated as third party when isThingMatter
                // reports false; it is not added and no state is posted for it.
                if (deviceBean.matterInfoExtra != null && !deviceBean.isThingMatter()!!) {
                    logw("current device is third matter device !!", TAG)
                    return
                }

                // Success carries the newly added device, so the screen can react to each device
                // individually.
                mScanDeviceList.add(deviceBean)
                notifyAutoScanState(AutoSearchState.Success(deviceBean))
            }

            // Replaces the stored entry that has the same uniqueId with the updated bean. An
            // update for a device that is not in the list is ignored, so an update never adds a
            // device.
            override fun deviceUpdate(deviceBean: ThingActivatorScanDeviceBean) {
                logi("deviceUpdate, update info: $deviceBean", TAG)
                val ssid = Wifi.getCurrentSsid()
                val pass =
                    ThingSecurityPreferenceGlobalUtil.getString("THING_AUTOSCAN_WIFI_PASSWD$ssid")
                if (deviceBean.scanDeviceTypeList.contains(ThingActivatorScanType.EZ) && !TextUtils.isEmpty(
                        ssid
                    ) && !TextUtils.isEmpty(pass)
                ) {
                    ThingSecurityPreferenceGlobalUtil.set("THING_WIFI_PASSWD$ssid", pass)
                }
                val size = mScanDeviceList.size
                for (i in 0 until size) {
                    if (mScanDeviceList[i].uniqueId == deviceBean.uniqueId) {
                        val tempBean = deviceBean
                        // When BLE_WIRED is among the supported modes, the list is narrowed to
                        // BLE_WIRED alone; for example, [BLE_WIFI, BLE_WIRED] becomes [BLE_WIRED].
                        // tempBean is the same object as deviceBean, so the incoming bean itself
                        // is modified.
                        if (deviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.BLE_WIRED)) {
                            logi(
                                "deviceUpdate," + "${deviceBean.supprotActivatorTypeList} " +
                                        "device contains BLE_WIRED, remove other types",
                                TAG
                            )
                            tempBean.supprotActivatorTypeList = arrayListOf(ThingDeviceActiveModeEnum.BLE_WIRED)
                        }
                        logi(
                            "deviceUpdate, update device info: ${deviceBean.supprotActivatorTypeList}",
                            TAG
                        )
                        mScanDeviceList[i] = tempBean
                    }
                }
            }

            // Handles a failure report in two independent steps. A sub-device over-limit code
            // posts Failure(120), and a non-empty errorMsg is parsed as a JSON activation-limit
            // bean. A bean with a uuid is recorded in the limit map. If that device was not listed
            // yet, a minimal device is built from its uuid, name and icon and posted as Success;
            // otherwise InProgress is posted.
            override fun scanFailure(failureBean: ThingActivatorScanFailureBean) {
                loge("scanFailure, error: $failureBean", TAG)
                if (failureBean.errorCode == ThingDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode) {
                    notifyAutoScanState(AutoSearchState.Failure(120))
                }

                if (!TextUtils.isEmpty(failureBean.errorMsg)) {
                    val bean: ThingDeviceActiveLimitBean? = JSON.parseObject(
                        failureBean.errorMsg,
                        ThingDeviceActiveLimitBean::class.java
                    )
                    loge("limitBean: $bean", TAG)
                    if (bean != null && !TextUtils.isEmpty(bean.uuid)) {
                        mScanActiveLimitDeviceList[bean.uuid] = bean
                        val isContain =
                            mScanDeviceList.firstOrNull { device -> device.uniqueId == bean.uuid }
                        if (isContain == null) {
                            val uuid = bean.uuid
                            // 为激活受限的设备构造一个扫描结果
                            val device = ThingActivatorScanDeviceBean(
                                uuid,
                                bean.name,
                                bean.iconUrl
                            )
                            // Adding this placeholder sends a later failure for the same uuid down
                            // the InProgress branch instead of adding the device twice.
                            mScanDeviceList.add(device)
                            logi("refresh failure device: " + device.uniqueId + ", " + device.name)
                            notifyAutoScanState(AutoSearchState.Success(device))
                        } else {
                            notifyAutoScanState(AutoSearchState.InProgress)
                        }
                    }
                }
            }

            // Repeat notifications are ignored; deduplication is done by uniqueId in deviceFound.
            override fun deviceRepeat(deviceBean: ThingActivatorScanDeviceBean) {

            }

            // getMenuItemList uses Finished to hide the title and, when the device list is empty,
            // to show the failure item.
            override fun scanFinish() {
                logd("scanFinish", TAG)
                // 视图自动扫描完成
                notifyAutoScanState(AutoSearchState.Finished)
            }
        }

    /**
     * 查找是否属于Zigbee
     *
     * @param devId String
     * @param list List<ThingActivatorScanDeviceBean>
     * @return Boolean
     */
    private fun belongsToZigbee(
        devId: String,
        list: List<ThingActivatorScanDeviceBean>
    ): Boolean {
        // A device matches when its uniqueId equals devId. An unknown id, or a matching device
        // whose supported-mode list is null, yields false.
        val bean = list.firstOrNull { device ->
            TextUtils.equals(device.uniqueId, devId)
        }
        return bean?.supprotActivatorTypeList?.contains(ThingDeviceActiveModeEnum.ZIGBEE_SUB)
            ?: false
    }

    /**
     * 分发路由状况
     * a. 是否是Zigbee
     * b. 是否拥有网关
     *
     * @param isPureZigbee 是否是纯子设备
     * @param list List<ThingActivatorScanDeviceBean>
     */
    private fun dispatchGatewayNavigation(
        activity: Activity,
        isPureZigbee: Boolean,
        list: List<ThingActivatorScanDeviceBean>,
        preSelectedDev: String = ""
    ) {
        // Chooses a route by the current gateway count. With zero gateways, a pure Zigbee list
        // opens the add-gateway flow and a mixed list asks whether to skip the Zigbee devices.
        // Exactly one online gateway activates at once with its devId. One offline gateway, or two
        // or more gateways, opens the chooser.
        val devGatewayList: MutableList<DeviceGatewayBean> =
            DataFetchManager.getCurrentGatewayList()
        val total: Int = devGatewayList.size
        if (total <= 0) {
            logi("There is no gateway, need add.")
            if (isPureZigbee) {
                popUpGatewayConfigDialog(activity)
            } else {
                popUpSkipGatewayDialog(activity, list)
            }
        } else if (total == 1 && devGatewayList.first().isOnline) {
            logi("There has one gateway, activate directly.")
            val uuid = devGatewayList.first().devId
            goActivateDevice(activity, list, uuid, preSelectedDev)
        } else {
            showChooseGateWayDialog(
                activity,
                DataFetchManager.getCurrentGatewayList(),
                isPureZigbee,
                list,
                preSelectedDev
            )
        }
    }

    /**
     * 填充辅助方式类型
     *
     */
    private fun fillingScanTypes(context: Context, callback: (scanList: ArrayList<ThingActivatorScanType>) -> Unit) {
        // Builds the scan types from feature flags and hardware state while configuring the shared
        // builder, then hands the list to callback exactly once. That happens synchronously, or
        // after the token request when the EZ branch applies and mToken is empty. Because
        // startScan clears mToken first, an EZ-enabled scan with an SSID always waits for the
        // request, and a failed request still starts the scan without a new token.
        val gwBean = AutoScanLiveData.value
        val gwId = gwBean?.gwId
        val supportScanList = arrayListOf<ThingActivatorScanType>()

        // Bluetooth scanning is added only while Bluetooth is Available at this moment, together
        // with the default Bluetooth device type list.
        if (ActivatorStateFromConstant.isSupportBleScan &&
            AutoScanActivatorHelper.obtainBluetoothState(context) is HardwareModuleState.Available) {
            mThingActivatorScanBuilder.setBlueScanDeviceTypeList(blueScanDefaultTypeList)
            supportScanList.add(ThingActivatorScanType.BLUETOOTH)
        }

        if (ActivatorStateFromConstant.isSupportLocalScan) {
            supportScanList.add(ThingActivatorScanType.LOCAL_GATEWAY)
        }

        if (ActivatorStateFromConstant.isSupportMatterScan) {
            supportScanList.add(ThingActivatorScanType.MATTER)
        }

        // Sub-device scanning needs a gateway id from AutoScanLiveData, and the autoSearch
        // extension flag is sent with it.
        if (ActivatorStateFromConstant.isSupportZigbeeScan && !TextUtils.isEmpty(gwId)
        ) {
            mThingActivatorScanBuilder.setGwId(gwId!!)
            val map = mutableMapOf<String, Any>()
            map["autoSearch"] = true
            mThingActivatorScanBuilder.setExtensions(map)
            supportScanList.add(ThingActivatorScanType.SUB)
        }


        if (ActivatorStateFromConstant.isSupportLigthScan && DataFetchManager.hasLigthDevices()
        ) {
            val list = DataFetchManager.getLigthDevices()
            mThingActivatorScanBuilder.setLightningIdList(list)
            supportScanList.add(ThingActivatorScanType.LIGHTNING)
        }

        // All Wi-Fi related types require a known SSID. EZ also needs the password, while
        // gateway-router and free-password scans need only the SSID plus their device ids. For
        // example, a known SSID with no cached password gives GW_ROUTER or FREE_PWD if such
        // devices exist, but no EZ.
        if (ActivatorStateFromConstant.isSupportEZScan && !TextUtils.isEmpty(mSsid)
        ) {

            if (!TextUtils.isEmpty(mSsid) && !TextUtils.isEmpty(mPwd)) {
                mThingActivatorScanBuilder.setSSid(mSsid)
                mThingActivatorScanBuilder.setPwd(mPwd)
                supportScanList.add(ThingActivatorScanType.EZ)
            }

            if (DataFetchManager.hasGatewayRouterDevice()) {
                supportScanList.add(ThingActivatorScanType.GW_ROUTER)
                val list = DataFetchManager.getGatewayRouterDeviceIds()
                mThingActivatorScanBuilder.setGwRouterIdList(list)
            }

            if (DataFetchManager.hasFreePsDevice()) {
                supportScanList.add(ThingActivatorScanType.FREE_PWD)
                val list = DataFetchManager.getFreePsDeviceIds()
                mThingActivatorScanBuilder.setFreePwdIdList(list)
            }

            // Both token outcomes end by invoking callback, even on error, so the scan is never
            // left waiting for the request.
            if (TextUtils.isEmpty(mToken)) {
                DataFetchManager.getToken(object : IResultResponse<String> {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        loge("fetch token failed, errorCode: $errorCode, error: $errorMessage")
                        callback.invoke(supportScanList)
                    }

                    override fun onSuccess(tString: String?) {
                        logi("create Token success")
                        tString?.let {
                            mToken = it
                            mThingActivatorScanBuilder.setToken(it)
                        }
                        callback.invoke(supportScanList)
                    }
                })
            } else {
                mThingActivatorScanBuilder.setToken(mToken)
                callback.invoke(supportScanList)
            }
        } else {
            callback.invoke(supportScanList)
        }
    }


    /**
     * 获取蓝牙发现失败的Model
     *
     * @return AutoScanMenuItemBean
     */
    private fun getBleScanFailureMenuItem(): AutoScanMenuItemBean {
        // Tagged ble_search_failed. Its subtitle is read by convertToMenuUIBeans only when the BLE
        // failure UI bean is chosen.
        val title =
            getApplication<Application>().resources.getString(R.string.thing_act_ble_t_no_result_title)
        val subTitle =
            getApplication<Application>().resources.getString(R.string.thing_act_ble_t_no_result_content)
        val content =
            getApplication<Application>().resources.getString(R.string.thing_act_ble_t_no_result_content_help)

        val button =
            getApplication<Application>().resources.getString(R.string.thing_act_ble_t_no_result_try_again)
        return AutoScanMenuItemBean(
            title,
            "",
            "ble_search_failed",
            subtitle = subTitle,
            helperText = content,
            iconFont = ICON_FONT,
            leadingIcon = "\uf157",
            trailingText = button
        )
    }

    /**
     * 获取蓝牙菜单模型
     *
     * @return AutoScanMenuItemBean
     */
    private fun getBluetoothMenuItem(): AutoScanMenuItemBean {
        // Tagged bluetooth_config, a tag that stateChangeTrack watches and that
        // convertToMenuUIBeans renders as a tab with the warning icon flag set.
        val title =
            getApplication<Application>().resources.getString(R.string.thing_activator_open_bluetooth_text)
        val titleStatus =
            getApplication<Application>().resources.getString(R.string.activator_open_bluetooth_desc)
        return AutoScanMenuItemBean(
            title,
            titleStatus,
            "bluetooth_config",
            iconFont = ICON_FONT,
            trailingFirstIcon = "\uf351",
            showWarningIc = true
        )
    }

    /**
     * 获取网关构造
     *
     * @return AutoScanMenuItemBean
     */
    private fun getGwMenuItem(gwId: String?, gwName: String?): AutoScanMenuItemBean? {
        // Maps the numeric state from obtainGatewayState to a gateway item. 0 and unknown values
        // give no item, and 1 gives a choose-gateway prompt. 2 to 4 give a title made of the
        // gateway label, ':' and the name. States 3 and 4 also set status 10, and 4 uses a theme
        // colour and falls back to mGwName.
        return when (AutoScanActivatorHelper.obtainGatewayState(gwId)) {
            0 -> {
                null
            }

            1 -> {
                val tile =
                    getApplication<Application>().resources.getString(R.string.thing_activator_choose_gateway_title)
                AutoScanMenuItemBean(
                    tile,
                    "",
                    "gateway_config",
                    iconFont = ICON_FONT,
                    trailingSecondIcon = "\uf34f"
                )
            }

            2 -> {
                val tile: String =
                    getApplication<Application>().resources.getString(R.string.thing_gateway) + ":" + gwName
                AutoScanMenuItemBean(
                    tile,
                    "",
                    "gateway_config",
                    iconFont = ICON_FONT,
                    trailingSecondIcon = "\uf350"
                )
            }

            3 -> {
                val tile: String =
                    getApplication<Application>().resources.getString(R.string.thing_gateway) + ":" + gwName
                AutoScanMenuItemBean(
                    tile,
                    "",
                    "gateway_config",
                    iconFont = ICON_FONT,
                    status = 10
                )
            }

            4 -> {
                val tile: String =
                    getApplication<Application>().resources.getString(R.string.thing_gateway) + ":" + (gwName ?: mGwName)
                AutoScanMenuItemBean(
                    tile,
                    "",
                    "gateway_config",
                    titleColor = ThingTheme.B1().n4,
                    iconFont = ICON_FONT,
                    status = 10
                )
            }

            else -> {
                loge("getGwMenuItem not supported gw state")
                null
            }
        }
    }

    /**
     * 扫描失败菜单模型
     *
     * @return AutoScanMenuItemBean
     */
    private fun getScanFailureMenuItem(): AutoScanMenuItemBean {
        // Returns the BLE-template failure item when isSupportBleTemplate is true. Otherwise it
        // returns a generic item tagged search_failed with a retry button text.
        return if (isSupportBleTemplate()) {
            getBleScanFailureMenuItem()
        } else {
            val title =
                getApplication<Application>().resources.getString(R.string.thing_activator_not_found_device_title)
            val highlightText: String =
                getApplication<Application>().resources.getString(R.string.thing_activator_not_found_tip_highlight_text)

            val button =
                getApplication<Application>().resources.getString(R.string.retry)
            AutoScanMenuItemBean(
                title,
                "",
                "search_failed",
                helperText = highlightText,
                iconFont = ICON_FONT,
                leadingIcon = "\uf157",
                trailingText = button
            )
        }
    }

    /**
     * 获取标题菜单模型
     *
     * @return AutoScanMenuItemBean
     */
    private fun getTitleMenuItem(): AutoScanMenuItemBean {
        // Tagged searching_title and shown during InProgress and every state other than
        // WaitForStart and Finished.
        val title: String =
            getApplication<Application>().resources.getString(R.string.thing_activator_auto_search_text)
        val status: String =
            getApplication<Application>().resources.getString(R.string.thing_activator_auto_search_highlight_text)
        return AutoScanMenuItemBean(
            title,
            "",
            "searching_title",
            subtitle = status,
            iconRes = R.drawable.icon_searching
        )
    }

    /**
     * 等待搜索状态菜单
     *
     * @return AutoScanMenuItemBean
     */
    private fun getWaitForStartTitileMenuItem(): AutoScanMenuItemBean {
        // Tagged wait_for_start_title, which convertToMenuUIBeans turns into a title bean with
        // waitForStart set.
        val title: String =
            getApplication<Application>().resources.getString(R.string.activator_auto_search_authority_tip)
        val status: String =
            getApplication<Application>().resources.getString(R.string.thing_activator_auto_search_highlight_text)
        return AutoScanMenuItemBean(
            title,
            "",
            "wait_for_start_title",
            subtitle = status,
            iconRes = R.drawable.icon_wait_search
        )
    }

    /**
     * 获取WIFI菜单模型
     *
     * @return AutoScanMenuItemBean
     */
    private fun getWifiMenuItem(hardwareModuleState: HardwareModuleState): AutoScanMenuItemBean {
        // Picks text and icons by state class. Closed asks to turn Wi-Fi on, with a warning icon
        // and status 10. Unavailable, Available with degree 0, and any other state ask to
        // configure Wi-Fi. Available with a positive degree shows the current SSID as the title
        // with empty status text.
        return if (hardwareModuleState is HardwareModuleState.Closed) {
            val title =
                getApplication<Application>().resources.getString(R.string.thing_activator_open_wifi_text)
            val titleStatus =
                getApplication<Application>().resources.getString(R.string.activator_open_wifi_desc)
            AutoScanMenuItemBean(
                title,
                titleStatus,
                "wifi_config",
                iconFont = ICON_FONT,
                trailingFirstIcon = "\uf352",
                showWarningIc = true,
                status = 10
            )

        } else if (hardwareModuleState is HardwareModuleState.Unavailable) {
            val title =
                getApplication<Application>().resources.getString(R.string.thing_activator_config_wifi_text)
            val titleStatus =
                getApplication<Application>().resources.getString(R.string.activator_config_wifi_desc)
            AutoScanMenuItemBean(
                title,
                titleStatus,
                "wifi_config",
                iconFont = ICON_FONT,
                trailingFirstIcon = null,
                trailingSecondIcon = "\uf34f"
            )
        } else if (hardwareModuleState is HardwareModuleState.Available) {
            // Degree 0 is shown like an unconfigured network; any other degree, for example 2,
            // puts the current SSID in the title.
            val (title, titleStatus, icon) = when (hardwareModuleState.degree) {
                0 -> {
                    Triple(
                        getApplication<Application>().resources.getString(R.string.thing_activator_config_wifi_text),
                        getApplication<Application>().resources.getString(R.string.activator_config_wifi_desc),
                        "\uf34f"
                    )
                }
                else -> {
                    val ssid = Wifi.getCurrentSsid()
                    Triple(ssid, "", "\uf350")
                }
            }
            AutoScanMenuItemBean(
                title,
                titleStatus,
                "wifi_config",
                iconFont = ICON_FONT,
                trailingSecondIcon = icon
            )
        } else {
            val title =
                getApplication<Application>().resources.getString(R.string.thing_activator_config_wifi_text)
            AutoScanMenuItemBean(
                title,
                "",
                "wifi_config",
                iconFont = ICON_FONT,
                trailingSecondIcon = "\uf34f"
            )
        }
    }

    /**
     * 设备激活
     *
     * @param list List<ThingActivatorScanDeviceBean>
     */
    private fun goActivateDevice(
        activity: Activity,
        list: List<ThingActivatorScanDeviceBean>,
        gwId: String? = "",
        preSelectedDev: String? = "",
    ) {
        // Collects limit details for the chosen devices, resolves the gateway id and Wi-Fi
        // credentials, opens the result page, then clears the scan state through
        // stopBeforeGoActivator. dispatchActivatorNavigation passes down a copy of
        // mScanDeviceList, so the later clearing does not empty list.
        val deviceList = mutableListOf<ThingDeviceActiveLimitBean>()
        list.forEach {
            if (mScanActiveLimitDeviceList.containsKey(it.uniqueId)) {
                mScanActiveLimitDeviceList[it.uniqueId]?.apply {
                    deviceList.add(this)
                }
            }
        }

        // An empty gwId, which is the default, falls back to the gateway held in AutoScanLiveData,
        // and that value may be null.
        var uuid = gwId
        if (TextUtils.isEmpty(uuid)) {
            val bean = AutoScanLiveData.value
            uuid = bean?.gwId
        }
        val wifiState = AutoScanActivatorHelper.obtainWifiState(activity)
        var ssid = ""
        var pass = ""

        // Credentials are sent only with connected, usable Wi-Fi (Available with degree above 0)
        // and EZ support. Otherwise both stay empty strings, which makes isOpenMqtt depend on the
        // gateway id alone.
        if (wifiState is HardwareModuleState.Available && wifiState.degree > 0 && ActivatorStateFromConstant.isSupportEZScan) {
            val getSsid = Wifi.currentSSID()
            if (!TextUtils.isEmpty(getSsid)) {
                ssid = getSsid
                pass = AutoScanActivatorHelper.obtainWifiPwdFromCache(ssid)
            }
        }
        RouterOperator.goToSearchResult(
            activity,
            uuid,
            ssid,
            pass,
            mToken,
            list,
            deviceList,
            preSelectedDev,
            ActivatorStateFromConstant.isSupportBleScan,
            isOpenMqtt(uuid, ssid)
        )
        // Runs after routing, so the limit map and the device list are read before they are
        // cleared.
        stopBeforeGoActivator()
        ThingActivatorEventPointsUploadKit.getInstance().eventEntryTypeUpload("auto")
    }

    /**
     * On an Available state the SSID is always recorded. With degree above 0, the password is read
     * from the auto-scan key and falls back to the general key for that SSID. Other states leave
     * mSsid and mPwd unchanged, and every call ends in notifyStartScanState.
     */
    private fun handleWifiStateChanged(state: HardwareModuleState) {
        val ssid = Wifi.getCurrentSsid()
        if (state is HardwareModuleState.Available) {
            if (state.degree > 0) {
                var pass =
                    ThingSecurityPreferenceGlobalUtil.getString("THING_AUTOSCAN_WIFI_PASSWD$ssid")
                if (TextUtils.isEmpty(pass)) {
                    pass =
                        ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD$ssid")
                }
                mPwd = pass
            }
            mSsid = ssid
        }
        notifyStartScanState()
    }

    /**
     * 硬件状态是否未变化：缓存状态与新状态类型相同，且可用时信号强度未改变
     *
     * @param state HardwareModuleState
     * @return Boolean true:无变化 否则false
     */
    private fun isModuleStateNotChanged(state: HardwareModuleState): Boolean {
        // Returns true only when a cached state exists, has the same class name as the new one,
        // and is not an Available pair with different degrees. Cached Closed with new Closed gives
        // true, so it is ignored. Cached Available degree 1 with new Available degree 3 gives
        // false, so it is dispatched. No cached state gives false. No other fields are compared.
        val cacheState = getHardwareModuleStateFromMemory(state.moduleType)
        val isStateChange = cacheState != null &&
                TextUtils.equals(cacheState.javaClass.simpleName, state.javaClass.simpleName)

        // 当且仅当模块可用时并且强度发生改变
        val isAvailableAndDegreeChange =
            (state is HardwareModuleState.Available &&
                    cacheState is HardwareModuleState.Available &&
                    state.degree != cacheState.degree)

        return isStateChange && !isAvailableAndDegreeChange
    }

    /**
     * 是否开启了MQTT
     *
     * @return Boolean
     */
    private fun isOpenMqtt(gwId: String?, ssid: String?): Boolean {
        // True only with Bluetooth scan support plus either EZ support with a non-empty ssid or a
        // non-empty gateway id. For example, with BLE and EZ supported but both ssid and gwId
        // empty, the result is false.
        logi(
            "isSupportBleScan = " + ActivatorStateFromConstant.isSupportBleScan +
                    ", isSupportEZScan = " + ActivatorStateFromConstant.isSupportEZScan
                    + ",ssid = " + ssid + ", gwId = " + gwId
        )
        //MQTT mode --, EZ + BLE,Zigbee + BLE
        return ActivatorStateFromConstant.isSupportBleScan && (
                (ActivatorStateFromConstant.isSupportEZScan && !ssid.isNullOrEmpty()) || (!gwId.isNullOrEmpty()))
    }

    /**
     * 通知开始扫描状态
     *
     */
    private fun notifyStartScanState() {
        //不是扫描结束变成开始扫描
        if (_searchingState.value !is AutoSearchState.Finished) {
            // Every state except Finished, including Stop and InProgress, becomes Start. Finished
            // is posted again so a completed search keeps its result view.
            notifyAutoScanState(AutoSearchState.Start)
        } else {
            notifyAutoScanState(AutoSearchState.Finished)
        }
    }

    /**
     * 弹出跳过配网网关的弹窗
     */
    private fun popUpSkipGatewayDialog(
        activity: Activity,
        searchDeviceList: List<ThingActivatorScanDeviceBean>
    ) {
        // Confirming activates only the non-Zigbee devices, with no gateway id, so
        // goActivateDevice falls back to the AutoScanLiveData gateway; cancelling does nothing.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            activity,
            activity.getString(R.string.thing_activator_not_only_zigbeesub_dialog_tip),
            null,
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    goActivateDevice(
                        activity,
                        DataFetchManager.getNoZigbeeBeans(searchDeviceList)
                    )
                }

                override fun onCancelClick() {
                }
            })
    }

    /**
     * 真实开展配网
     *
     */
    private fun realStartScan(scanTypeList: List<ThingActivatorScanType>) {
        // An empty type list means nothing can be scanned, so the screen waits; otherwise
        // InProgress is posted before the scan starts. After onCleared the callback is null, so no
        // scan starts and no key is stored.
        logi("realStartScan, scan type list: $scanTypeList", TAG)
        if (scanTypeList.isNotEmpty()) {
            notifyAutoScanState(AutoSearchState.InProgress)
            mThingActivatorScanBuilder.setScanTypeList(scanTypeList)
            mDefaultScanCallback?.let { callback ->
                mThingActivatorScanKey =
                    ThingActivatorCoreKit.getScanDeviceManager()
                        .startScan(mThingActivatorScanBuilder, callback)
            }
        } else {
            notifyAutoScanState(AutoSearchState.WaitForStart)
        }
    }

    /**
     * 刷新定位
     *
     */
    private fun refreshLocation() {
        // compareAndSet lets only the first call per view model request a location, even across
        // threads. If no LocationService is registered nothing happens, and the flag stays
        // consumed.
        if (firstLocationRefresh.compareAndSet(true, false)) {
            val locationService =
                MicroContext.getServiceManager()
                    .findServiceByInterface<LocationService>(LocationService::class.java.name)
            locationService?.getLocationImmediate(LocationResultDispatcher.autoScanInstance)
        }
    }

    /**
     * 清除ez设备
     *
     */
    private fun removeEZDevices() {
        // Collects devices found by EZ, free-password or local-gateway scans, or supporting
        // BLE_WIFI, MULT_MODE or BLE_WIFI_BLE_FIRST, and asks the active manager to reset them.
        // deviceTokens gets the current mToken once per matched device, so both lists passed to
        // resetDeviceList have equal length. It needs mToken still set, which is why closeAutoScan
        // calls it before stopScan.
        if (mScanDeviceList.isEmpty()) {
            return
        }

        val zigbeeDevices = mutableListOf<ThingActivatorScanDeviceBean>()
        val deviceTokens = mutableListOf<String>()
        mScanDeviceList.forEach { device ->
            if (device.scanDeviceTypeList.contains(ThingActivatorScanType.EZ)
                || device.scanDeviceTypeList.contains(ThingActivatorScanType.FREE_PWD)
                || device.scanDeviceTypeList.contains(ThingActivatorScanType.LOCAL_GATEWAY)
                || device.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.BLE_WIFI)
                || device.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.MULT_MODE)
                || device.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST)
            ) {
                zigbeeDevices.add(device)

                deviceTokens.add(mToken)
            }
        }
        // Both lists grow together, so this check holds whenever at least one device matched.
        if (zigbeeDevices.size > 0 && deviceTokens.size > 0) {
            logd("reset ez supported devices.", TAG)
            val idList = mutableListOf<String>()

            zigbeeDevices.forEach()
            {
                idList.add(it.uniqueId)
            }

            ThingActivatorCoreKit.getActiveManager().resetDeviceList(
                deviceTokens, idList
            )
        }
    }

    /**
     * 清除子设备
     *
     */
    private fun removeSubDevices() {
        // Each device found by the SUB scan is removed individually through the active manager;
        // the local list itself is left unchanged.
        if (mScanDeviceList.isEmpty()) {
            return
        }
        mScanDeviceList.forEach { device ->
            if (device.scanDeviceTypeList.contains(ThingActivatorScanType.SUB)) {
                logd("reset sub devices.", TAG)
                ThingActivatorCoreKit.getActiveManager().removeSubDevice(device)
            }
        }
    }

    /**
     * 显示选择网关的弹窗
     * 有网关
     */
    private fun showChooseGateWayDialog(
        context: Context,
        list: List<DeviceGatewayBean>,
        isPureZigbee: Boolean,
        beans: List<ThingActivatorScanDeviceBean>,
        selectedDevId: String = "",
    ) {
        // 选中的设备属于Zigbee子设备时按纯Zigbee处理
        val isPureBeans =
            if (belongsToZigbee(selectedDevId, beans)) {
                true
            } else {
                isPureZigbee
            }

        // isPureBeans tells the dialog whether the list counts as pure Zigbee. A preselected
        // Zigbee sub-device forces it to true even when the device mix is not pure.
        val dialog = BottomChooseGatewayDialog(context, list, isPureBeans)
        dialog.setGatewayChooseListener(object : BottomChooseGatewayDialog.GatewayChooseListener {
            override fun onGatewayChoose(deviceId: String, deviceName: String) {
                // context must be an Activity, because both action callbacks cast it. Choosing a
                // gateway passes that gateway's id, while skipping sends only the non-Zigbee
                // devices with no gateway id. Every branch dismisses the dialog after acting.
                goActivateDevice(
                    context as Activity,
                    beans,
                    deviceId,
                    preSelectedDev = selectedDevId
                )
                dialog.dismiss()
            }

            override fun onSkip() {
                goActivateDevice(
                    context as Activity,
                    DataFetchManager.getNoZigbeeBeans(beans),
                    preSelectedDev = selectedDevId
                )
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * 状态变化轨迹
     *
     * @param newDisplayList ArrayList<AutoScanMenuItemBean>
     */
    private fun stateChangeTrack(newDisplayList: ArrayList<AutoScanMenuItemBean>) {
        // Checks whether a wifi_config item and a bluetooth_config item exist in the new and
        // previous lists, and uploads the new presence flag when either one flips. For example, if
        // the previous list had bluetooth_config and the new one does not, false is uploaded.
        val wifiState: String = "wifi_config"
        // 当前wifi
        val currentWifi = newDisplayList.any {
            TextUtils.equals(it.tag, wifiState)
        }
        // 历史wifi
        val cacheWifi = cacheAutoScanDisplayList.any {
            TextUtils.equals(it.tag, wifiState)
        }
        if (currentWifi != cacheWifi) {
            ThingActivatorEventPointsUploadKit.getInstance().changeAutoScanWifiState(currentWifi)
        }
        // 当前蓝牙
        val bleState = "bluetooth_config"

        val currentBle = newDisplayList.any {
            TextUtils.equals(it.tag, bleState)
        }
        // 历史蓝牙
        val cacheBle = cacheAutoScanDisplayList.any {
            TextUtils.equals(it.tag, bleState)
        }
        if (currentBle != cacheBle) {
            ThingActivatorEventPointsUploadKit.getInstance().changeAutoScanWifiState(currentBle)
        }
    }

    /**
     * 检查权限并且获取硬件模块状态 & need update
     *
     * @param context Context
     */
    fun checkPermissionAndModuleState(context: Context) {

        // Probes Bluetooth and Wi-Fi directly and feeds both through the de-duplicating
        // dispatcher. Location is passed on only when Available, so losing location is not
        // recorded from here.
        dispatchHardwareModuleUIState(AutoScanActivatorHelper.obtainBluetoothState(context))

        dispatchHardwareModuleUIState(AutoScanActivatorHelper.obtainWifiState(context))

        val locationState = AutoScanActivatorHelper.obtainLocationState(context)
        if (locationState is HardwareModuleState.Available) {
            dispatchHardwareModuleUIState(
                locationState
            )
        }

    }

    /**
     * 关闭自动配网
     *
     */
    fun closeAutoScan() {
        // 清空当前Wi-Fi缓存的自动配网密码
        ThingSecurityPreferenceGlobalUtil.set(
            "THING_AUTOSCAN_WIFI_PASSWD" + Wifi.getCurrentSsid(),
            ""
        )
        // The reset calls run while mToken and the device list still hold this session's values.
        // stopScan then clears the token but not the list.
        removeEZDevices()
        removeSubDevices()
        stopScan()
    }

    /**
     * Maps each tagged menu item, in order, to its UI bean. Items with an empty tag, or a tag
     * outside the listed groups, are skipped, and a null or empty input gives an empty list. Tab
     * items copy text, icons, status, warning and colour; title items set waitForStart for
     * wait_for_start_title.
     */
    fun convertToMenuUIBeans(displyList: List<AutoScanMenuItemBean>?): List<IUIItemBean> {
        val stateList = mutableListOf<IUIItemBean>()
        if (!displyList.isNullOrEmpty()) {
            for (i in 0 until displyList.size) {
                val bean = displyList[i]
                if (!TextUtils.isEmpty(bean.tag)) {
                    val tag = bean.tag
                    when (tag) {
                        "wifi_config", "gateway_config", "bluetooth_config" -> {
                            val tabBean = AutoScanTabBean()
                            tabBean.tag = tag
                            tabBean.text = bean.title
                            tabBean.content = bean.content
                            tabBean.status = bean.status
                            tabBean.firstIcUnicode = bean.trailingFirstIcon
                            tabBean.secondIcUnicode = bean.trailingSecondIcon
                            tabBean.iconFont = bean.iconFont
                            tabBean.warningDisplay = bean.showWarningIc
                            tabBean.titleColor = bean.titleColor
                            stateList.add(tabBean)
                        }

                        "searching_title", "wait_for_start_title" -> {
                            val searchTitleBean = SearchingTitleBean()
                            searchTitleBean.tag = tag

                            if (tag == "wait_for_start_title") {
                                searchTitleBean.waitForStart = true
                            }

                            searchTitleBean.iconRes = bean.iconRes
                            searchTitleBean.highlightText = bean.subtitle
                            searchTitleBean.text = bean.title
                            searchTitleBean.status = bean.status
                            stateList.add(searchTitleBean)
                        }

                        "search_failed", "ble_search_failed" -> {
                            // The failure bean type follows isSupportBleTemplate rather than the
                            // tag, so both failure tags render the same way for a given setting.
                            val failed = if (isSupportBleTemplate()) {
                                val failedLocal = AutoScanBleFailureUIBean()
                                failedLocal.helperFullText = bean.subtitle
                                failedLocal
                            } else {
                                AutoScanErrorItemUIBean()
                            }
                            failed.tag = tag
                            failed.status = bean.status
                            failed.text = bean.title
                            failed.iconFont = bean.iconFont
                            failed.helpText = bean.helperText
                            failed.warningIcUnicode = bean.leadingIcon
                            failed.actionText = bean.trailingText
                            stateList.add(failed)
                        }

                        "manual_footer" -> {
                            val footer = AutoScanFooterBean()
                            footer.text = bean.title
                            footer.tag = bean.tag
                            stateList.add(footer)
                        }
                    }
                }
            }
        }
        return stateList;
    }

    /**
     * 进行激活
     *
     * @param activity Activity
     * @param preSelectedDev String
     */
    fun dispatchActivatorNavigation(activity: Activity, preSelectedDev: String = "") {
        // Works on a copy of the found devices, so clearing mScanDeviceList later does not affect
        // the list being routed. An empty list returns without any navigation.
        val list: MutableList<ThingActivatorScanDeviceBean> = mScanDeviceList.toMutableList()
        if (list.isEmpty()) {
            loge("navigateToActivator, not found searched devices.")
            return
        }

        ThingActivatorEventPointsUploadKit.getInstance().uploadScanDevListCount(list.size)

        // The branch comments read the state as 0 none, 1 mixed and 2 all Zigbee sub-devices. A
        // bound gateway id sends every state straight to activation; for example, state 2 with a
        // non-empty gwId activates directly with that id. A state outside 0 to 2 with no gateway
        // does nothing.
        val state = DataFetchManager.getZigebeeState(list)
        val gwId: String = AutoScanLiveData.value?.gwId ?: ""
        if (state == 0 || !TextUtils.isEmpty(gwId)) {
            // 没有zigbee子设备，或已关联网关，直接配网
            logi(
                "navigateToActivator, go activating without gateway " +
                        "or already bound gateway", TAG
            )
            goActivateDevice(activity, list, gwId, preSelectedDev)
            return
        } else if (state == 2) {
            logi("navigateToActivator, all devices are zigbee-sub", TAG)
            //都是zigbee类型的子设备 限制弹窗选择网关配网
            dispatchGatewayNavigation(activity, true, list, preSelectedDev)
        } else if (state == 1) {
            logi("navigateToActivator, part of devices are zigbee-sub", TAG)
            //部分是zigbee子设备，部分非
            val gatewayList = DataFetchManager.getCurrentGatewayList()
            // In the mixed case, the gateway flow runs when nothing is preselected, when the
            // preselected device is Zigbee, or when exactly one gateway exists; otherwise only the
            // non-Zigbee devices are activated. gwId is empty here, so goActivateDevice again
            // falls back to AutoScanLiveData.
            if (TextUtils.isEmpty(preSelectedDev) || belongsToZigbee(
                    preSelectedDev, list
                ) || gatewayList.size == 1
            ) {
                dispatchGatewayNavigation(activity, false, list, preSelectedDev)
            } else {
                goActivateDevice(
                    activity,
                    DataFetchManager.getNoZigbeeBeans(list),
                    gwId,
                    preSelectedDev
                )
            }
        }

    }

    /**
     * Dispatch hardware module state.
     */
    @Synchronized
    fun dispatchHardwareModuleUIState(state: HardwareModuleState) {
        // Synchronized so the change check and the cache write act as one step for concurrent
        // callers. An unchanged state returns early. A changed state is cached before it is
        // handled, and module types other than 100, 101 and 102 are cached without further action.
        if (isModuleStateNotChanged(state)) {
            return
        }
        //存储硬件状态
        mHardwareStates[state.moduleType] = state

        when (state.moduleType) {
            // 定位服务
            100 -> {
                handleLocationStateChanged(state)
            }

            // 蓝牙
            101 -> {
                // setValue throws when called off the main thread, so Bluetooth states must be
                // dispatched from it, unlike the postValue used for search states.
                _hardwareModuleState.value = state
            }

            // WLAN
            102 -> {
                handleWifiStateChanged(state)
            }
        }
    }

    private fun getHardwareModuleStateFromMemory(moduleType: Int): HardwareModuleState? {
        return mHardwareStates[moduleType]
    }

    /**
     * Builds the menu from top to bottom: title by search state, gateway, Wi-Fi, Bluetooth, then
     * the empty-result item. Module states are read from the cache, with a direct probe only when
     * nothing is cached. It also records exposure flags, uploads them on the first call, tracks
     * changes against the previous list and stores the new list as the cache.
     */
    fun getMenuItemList(context: Context): List<AutoScanMenuItemBean> {
        logi("getMenuItemList", TAG)
        var isExposeBluetooth = false
        var isExposeWifi = false
        val menuList = arrayListOf<AutoScanMenuItemBean>()

        // 标题：显示"正在搜索"或"等待搜索"
        when (_searchingState.value) {
            AutoSearchState.WaitForStart -> {
                menuList.add(getWaitForStartTitileMenuItem())
            }

            AutoSearchState.InProgress -> {
                // 正在搜索中
                menuList.add(getTitleMenuItem())
            }

            is AutoSearchState.Finished -> {
                // 扫描完成，不显示标题
            }

            else -> {
                // 其他状态显示默认标题
                menuList.add(getTitleMenuItem())
            }
        }
        //网关
        val gwBean = AutoScanLiveData.value
        // The gateway item is built even when Zigbee scanning is off, but it is added only when
        // Zigbee scanning is on.
        val gwMenuItem: AutoScanMenuItemBean? = getGwMenuItem(gwBean?.gwId, gwBean?.gwName)
        if (ActivatorStateFromConstant.isSupportZigbeeScan && gwMenuItem != null) {
            menuList.add(gwMenuItem)
        }

        //WIFI
        var hardwareWifiState = getHardwareModuleStateFromMemory(102)

        if (hardwareWifiState == null) {
            hardwareWifiState = AutoScanActivatorHelper.obtainWifiState(context)
        }
        // The Wi-Fi item appears when EZ is supported, or when Wi-Fi is switched off and local or
        // Matter scanning could use it. isExposeWifi is true for every state except Available with
        // a positive degree.
        if (ActivatorStateFromConstant.isSupportEZScan || (!AutoScanActivatorHelper.isWifiEnabled() &&
                    (ActivatorStateFromConstant.isSupportLocalScan
                            || ActivatorStateFromConstant.isSupportMatterScan))
        ) {
            menuList.add(getWifiMenuItem(hardwareWifiState))
            isExposeWifi = hardwareWifiState !is HardwareModuleState.Available || hardwareWifiState.degree == 0

        }

        //蓝牙
        var hardwareBluetoothState = getHardwareModuleStateFromMemory(101)
        if (hardwareBluetoothState == null) {
            hardwareBluetoothState = AutoScanActivatorHelper.obtainBluetoothState(context)
        }
        // The Bluetooth item appears only when Bluetooth is not Available and BLE or Matter
        // scanning is supported, and it always counts as exposed.
        if (hardwareBluetoothState !is HardwareModuleState.Available &&
            (ActivatorStateFromConstant.isSupportBleScan || ActivatorStateFromConstant.isSupportMatterScan)
        ) {
            menuList.add(getBluetoothMenuItem())
            isExposeBluetooth = true
        }

        //扫描结果为空
        if ((_searchingState.value is AutoSearchState.Finished) && mScanDeviceList.isEmpty()) {
            // Needs both a Finished state and no found devices, so a Stop state never shows this
            // item.
            menuList.add(getScanFailureMenuItem())
        }

        //曝光打点
        if (isFirstDataTrack) {
            ThingActivatorEventPointsUploadKit.getInstance()
                .autoScanExpose(isExposeWifi, isExposeBluetooth)
            isFirstDataTrack = false
        }

        //状态变化轨迹
        if (cacheAutoScanDisplayList.isNotEmpty()) {
            // Skipped on the first call, because no earlier list exists to compare against.
            stateChangeTrack(menuList)
        }

        cacheAutoScanDisplayList = menuList
        return menuList
    }

    /**
     * 处理蓝牙模版激活流程
     *
     */
    fun handleBleTemplateDevActivator(
        activity: Activity,
        scanBean: ThingActivatorScanDeviceBean
    ) {
        // Optionally uploads the device count, then navigates with the tapped device preselected,
        // which steers the gateway choice for mixed lists.
        if (isSupportBleTemplate()) {
            ThingActivatorEventPointsUploadKit.getInstance()
                .bleTemplateDevCountUpload(mScanDeviceList.size)
        }
        dispatchActivatorNavigation(activity, scanBean.uniqueId)
    }


    /**
     * 处理定位模块状态动态
     *
     */
    fun handleLocationStateChanged(moduleState: HardwareModuleState) {
        // Only an Available location has an effect. It triggers the one-time location refresh and,
        // when Bluetooth scanning is supported and Bluetooth is Available, moves the search state
        // toward Start. A Closed or Unavailable location is cached by the dispatcher but changes
        // nothing here.
        if (moduleState is HardwareModuleState.Available) {
            // 刷新一次定位
            refreshLocation()
            // 支持蓝牙扫描且蓝牙可用时，通知开始扫描状态
            if (ActivatorStateFromConstant.isSupportBleScan &&
                AutoScanActivatorHelper.obtainBluetoothState(obtainApplicationContext()) is HardwareModuleState.Available) {
                notifyStartScanState()
            }
        }
    }

    /**
     * 自动配网初始化
     */
    fun initialize() {

        // Registers for StopAutoScanEventModel delivery, and onCleared unregisters, so initialize
        // is meant to run once per view model.
        ThingSmartSdk.getEventBus().register(this)

        if (ActivatorStateFromConstant.isSupportZigbeeScan) {
            //Zigbee子设备
            val gwList = DataFetchManager.getCurrentGatewayList()
            // A gateway is preselected only when exactly one exists and it is online; its name is
            // kept in mGwName even when it is offline.
            if (!gwList.isNullOrEmpty() && gwList.size == 1) {
                val gw = gwList.first()
                mGwName = gw.devName
                if (gw.isOnline) {
                    AutoScanLiveData.notifyCurrentGateway(
                        gw.devId,
                        gw.devName
                    )
                }
            }
        }

        //WIFI
        val state = AutoScanActivatorHelper.obtainWifiState(obtainApplicationContext())
        // Credentials are loaded when any Wi-Fi related mode is enabled. The password is loaded
        // only while Wi-Fi is Available; otherwise mPwd keeps its earlier value.
        if (ActivatorStateFromConstant.isSupportEZScan || ActivatorStateFromConstant.isSupportLocalScan
            || ActivatorStateFromConstant.isSupportAutoScan()
        ) {

            val ssid = Wifi.getCurrentSsid()
            mSsid = ssid

            if (state is HardwareModuleState.Available) {
                mPwd = AutoScanActivatorHelper.obtainWifiPwdFromCache(ssid)
            }

        }


        //定位
        val stateLocation: HardwareModuleState =
            AutoScanActivatorHelper.obtainLocationState(obtainApplicationContext())
        // The location state is posted to the same LiveData that carries Bluetooth states.
        _hardwareModuleState.postValue(stateLocation)
        // 注册硬件模块状态监听
        HardwareModuleStateManager.registerModuleStateCallback(mHardwareModuleStateListener)
        // 记录定位模块状态
        mHardwareStates[100] = stateLocation
        // 记录蓝牙模块状态
        mHardwareStates[101] =
            AutoScanActivatorHelper.obtainBluetoothState(obtainApplicationContext())
        // Seeding all three cache entries means later listener or probe reports equal to these
        // states are dropped by isModuleStateNotChanged, so the dispatcher reacts only to real
        // changes after initialize.
        mHardwareStates[102] = state

        // 打点 是否开始配网
        if (isSupportBleTemplate()) {
            ThingActivatorEventPointsUploadKit.getInstance().bleTemplateStartConfigUpload()
        }
    }

    /**
     * postValue may be called from any thread, but when several values are posted quickly only the
     * latest reaches observers, so a short-lived state such as Success for one device may be
     * skipped.
     */
    private fun notifyAutoScanState(state: AutoSearchState) {
        // 作为状态或者事件通知
        _searchingState.postValue(state)
    }

    private fun obtainApplicationContext(): Context = getApplication<Application>().applicationContext


    /**
     * 弹出添加网关的弹窗
     */
    private fun popUpGatewayConfigDialog(context: Context) {

        // Fetches the wired and Wi-Fi gateway guides. With both, a two-choice dialog opens, index
        // 0 for wired and 1 for Wi-Fi. With only one, a confirm dialog opens its guide, preferring
        // wired. With none, or on error, nothing is shown.
        DataFetchManager.fetchGatewayConfigData(object :
            IResultResponse<Pair<CategoryLevelThirdBean?, CategoryLevelThirdBean?>> {
            override fun onSuccess(result: Pair<CategoryLevelThirdBean?, CategoryLevelThirdBean?>) {
                val wiredGatewayBean = result.first
                val wifiGatewayBean = result.second
                if (wiredGatewayBean != null && wifiGatewayBean != null) {

                    FamilyDialogUtils.showChooseDialog(
                        context,
                        context.getString(R.string.no_activated_gateway),
                        context.getString(R.string.no_activated_gateway_content),
                        arrayOf(
                            context.getString(R.string.thing_activator_config_cable_gateway),
                            context.getString(R.string.thing_activator_config_wifi_gateway)
                        ),
                        false,
                        object : FamilyDialogUtils.SingleChooseListener {
                            override fun onChoose(which: Int) {
                                when (which) {
                                    0 -> {
                                        //网线网关
                                        RouterOperator.goToDeviceGuide(context, wiredGatewayBean)
                                    }

                                    1 -> {
                                        //Wi-Fi网关
                                        RouterOperator.goToDeviceGuide(context, wifiGatewayBean)

                                    }
                                }
                            }

                            override fun onCancelClick() {
                            }
                        })
                } else if (wifiGatewayBean != null || wiredGatewayBean != null) {
                    FamilyDialogUtils.showConfirmAndCancelDialog(
                        context,
                        context.getString(R.string.no_activated_gateway),
                        context.getString(R.string.no_activated_gateway_content),
                        context.getString(R.string.thing_config),
                        context.getString(R.string.thing_cancel),
                        object : FamilyDialogUtils.ConfirmAndCancelListener {
                            override fun onConfirmClick() {
                                val bean = wiredGatewayBean ?: wifiGatewayBean ?: return
                                RouterOperator.goToDeviceGuide(
                                    context,
                                    bean
                                )
                            }

                            override fun onCancelClick() {
                            }

                        })
                }
            }

            override fun onError(errorCode: String?, error: String?) {
            }
        })


    }

    fun getSearchedDeviceList(): List<ThingActivatorScanDeviceBean> {
        // Returns the live backing list, not a copy, so it changes as the scan continues and is
        // emptied by stopBeforeGoActivator.
        return mScanDeviceList
    }

    fun isActivatorBehaved(): Boolean {
        return isAlreadyActivate
    }

    fun resetActivatorBehaved() {
        isAlreadyActivate = false
    }

    /**
     * 是否支持蓝牙模版发现
     *
     * @return Boolean
     */
    fun isSupportBleTemplate(): Boolean = mSupportBleTemplate

    /**
     * Undoes initialize and stops any scan, and also clears the shared gateway data in
     * AutoScanLiveData. Nulling the callback stops realStartScan from starting a new scan if a
     * token request completes after clearing.
     */
    override fun onCleared() {
        ThingSmartSdk.getEventBus().unregister(this)
        mThingActivatorScanKey?.let {
            ThingActivatorCoreKit.getScanDeviceManager().stopScan(it)
        }
        AutoScanLiveData.clear()
        mScanDeviceList.clear()
        mHardwareStates.clear()
        mDefaultScanCallback = null
        HardwareModuleStateManager.unregisterModuleStateCallback(mHardwareModuleStateListener)
        super.onCleared()
    }

    /**
     * Any non-null event, whatever its source, performs the same stop-and-clear as navigation,
     * including marking the activator as behaved.
     */
    override fun onEventMainThread(model: StopAutoScanEventModel?) {
        if (null != model) {
            logi("onEventOnMain, need stop auto scan behavior from : ${model.source}")
            stopBeforeGoActivator()
        }
    }

    /**
     * 开启配网扫描
     *
     * @param context Context
     * @param needAnimationOfDevResult 首次搜索成功的动画
     */
    fun startScan(context: Context, needAnimationOfDevResult: Boolean = false) {
        // Stops a running scan with the old key before reconfiguring, and clears mToken so
        // fillingScanTypes requests a fresh token. The scan itself starts inside the callback,
        // which may run later, after the token request.
        mThingActivatorScanKey?.let {
            ThingActivatorCoreKit.getScanDeviceManager().stopScan(it)
        }

        mToken = ""

        logi("startScan", TAG)
        this.needAnimationOfDevResult = needAnimationOfDevResult
        mThingActivatorScanBuilder.setContext(context)
        mThingActivatorScanBuilder.setMillisTimeOut(DEFAULT_SCAN_TIMEOUT)


        fillingScanTypes(context) { realStartScan(it) }
    }

    /**
     * Clears the found devices and limit data, shows the tip view, stops scanning and marks
     * activation as started. The lists are emptied before stopScan posts Stop, so observers of
     * Stop already see no devices.
     */
    fun stopBeforeGoActivator() {
        // 停止扫描前手动清空扫描设备列表
        mScanDeviceList.clear()
        mScanActiveLimitDeviceList.clear()
        _autoScanTipViewVisibleLiveData.postValue(true)
        stopScan()
        isAlreadyActivate = true
    }

    /**
     * Stops only the Bluetooth part of the current scan; the key is passed as it is, which is null
     * before any scan has started.
     */
    fun stopBleScan() {
        ThingActivatorCoreKit.getScanDeviceManager()
            .stopPartScan(mThingActivatorScanKey, ThingActivatorScanType.BLUETOOTH)
    }

    /**
     * Stops only the sub-device part of the current scan, passing the key as it is in the same way
     * as stopBleScan.
     */
    fun stopGatewayScan() {
        ThingActivatorCoreKit.getScanDeviceManager()
            .stopPartScan(mThingActivatorScanKey, ThingActivatorScanType.SUB)
    }

    /**
     * Posts Stop, stops the scan with the current key and clears the token. The key and the found
     * devices are kept, so a later startScan stops the same key again.
     */
    fun stopScan() {
        logi("stopScan", TAG)
        notifyAutoScanState(AutoSearchState.Stop)
        mThingActivatorScanKey?.let {
            ThingActivatorCoreKit.getScanDeviceManager().stopScan(it)
        }

        mToken = ""

    }
}
