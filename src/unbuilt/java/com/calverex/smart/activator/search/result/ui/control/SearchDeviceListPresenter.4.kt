package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.isSupportObtainWifiListBeforeActive
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.logDebug
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.utils.DynmicConfigManager
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uispecs.component.ProgressUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchDeviceListPresenter {

    internal lateinit var mContext: Context
    internal lateinit var mView: ISearchDeviceListView
    internal lateinit var mSearchActiveViewModel: SearchActiveViewModel
    internal var isShowedWifiInput = false

    //是否查询过配网设备的ssid列表
    private var hasQueriedSsidList = false
    private lateinit var autoBindLogicScope: CoroutineScope

    /**
     * 处理界面退出的逻辑：
     */
    private fun handleExitLogic(isOpenPanel: Boolean) {
        // 遍历已添加成功的设备进行重置
        val successBeans = mView.allAvailableData.filter {
            it.isAddible()
        }.filter {
            it.isAlreadyActiveSuccess()
        }

        //子设备从列表中删除
        successBeans.filter {
            it.isSupport(ThingDeviceActiveModeEnum.SUB)
        }.forEach {
            logDebug("sub device reset ：${it.scanDeviceBean.name}")
            ThingActivatorCoreKit.getActiveManager()
                .removeSubDevice(it.scanDeviceBean)
        }

        //非子设备从激活设备状态列表中删除
        val nonSubIds = successBeans.filter {
            !it.isSupport(ThingDeviceActiveModeEnum.SUB)
        }.map {
            it.scanDeviceBean.uniqueId
        }.toList()

        // Non-sub devices are reset only when a token exists; sub-devices above are removed
        // regardless of the token.
        if (!TextUtils.isEmpty(mView.token)) {
            ThingActivatorCoreKit.getActiveManager()
                .resetDeviceList(listOf(mView.token!!), nonSubIds)
        }

        // 游客模式停留的逻辑
        // 只要是有提示完善账号信息的设备，跳转到完善账号页面
        // 其它跳转逻辑按正常逻辑走
        if (SDKOperateManager.isTourist()) {
            // Either of these error codes sends a tourist to complete account information,
            // skipping auto-bind and panel opening.
            val userInformationFlag =
                mView.allData.filter { it.errorCode == "GUEST_NOT_SUPPORT_STRONG_BIND" || it.errorCode == "DEVICE_ALREADY_BIND" }
                    .isNotEmpty()
            if (userInformationFlag) {
                UrlRouter.execute(UrlRouter.makeBuilder(mContext, "complete_user_information"))
                finishActivity(false)
                return
            }
        }

        // 不需要将子设备自动绑定到网关，直接结束
        if (!isAutoBindSubDevice2Gateway()) {
            finishActivity(isOpenPanel)
            return
        }

        // The loading view is shown before the device scan, so every later exit path ends in
        // finishActivity.
        ProgressUtils.showLoadingViewFullPage(mContext)
        val allDevices = SDKOperateManager.getDeviceList()
        // 当前所有网关子设备列表
        val allSubDevListIds = allDevices
            .filter { it.isSigMesh() || it.isBeacon() }
            .filter { TextUtils.isEmpty(it.parentDevId) && it.protocolAttribute <= 0 }
            .map { it.devId }.toList()
        // Same filter as the success-list check in isAutoBindSubDevice2Gateway, applied here to
        // all devices rather than only newly activated ones.
        logi("all sub device list = ${allSubDevListIds}")
        // 当前所有单蓝牙子设备
        val allSingleBleDevs = allDevices
            .filter { isSubBleDevice(it) }
            .map { it.devId }.toList()
        logi("single ble sub device list = $allSingleBleDevs")

        // 当前没有子设备需要绑定
        if (allSubDevListIds.isEmpty() && allSingleBleDevs.isEmpty()) {
            finishActivity(isOpenPanel)
            return
        }

        // Any exception inside the auto-bind flow still closes the screen through this handler, so
        // the page never stays open on failure.
        autoBindLogicScope.launch(CoroutineExceptionHandler { _, _ ->
            finishActivity(isOpenPanel)
        }) {
            val gwList = getSupportAutoBindGatewayList()
            // 当前没有支持自动绑定的网关
            if (gwList.isNullOrEmpty()) {
                finishActivity(isOpenPanel)
                return@launch
            }

            // 有单蓝牙子设备，则跳转到小程序手动绑定页面
            // 支持自动绑定的网关有多个，则跳转到小程序手动绑定页面
            // 其他：满足条件，调用原生接口自动绑定
            //  判断是能够将全部子设备绑定给网关：满足则自动绑定，否则跳转手动绑定页
            if (allSingleBleDevs.isNotEmpty() || gwList.size > 1) {
                val miniProgramRouterUrl = getMiniProgramPath()
                UrlRouter.execute(
                    mContext,
                    miniProgramRouterUrl
                )
                // After routing to the manual bind page the panel is never opened, whatever
                // isOpenPanel was.
                finishActivity(false)
                return@launch
            }

            // 网关可绑定数量 >= 子设备数量，则自动绑定
            val gateway = gwList[0]
            // Auto-bind only when the single gateway's blu capacity covers every sub-device, e.g.
            // capacity 10 with 8 sub-devices binds; 11 sub-devices go to the manual page instead.
            if (gateway.subMaximum.blu >= allSubDevListIds.size) {
                val currentGatewayId = gateway.gwId
                autoBind(currentGatewayId, allSubDevListIds, isOpenPanel)
            } else {
                val miniProgramRouterUrl = getMiniProgramPath()
                UrlRouter.execute(
                    mContext,
                    miniProgramRouterUrl
                )
                finishActivity(false)
            }
        }
    }

    /**
     * 设备是否正在配网
     */
    private fun hasDeviceActiveNow(): Boolean {
        return mView.allData.filter { !it.isFailure() }.any {
            val retr = (it.isASyncDevice() && it.isActiving())
            if (retr) {
                logi("hasDeviceActiveNow --- ${it.deviceName}")
            }
            retr
        }
    }

    /**
     * 是否有设备正在激活，不包括 正在激活的多模设备
     */
    private fun hasDeviceActiveNowWithoutMulti(): Boolean {
        // Unlike hasDeviceActiveNow, failed devices are not filtered out first.
        val activeBeans = mView.allData.filter {
            // 正在激活的设备
            it.isASyncDevice() && it.isActiving()
        }.filter {
            // 不是多模设备
            !it.isMultiModeDevice()
        }
        return activeBeans.isNotEmpty()
    }

    private fun isAutoBindSubDevice2Gateway(): Boolean {
        // The packaged config value wins; the resource boolean is only the default when the key is
        // absent.
        val isOpen = PackConfig.getBoolean(
            "is_gateway_binding_after_activate",
            ThingSdk.getApplication().resources.getBoolean(R.bool.is_gateway_binding_after_activate)
        )
        // 动态开关控制绑定的逻辑
        if (!isOpen) {
            logi("dynmic switch is_gateway_binding_after_activate is false!!!")
            return false
        }

        val successIds = mView.successData.map { it.successDevId }.toList()
        // 配网列表为空
        if (successIds.isEmpty()) {
            logw("autoBindSubDevice2Gateway --- successIds is null")
            return false
        }

        // 所有子设备的id
        // 配网成功列表中的sigmesh、beacon子设备及单蓝牙子设备
        val currentSubDeviceList = mSearchActiveViewModel
            .successDeviceBeanMap
            .filter {
                // sigmesh、beacon子设备
                val isSigmeshOrBeacon =
                    (it.value.isSigMesh() || it.value.isBeacon()) && TextUtils.isEmpty(it.value.parentDevId) && it.value.protocolAttribute <= 0
                // 单蓝牙
                val isSubBleDev = isSubBleDevice(it.value)
                isSigmeshOrBeacon || isSubBleDev

            }.keys.toList()
        logi("currentSubDeviceList = ${currentSubDeviceList}")


        // 配网列表中的网关
        val currentGatewayList = mSearchActiveViewModel
            .successDeviceBeanMap
            .filter {
                it.value.hasConfigSigMesh() || it.value.hasConfigBeacon()
            }.keys.toList()
        logi("currentGatewayList = ${currentGatewayList}")

        // A gateway or a sub-device in the success map is enough; the actual pairing is decided
        // later from the full device list.
        if (currentGatewayList.isNotEmpty() || currentSubDeviceList.isNotEmpty()) {
            return true
        } else {
            return false
        }
    }

    internal fun isDeviceSearchingNow(): Boolean {
        return mView.allData.filter { !it.isFailure() }.any {
            if (it.isNeedWifiDevice() && it.isSearchWifi()) {
                true
            } else
                false
        }
    }

    private fun isSigmeshSubActiving(): Boolean {
        return mView.currentBlueToothActiveModeType != null && mView.currentBlueToothActiveModeType == ThingDeviceActiveModeEnum.SIGMESH_SUB
    }

    private fun isSubBleDevice(deviceBean: DeviceBean): Boolean {
        // A single-BLE device counts as a bindable sub-device only when it has no parent,
        // protocolAttribute is not positive, it is not shared, and bit 8 of devAttribute is clear;
        // the BLE capability is then read only for such devices.
        val isSub = deviceBean.isSingleBle()
                && TextUtils.isEmpty(deviceBean.getParentDevId())
                && deviceBean.protocolAttribute <= 0
                && !deviceBean.isShare
                && deviceBean.devAttribute shr 8 and 0x01 == 0L
        // 蓝牙能力只在满足子设备条件时解析
        val isBleMesh =
            if (!isSub || deviceBean.deviceBizPropBean == null || TextUtils.isEmpty(deviceBean.deviceBizPropBean.bluetoothCapability)) {
                false
            } else {
                val bluetoothCapability = deviceBean.deviceBizPropBean.bluetoothCapability
                // The capability is parsed as a hexadecimal string, so a non-hex value throws
                // NumberFormatException here. For "1000" (4096), bits 11-12 give 2, which marks
                // direct mesh upgrade.
                var isBtMeshDirectUpgrade =
                    ((bluetoothCapability.toLong(16) shr 11) and 3L) == 2L
                val isSupportHomeBroadcastPair =
                    ((bluetoothCapability.toLong(16) shr 4) and 1L) != 0L
                val isSupportHomeBridge = ((bluetoothCapability.toLong(16) shr 9) and 1L) != 0L
                // 蓝牙能力满足以上任一条件，不能绑定至网关
                if (isBtMeshDirectUpgrade || isSupportHomeBroadcastPair || isSupportHomeBridge) {
                    true
                } else
                    false
            }
        // Bit 5 of baseAttribute set excludes the device, even when its BLE capability allows
        // binding.
        val isGroup = deviceBean.baseAttribute shr 5 and 0x01 == 1L
        return isSub && !isBleMesh && !isGroup
    }

    // 需要展示wifi输入框，且需查询ssid
    private fun needQueryDeviceSsidList(deviceBean: ThingDisplayActiveBean): Boolean {
        if (deviceBean.isAddible()
            && DynmicConfigManager.enableWifiQueryBeforeActivator()
            && deviceBean.isNeedWifiDevice()
            && !hasQueriedSsidList
        ) {
            // indexOf returns -1 when the bean is not in the list, which fails the first-device
            // check below.
            val index = mView.allData.indexOf(deviceBean)
            // 当前ssid保存的密码
            val savedPassword =
                ThingSecurityPreferenceGlobalUtil.getString("THING_WIFI_PASSWD" + Wifi.getCurrentSsid())
            // 第一个设备，支持查询，且当前没有保存的密码
            if (index == 0
                && deviceBean.scanDeviceBean.isSupportObtainWifiListBeforeActive()
                && savedPassword.isNullOrEmpty()
            ) {
                // Set before returning, so the SSID list is queried at most once for the life of
                // this presenter.
                hasQueriedSsidList = true
                return true
            }
        }
        return false
    }

    internal fun openWifiInput(isChangeHotspot: Boolean, isAddButtonClick: Boolean) {
        // The flag is set before the request, so it is true even if no input is actually shown.
        isShowedWifiInput = true
        mView.requestWifiInfo(isChangeHotspot, isAddButtonClick)
    }
}
