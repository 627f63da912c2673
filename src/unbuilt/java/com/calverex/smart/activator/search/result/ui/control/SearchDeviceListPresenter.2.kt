package com.calverex.smart.activator.search.result.ui.control

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveErrorCode
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.isSameMatterDiscoverDevice
import com.calverex.smart.activator.core.kit.utils.lowAndRemoveColon
import com.calverex.smart.activator.plug.mesosphere.ThingDeviceActivatorImpl
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.service.SearchResultManager
import com.calverex.smart.activator.search.result.ui.inter.ISearchDeviceListView
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.util.e
import com.calverex.smart.activator.search.result.util.RelationBean
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.ProgressUtils

/**
 * The three public lateinit fields must be set before any method here runs.
 */
class SearchDeviceListPresenter {
    lateinit var mContext: Context

    lateinit var mView: ISearchDeviceListView

    lateinit var mSearchActiveViewModel: SearchActiveViewModel

    private var bleWiredDevice: ThingDisplayActiveBean? = null

    private lateinit var mDeviceRelationMap: Map<String, RelationBean>

    private var mGatewayBean: DeviceBean? = null

    private fun errorContentAssembly(itemData: ThingDisplayActiveBean, builder: StringBuilder) {
        when (itemData.errorCode) {
            // "207026" gets the same limit message as SUB_DEV_OVER_LIMIT. Keep this pair in step
            // with the "207026" case in failureDisplayLogic.
            ThingDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode, "207026" -> {
                builder.append(getString(R.string.thing_activator_pair_zigbee_limit_message))
            }
            // A Wi-Fi password error appends nothing, so the builder stays unchanged. It also
            // never falls through to errorDesc.
            ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode -> {

            }
            ThingDeviceActiveErrorCode.NOT_FOUND_ROUTER.errorCode -> {
                builder.append(mContext.getString(R.string.thing_activator_add_after_troubleshotting))
                    .append(":\n")
                    .append("·")
                    .append(mContext.getString(R.string.thing_activator_check_wifi_name_correct))
                    .append("\n")
                    .append("·")
                    .append(mContext.getString(R.string.thing_activator_check_wifi_signal_strength))
            }
            ThingDeviceActiveErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode -> {
                builder.append(mContext.getString(R.string.thing_activator_add_after_troubleshotting))
                    .append(":\n")
                    .append("·")
                    .append(mContext.getString(R.string.thing_activator_check_connect_external_network))
                    .append("\n")
                    .append("·")
                    .append(mContext.getString(R.string.thing_activator_check_wifi_unobstructed))
            }
            "GUEST_NOT_SUPPORT_STRONG_BIND" -> {
                builder.append(mContext.getString(R.string.thing_activator_pair_complete_account_message))
            }
            "device_double_scan_check_failure" -> {
                builder.append(mContext.getString(R.string.thing_activator_add_after_troubleshotting))
                    .append(":\n")
                    .append("·")
                    .append(mContext.getString(R.string.thing_activator_check_device_powered_on))
                    .append("\n")
                    .append("·")
                    .append(mContext.getString(R.string.thing_activator_check_device_nearby))
            }
            else ->
                if (!TextUtils.isEmpty(itemData.errorDesc)) {
                    builder.append(itemData.errorDesc)
                } else {
                    builder.append(mContext.getString(R.string.thing_activator_add_after_troubleshotting))
                        .append(":\n")
                        .append("·")
                        .append(mContext.getString(R.string.thing_activator_pair_timeout_check_network))
                        .append("\n")
                        .append("·")
                        .append(mContext.getString(R.string.thing_activator_check_device_nearby))
                        .append("\n")
                        .append("·")
                        .append(mContext.getString(R.string.thing_activator_check_device_powered_on))

                }
        }
    }

    fun failureDisplayLogic(
        code: String?,
        activeMode: ThingDeviceActiveModeEnum,
        uniqueId: String?,
        isSupportRetry: Boolean,
        errorMsg: String?,
        errorMessage: String?,
        failureDevice: ThingDeviceActiveLimitBean?,
    ) {
        e("failureDisplayLogic ----- , errorcode = $code,activeMode = $activeMode  uuid: $uniqueId")
        // This flag is set for all four Wi-Fi or router codes, not only DHCP_DISPATCH_FAIL.
        // Further down it stops startEZScan from running after those failures.
        var isDhcpDispatchFail = false
        // This timeout text is the default for every mode. The branches below replace it only for
        // the codes they recognise.
        var message = getString(R.string.thing_activator_add_device_timeout)
        when (activeMode) {
            ThingDeviceActiveModeEnum.LIGHTNING -> {
                // Every LIGHTNING-capable item is handled here, whatever uniqueId it has.
                // Plug-and-play items are restarted with MULT_BLE as their only mode. All other
                // items are marked failed with the timeout message.
                for (item in getAllTypeDevice(activeMode)) {
                    if (item.isPlugPlay) {
                        item.errorCode = code
                        item.errorMsg =
                            getString(R.string.thing_activator_pairing_device_pending)
                        item.scanDeviceBean.supprotActivatorTypeList =
                            mutableListOf(ThingDeviceActiveModeEnum.MULT_BLE)
                        mView.itemStartEffect(listOf(item))
                        startActiveDevice(item)
                    } else {
                        item.errorMsg = message
                        item.errorCode = code
                        mView.itemFailureEffect(arrayListOf(item))
                    }
                }
            }
            ThingDeviceActiveModeEnum.MATTER_DISCOVERY -> {
                // 根据 UUID 更新当前失败设备信息
                for (item in getAllTypeDevice(activeMode)) {
                    // Only the Matter item whose uniqueId matches is updated. Its cancel dialog is
                    // dismissed before the failure UI is shown.
                    if (TextUtils.equals(item.uniqueId, uniqueId)) {
                        dismissCancelMatterDeviceDialog(item)
                        item.errorCode = code
                        item.errorMsg = ErrorCodeMappingController.getErrorInfoByCode(code).errorTitle
                        mView.itemFailureEffect(arrayListOf(item))
                    }
                }
            }

            ThingDeviceActiveModeEnum.SUB -> {
                // Every SUB-capable item fails together, not only the one matching uniqueId. They
                // all get the same message and code.
                val sameWifi = getAllTypeDevice(activeMode)
                message = if (TextUtils.equals(
                        code,
                        ThingDeviceActiveErrorCode.SUB_DEV_OVER_LIMIT.errorCode
                    )
                ) {
                    val limitTip =
                        getString(R.string.thing_activator_zigbeesub_limit_tip)
                            .format(mGatewayBean?.name)

                    limitTip
                } else {
                    message
                }
                for (item in sameWifi) {
                    item.errorMsg = message
                    item.errorCode = code
                }
                mView.itemFailureEffect(sameWifi)
            }
            else -> {
                // Codes that match no branch keep the default timeout message. The custom code
                // uses errorMsg only when it is non-null.
                if (code == ThingDeviceActiveErrorCode.DHCP_DISPATCH_FAIL.errorCode) {
                    isDhcpDispatchFail = true
                    message = getString(R.string.thing_activator_add_device_timeout)
                } else if (code == ThingDeviceActiveErrorCode.WIFI_PASSWORD_ERROR.errorCode) {
                    isDhcpDispatchFail = true
                    message = getString(R.string.thing_activator_wifi_password_error)
                    // Stored Wi-Fi info is cleared only for a password error.
                    clearWifiInfo()
                } else if (code == ThingDeviceActiveErrorCode.NOT_FOUND_ROUTER.errorCode) {
                    isDhcpDispatchFail = true
                    message = getString(R.string.thing_activator_not_find_wifi)
                } else if (code == ThingDeviceActiveErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode) {
                    isDhcpDispatchFail = true
                    message = getString(R.string.config_ble_wifi_connot_connect_router)
                } else if (code == "GUEST_NOT_SUPPORT_STRONG_BIND") {
                    message = getString(R.string.thing_activator_pair_not_complete_account)
                } else if (code == "DEVICE_ALREADY_BIND") {
                    message = getString(R.string.thing_activator_pair_bind_other)
                } else if (code == "207026") {
                    message =
                        getString(R.string.thing_activator_zigbeesub_limit_tip)
                            .format(mGatewayBean?.name)
                } else if (code == "APP_PRODUCT_UNSUPPORT") {
                    message = getString(R.string.not_support_this_device_in_current_app_title)
                } else if (code == "device_double_scan_check_failure") {
                    message = getString(R.string.thing_activator_pair_weak_signal)
                } else if (code == "custom_failure_error_code" && errorMsg != null) {
                    message = errorMsg
                }
                val dataList = mView.allData
                // TextUtils.equals treats two nulls as equal. So a null uniqueId selects every
                // item whose uniqueId is also null.
                val item = dataList.filter { TextUtils.equals(uniqueId, it.uniqueId) }.toList()
                for (itemData in item) {
                    itemData.errorMsg = message
                    itemData.errorCode = code
                    itemData.errorDesc = errorMessage
                    // Values from failureDevice only fill a blank id or name. They never overwrite
                    // one the item already has.
                    failureDevice?.apply {
                        if (TextUtils.isEmpty(itemData.successDevId) && !TextUtils.isEmpty(id)) {
                            itemData.successDevId = id
                        }
                        if (TextUtils.isEmpty(itemData.deviceName) && !TextUtils.isEmpty(name)) {
                            itemData.deviceName = name
                        }
                    }
                }

                // SIGMESH_SUB never goes to the retry UI, even when isSupportRetry is true.
                if (isSupportRetry && activeMode != ThingDeviceActiveModeEnum.SIGMESH_SUB) {
                    mView.itemRetryEffect(item)
                } else {
                    if (realIsBleWired(activeMode, item)) {
                        // bleWiredDevice is cleared before either outcome, so a retry starts
                        // without the previous selection.
                        bleWiredDevice = null
                        if (failureDevice != null) {
                            // 对ble_wired 配网失败的设备展示失败ui
                            mView.itemFailureEffect(item)
                        } else {
                            // 重置已选配网模式并展示重试ui
                            item.forEach {
                                if (activeMode == ThingDeviceActiveModeEnum.BLE_WIRED) {
                                    it.errorMsg =
                                        getString(R.string.activator_ble_wired_active_failure)
                                }
                                // Clearing the selected mode makes the user choose a pairing mode
                                // again on retry. The errorMsg is replaced only in BLE_WIRED mode.
                                it.selectedActiveModeEnum = null
                            }
                            mView.itemRetryEffect(item)
                        }
                    } else {
                        mView.itemFailureEffect(item)
                    }
                }
            }

        }

        // 继续ble_wired 设备配网
        val currentFailureDevice = mView.allData.firstOrNull {
            TextUtils.equals(it.uniqueId, uniqueId)
        }
        logi("current failureDevice = $currentFailureDevice")
        if (currentFailureDevice != null && (!currentFailureDevice.isAddible || currentFailureDevice.isSupport(
                ThingDeviceActiveModeEnum.BLE_WIRED
            ))
        ) {
            goNextDeviceActivate()
        } else {
            logi("current device is Addible!")
        }

        // EZ scanning resumes only when the code was not Wi-Fi or router related and the view
        // model asks for it.
        if (!isDhcpDispatchFail && mSearchActiveViewModel.isNeedStartEzScan) {
            logi("no Wifi ErrorCode and isNeedStartEzScan")
            startEZScan()
        }
    }

    fun finishActivity(isRoomRefresh: Boolean) {
        ProgressUtils.hideLoadingViewFullPage()
        SearchResultManager.finishActiveLogic(mContext, mView.getSuccessData(), isRoomRefresh)
        // mDeviceRelationMap is lateinit. It must be assigned before this point, or reading it
        // throws. Room data is refreshed only when it holds entries.
        if (mDeviceRelationMap.isNotEmpty()) {
            ThingDeviceActivatorImpl.refreshRoomData()
        }
    }

    /**
     * Returns a read-only copy in display order. Callers can change item fields, but the copy does
     * not follow later changes to allData.
     */
    private fun getAllTypeDevice(type: ThingDeviceActiveModeEnum): List<ThingDisplayActiveBean> {
        val currentDataList = mutableListOf<ThingDisplayActiveBean>()
        for (item in mView.allData) {
            if (item.isSupport(type)) {
                currentDataList.add(item)
            }
        }
        return currentDataList.toList()
    }

    private fun getCurrentDataInList(
        deviceBean: DeviceBean,
        currentActiveMode: ThingDeviceActiveModeEnum?
    ): ThingDisplayActiveBean? {
        // A null mode falls into the else branch.
        when (currentActiveMode) {
            ThingDeviceActiveModeEnum.MATTER_DISCOVERY -> {
                val matterMode = getAllTypeDevice(ThingDeviceActiveModeEnum.MATTER_DISCOVERY)
                for (item in matterMode) {
                    if (TextUtils.equals(deviceBean.uuid,item.uniqueId)) {
                        return item
                    }
                }
            }

            ThingDeviceActiveModeEnum.SUB -> {
                for (item in getAllTypeDevice(ThingDeviceActiveModeEnum.SUB)) {
                    d("SUB , deviceNodeId = ${deviceBean.uuid},itemData uniqueId = ${item.uniqueId}")
                    // A SUB device matches on uuid, devId or its lower-cased, colon-free MAC. If
                    // none match, the lookup falls back to ZIGBEE_SUB items by nodeId.
                    if (TextUtils.equals(deviceBean.uuid, item.uniqueId)
                        || TextUtils.equals(deviceBean.devId, item.uniqueId)
                        || TextUtils.equals(
                            lowAndRemoveColon(deviceBean.mac),
                            item.uniqueId
                        )
                    ) {
                        return item
                    }
                }
                for (item in getAllTypeDevice(ThingDeviceActiveModeEnum.ZIGBEE_SUB)) {
                    d("ZIGBEE_SUB , deviceNodeId = ${deviceBean.nodeId},itemData uniqueId = ${item.uniqueId}")
                    if (TextUtils.equals(deviceBean.nodeId, item.uniqueId)) {
                        return item
                    }
                }
            }

            ThingDeviceActiveModeEnum.ZIGBEE_SUB -> {
                val zigbeeMode = getAllTypeDevice(ThingDeviceActiveModeEnum.ZIGBEE_SUB)
                for (item in zigbeeMode) {
                    // This returns the first ZIGBEE_SUB item that is currently activating.
                    // deviceBean is not compared at all.
                    if (item.isActiving) {
                        return item
                    }
                }
            }

            ThingDeviceActiveModeEnum.SIGMESH_SUB -> {
                val sigmeshMode = getAllTypeDevice(ThingDeviceActiveModeEnum.SIGMESH_SUB)
                for (item in sigmeshMode) {
                    // SIGMESH_SUB matches on uuid or devId only, never on MAC.
                    if (TextUtils.equals(deviceBean.uuid, item.uniqueId) || TextUtils.equals(deviceBean.devId, item.uniqueId)) {
                        return item
                    }
                }
            }
            else -> {

                val currentList = mView.allData
                // Non-Wi-Fi mesh devices compare the scan bean's uniqueId with the raw MAC. Here
                // the MAC is not passed through lowAndRemoveColon.
                if ((deviceBean.isBlueMesh && !deviceBean.isBlueMeshWifi) || (deviceBean.isSigMesh && !deviceBean.isSigMeshWifi)) {
                    for (item in currentList) {
                        if (TextUtils.equals(item.scanDeviceBean.uniqueId, deviceBean.mac)) {
                            d("isSigmeshSub , uniqueId = " + item.scanDeviceBean.uniqueId)
                            return item
                        } else {
                            d("isSigmeshSub, not find in current list data !!!")
                        }
                    }
                    return null
                } else if (deviceBean.isZigBeeSubDev) {
                    for (item in currentList) {
                        d("isZigBeeSubDev , deviceNodeId = ${deviceBean.nodeId},itemData uniqueId = ${item.uniqueId}")
                        if (TextUtils.equals(deviceBean.nodeId, item.uniqueId)) {
                            return item
                        }
                    }
                    return null
                } else {
                    for (item in currentList) {
                        logi("current uniqueId = ${item.uniqueId},${item.deviceName}" + "信息：uuid = ${deviceBean.uuid},devId = ${deviceBean.devId},mac = ${deviceBean.mac}")
                        // The checks run in this order: uuid, normalised MAC, devId, then the
                        // Matter discovery match. The first list item that passes any check is
                        // returned.
                        if (TextUtils.equals(deviceBean.uuid, item.uniqueId)
                            || TextUtils.equals(
                                lowAndRemoveColon(deviceBean.mac),
                                item.uniqueId
                            )
                            || TextUtils.equals(deviceBean.devId, item.uniqueId)
                            || isSameMatterDiscoverDevice(deviceBean, item.uniqueId)
                        ) {
                            return item
                        }
                    }
                    return null
                }
            }
        }
        // Reached when a mode-specific branch finds no match.
        return null
    }


}
