/*
 * Drives the removal of one smart device from the user's account and picks the dialog flow from
 * the device's sharing, online and Bluetooth-bond state. Construction resolves the outdoor domain
 * use case and the device handle, and starts an asynchronous lookup that may fill btDeviceBean
 * with the phone-side Bluetooth record. removeDevice is the entry point: it runs two online
 * checks, then shows a warning, a share-removal confirmation, or a choice between plain unbinding
 * and unbinding with factory reset. After the cloud call succeeds, the phone's system Bluetooth
 * bond is removed when btDeviceBean exists or a HID bond is found. Progress reaches the caller
 * through the loading callback and numeric handler status codes.
 */
package com.calverex.smart.device.remove.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.ble.api.BluetoothBondStateBean
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.utils.ThingBleUtil
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.businessinject.BusinessInjectManager
import com.calverex.smart.device.device_remove.R
import com.calverex.smart.device.remove.action.DeviceRemoveTrackingUtils
import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback
import com.calverex.smart.device.remove.api.callback.RemoveLoadingStatusCallback
import com.calverex.smart.device.remove.proxy.DeviceCoreProxy
import com.calverex.smart.device.remove.util.OdBtUnlockUtil
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.outdoor.domain.api.AbsOutdoorDomainService
import com.calverex.smart.outdoor.domain.api.usecase.IOutdoorDeviceManagerUseCase
import com.calverex.smart.panel.base.event.SelfRemove
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.uispecs.component.util.UiThreadUtil
import com.calverex.smart.utils.ProgressUtil

/**
 * Fields are written in the constructors and in the Bluetooth-state callback, while each flow
 * re-reads device info from DeviceCoreProxy by mDevId when it runs.
 */
class DeviceRemoveManager {
    /**
     * Null when no AbsOutdoorDomainService is registered; checkBtDeviceIsPair then treats
     * Bluetooth unlock as unsupported.
     */
    private val deviceManagerUseCase: IOutdoorDeviceManagerUseCase?
    private var mDevice: IThingDevice? = null

    /**
     * Must be an Activity for showSingleUnBindDialog, showUnBindDialog and resumeFactorySegment,
     * which cast it; any other Context throws ClassCastException there.
     */
    private var mContext: Context

    private var mDevId: String
    /**
     * Set only by the four-argument constructor, so with the two-argument one no loading state is
     * reported.
     */
    private var mLoadingCallback: RemoveLoadingStatusCallback? = null
    /**
     * Also set only by the four-argument constructor; without it every handlerMessageStatus code
     * is dropped.
     */
    private var mHandlerCallback: RemoveHandlerMessageCallback? = null
    /**
     * Filled by the getBluetoothState callback and null until then, so a removal that finishes
     * before the callback takes the needRemoveBond or plain branch instead of removeBtRelation.
     */
    private var btDeviceBean: BluetoothBondStateBean? = null

    /**
     * Two-argument form for callers that need no loading or status reporting.
     */
    constructor(context: Context, deviceId: String) {
        mContext = context
        mDevId = deviceId

        val service = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsOutdoorDomainService>(
                AbsOutdoorDomainService::class.java.name
            )
        deviceManagerUseCase = service?.getOutdoorDeviceManagerUseCase()
        mDevice = DeviceCoreProxy.getDevice(mDevId)
        // Runs last because it reads device info by mDevId, which must already be assigned.
        getDeviceBtMac()
    }

    constructor(
        context: Context,
        deviceId: String,
        loadingCallback: RemoveLoadingStatusCallback,
        handlerCallback: RemoveHandlerMessageCallback
    ) {
        mContext = context
        mDevId = deviceId
        mLoadingCallback = loadingCallback
        mHandlerCallback = handlerCallback

        // Same lookup sequence as the first constructor, after the callbacks are stored.
        val service = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsOutdoorDomainService>(
                AbsOutdoorDomainService::class.java.name
            )
        deviceManagerUseCase = service?.getOutdoorDeviceManagerUseCase()
        mDevice = DeviceCoreProxy.getDevice(mDevId)
        getDeviceBtMac()
    }

    /**
     * True only when the resource is_outdoor_support is set, the use case reports Bluetooth unlock
     * support, and OdBtUnlockUtil finds report data for this device; a missing use case counts as
     * unsupported. Only isBTDeviceOnline uses it.
     */
    private fun checkBtDeviceIsPair(): Boolean {
        val isOutdoor = mContext.resources.getBoolean(R.bool.is_outdoor_support)
        L.d(TAG, "checkBtDeviceIsPair isOutdoor=" + isOutdoor)
        if(isOutdoor) {
            val btUnlockSupport = deviceManagerUseCase?.isBtUnlockSupport() ?: false
            val reportDataIsExit = OdBtUnlockUtil.reportDataIsExit(mContext, mDevId)
            L.d(TAG, "checkBtDeviceIsPair  btUnlockSupport=" + btUnlockSupport+",reportDataIsExit="+reportDataIsExit)
            return btUnlockSupport && reportDataIsExit
        }
        return false
    }

    /**
     * Converts the stored MAC with ThingBleUtil.convertMac and asks the BLE operator for its bond
     * state; a state of 12 or 11 counts as bonded. Returns false without logging when the BLE
     * plugin is unavailable.
     */
    private fun checkDeviceIsBond(devMac: String): Boolean {
        var isBond = false;
        var mac = ThingBleUtil.convertMac(devMac)
        DeviceCoreProxy.getThingBlePlugin()?.let {
            if (it.thingBleOperator.getBondState(mac) == 12 || it.thingBleOperator.getBondState(
                    mac
                ) == 11
            ) {
                isBond = true
            }
            L.d(TAG, "checkDeviceIsBond  mac=" + mac+",preMac="+devMac +",isBond="+isBond+" ")
        }

        return isBond
    }

    /**
     * Requests the phone Bluetooth state only when the device has the BT-pair capability bit or a
     * detected HID bond, and only while btDeviceBean is still null. Errors and null results are
     * only logged, leaving btDeviceBean null.
     */
    private fun getDeviceBtMac() {
        if ((hasBleCapability(BLE_SUPPORT_BT_PAIR) || needHIDRemoveBond()) && btDeviceBean==null) {
            DeviceCoreProxy.getThingBlePlugin()?.let {
                it.thingBleManager?.getBluetoothState(mDevId, object :
                    IThingResultCallback<BluetoothBondStateBean?> {
                    override fun onError(errorCode: String, errorMessage: String) {
                        L.e(
                            TAG,
                            "getBluetoothState failure : errorCode = " + errorCode + ";errorMessage : " + errorMessage
                        )
                    }

                    override fun onSuccess(result: BluetoothBondStateBean?) {
                        if (result != null) {
                            btDeviceBean = result
                            L.d(TAG, "getDeviceBtMac  btDeviceBean=" + btDeviceBean?.mac)
                        } else {
                            L.e(TAG, "BluetoothBondStateBean is null or result.mac is null!!!!")
                        }
                    }
                })
            }
        }
    }

    /**
     * Reads the capability value from the device's biz-prop bean and lets ThingBleUtil test the
     * bit at index; false when device info or the bean is absent. With BLE_LINK_CAPABILITY_INDEX
     * the result picks 1019 or 1013 in notifyDevRmSuccess.
     */
    private fun hasBleCapability(index: Int): Boolean {
        DeviceCoreProxy.getDeviceInfo(mDevId)?.let {
            val deviceBizPropBean = it.deviceBizPropBean ?: return false
            return ThingBleUtil.parseBleDeviceCapability(
                deviceBizPropBean.bluetoothCapability,
                index
            )
        }
        return false
    }

    /**
     * Can return false only when device info exists, the device is offline and not shared, its
     * schema has induction_bind_status, and checkBtDeviceIsPair is true. Missing info, a missing
     * schema or an exception all end in true so removal is not blocked. Example: an offline owned
     * lock with that DP and pair data returns false, and removeDevice shows the Bluetooth-unlock
     * hint and stops.
     */
    private fun isBTDeviceOnline(): Boolean {
        val checkBtDeviceIsPair = checkBtDeviceIsPair()
        DeviceCoreProxy.getDeviceInfo(mDevId)?.let {
            if (it.isOnline) {
                return true
            }
            // Shared devices skip the schema check and reach the final true.
            if (!it.isShare) {
                // The schema lookup chain through productBean can throw; the catch falls through
                // to the final true.
                try {
                    val schemaMap = it.schemaMap
                        ?: it.productBean.schemaInfo.dpCodeSchemaMap
                    if (schemaMap != null) {
                        val btSchemeBean = schemaMap[DP_BT_UNLOCK]
                        L.d(TAG, "isBTDeviceOnline  btSchemeBean=" + btSchemeBean)
                        if (checkBtDeviceIsPair && btSchemeBean != null) {
                            val online = it.isOnline
                            L.d(TAG, "isBTDeviceOnline  online=" + online)
                            return online
                        }
                    }
                } catch (e: Exception) {
                    L.e(TAG, "isBTDeviceOnline:" + e.message)
                }
            }
        }
        L.e(TAG, "final isBTDeviceOnline: return true")
        return true
    }

    /**
     * Same shape as isBTDeviceOnline for HID: false is possible only when the device is offline,
     * not shared, its schema has hid_bind and checkDeviceIsBond finds the phone bonded to its MAC;
     * every other path, including exceptions, returns true.
     */
    private fun isHIDDeviceOnline(): Boolean {
        DeviceCoreProxy.getDeviceInfo(mDevId)?.let {
            if (it.isOnline) {
                return true
            }
            if (!it.isShare) {
                try {
                    val schemaMap = it.schemaMap
                        ?: it.productBean.schemaInfo.dpCodeSchemaMap
                    if (schemaMap != null) {
                        val hidSchemeBean = schemaMap[DP_HID_BOND]
                        L.d(TAG, "isHIDDeviceOnline  hidSchemeBean=" + hidSchemeBean)
                        if (hidSchemeBean != null) {
                            if (checkDeviceIsBond(it.mac)) {
                                val online = it.isOnline
                                return online
                            }
                        }
                    }
                } catch (e: Exception) {
                    L.e(TAG, "isDeviceSupportUnbind:" + e.message)
                }
            }
        }
        L.e(TAG, "final isDeviceSupportUnbind: return true")
        return true
    }

    /**
     * True when the device is owned, its schema has hid_bind and the phone is bonded to its MAC;
     * this decides whether removal also calls removeBond. Unlike isHIDDeviceOnline it ignores the
     * online state and defaults to false.
     */
    private fun needHIDRemoveBond(): Boolean {
        DeviceCoreProxy.getDeviceInfo(mDevId)?.let {
            if (!it.isShare) {
                try {
                    val schemaMap = it.schemaMap
                        ?: it.productBean.schemaInfo.dpCodeSchemaMap
                    if (schemaMap != null) {
                        val hidSchemeBean = schemaMap[DP_HID_BOND]
                        L.d(TAG, "needHIDRemoveBond  b  hidSchemeBean=" + hidSchemeBean)
                        if (hidSchemeBean != null) {
                            return checkDeviceIsBond(it.mac)
                        }
                    }
                } catch (e: Exception) {
                    L.e(TAG, "isDeviceSupportUnbind:" + e.message)
                }
            }
        }
        return false
    }

    /**
     * Final status after removal: 1019 when the BLE link capability bit is set, 1013 otherwise.
     * Callers pass a value computed before their asynchronous work started.
     */
    private fun notifyDevRmSuccess(hasBleLinkCap: Boolean) {
        if (hasBleLinkCap) {
            mHandlerCallback?.handlerMessageStatus(1019)
        } else {
            mHandlerCallback?.handlerMessageStatus(1013)
        }
    }

    /**
     * 移除手机系统蓝牙
     */
    private fun removeBond(mac: String, bluetoothName: String) {
        // Captured before the asynchronous call so both callbacks report the capability read at
        // removal time.
        val hasBleLinkCap = hasBleCapability(BLE_LINK_CAPABILITY_INDEX)
        // With no BLE plugin or operator nothing runs and neither callback fires, so no final
        // status is reported.
        DeviceCoreProxy.getThingBlePlugin()?.let {
            it.thingBleOperator?.let { thingBleOperator ->
                thingBleOperator.removeBond(ThingBleUtil.convertMac(mac),
                    object : IResultCallback {
                        override fun onError(errorCode: String?, errorMessage: String?) {
                            L.e(
                                TAG, "removeBond fail, cause by errorCode: " + errorCode
                                        + "; errorCode: " + errorMessage
                            )
                            // On failure the user is asked to unpair by hand; either button still
                            // marks the device removed and sends the final status, because
                            // removeBond is only reached after the cloud removal or reset
                            // succeeded.
                            ProgressUtil.hideLoading()
                            FamilyDialogUtils.showConfirmAndCancelDialog(
                                mContext,
                                mContext.getString(R.string.ble_system_unbind_alert_title),
                                mContext.getString(
                                    R.string.ble_system_unbind_alert_new_message,
                                    bluetoothName
                                ),
                                mContext.getString(R.string.ble_system_unbind_alert_confirm_title),
                                mContext.getString(R.string.cancel),
                                object : BooleanConfirmAndCancelListener {
                                    override fun onCancel(data: Any?): Boolean {
                                        DeviceCoreProxy.getDeviceService()
                                            ?.onDeviceRemoved(mDevId)
                                        notifyDevRmSuccess(hasBleLinkCap)
                                        return true
                                    }

                                    override fun onConfirm(data: Any?): Boolean {
                                        // Opens the system Bluetooth settings screen through its
                                        // standard action string so the user can unpair there.
                                        mContext.startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
                                        DeviceCoreProxy.getDeviceService()
                                            ?.onDeviceRemoved(mDevId)
                                        notifyDevRmSuccess(hasBleLinkCap)
                                        return true
                                    }
                                })
                        }

                        override fun onSuccess() {
                            ProgressUtil.hideLoading()
                            L.d(TAG, "removeBond success!")
                            DeviceCoreProxy.getDeviceService()?.onDeviceRemoved(mDevId)
                            notifyDevRmSuccess(hasBleLinkCap)
                        }
                    })
            }
        }
    }

    /**
     * 移除手机系统蓝牙
     */
    private fun removeBtRelation() {
        // Needs both btDeviceBean and its MAC; otherwise nothing happens and no final status is
        // sent. The progress dialog shown here is hidden by removeBond's callbacks.
        btDeviceBean?.let {
            it.mac?.let { mac ->
                ProgressUtil.showLoading(mContext, null)
                removeBond(mac, it.bluetoothName)
            }
        }
    }

    /**
     * Offers one option when isThirdPartMaterDevice is true and two otherwise. Index 0 leads to
     * showSingleUnBindDialog with one option or showUnBindDialog with two; any other index, which
     * is the clean-data option, goes to resumeFactorySegment. Cancel does nothing.
     */
    private fun showChoice(deviceBean: DeviceBean?) {
        val strings = if (isThirdPartMaterDevice(deviceBean)) {
            arrayOf(mContext.getString(R.string.thing_remove_binding))
        } else {
            arrayOf(
                mContext.getString(R.string.thing_remove_binding),
                mContext.getString(R.string.thing_remove_binding_and_clean_data)
            )
        }
        FamilyDialogUtils.showBottomChooseDialog(
            mContext, "", "", strings, mContext.getString(R.string.cancel),
            object : FamilyDialogUtils.SingleChooseListener {
                override fun onChoose(i: Int) {
                    if (i == 0) {
                        if (strings != null && strings.size == 1) {
                            showSingleUnBindDialog()
                        } else {
                            showUnBindDialog()
                        }
                    } else {
                        resumeFactorySegment()
                    }
                }

                override fun onCancelClick() {

                }
            })
    }

    /**
     * 单一菜单直接显示移除/解除绑定
     */
    private fun showSingleUnBindDialog() {
        // Re-reads the bean from BusinessInjectManager's cache rather than DeviceCoreProxy. When
        // isThirdPartMaterDevice is true the title is the confirm-unbind string and the message is
        // empty; otherwise title and message both use the factory-reset info string.
        val deviceBean =
            BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId)
        val msg = if (isThirdPartMaterDevice(deviceBean)) "" else mContext.resources.getString(
            R.string.thing_control_panel_factory_reset_info
        )
        val title = if (isThirdPartMaterDevice(deviceBean)) mContext.resources.getString(
            R.string.thing_panel_confirm_unbind_device
        ) else mContext.resources.getString(
            R.string.thing_control_panel_factory_reset_info
        )
        FamilyDialogUtils.showConfirmAndCancelDialog(
            mContext as Activity,
            title,
            msg,
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    DeviceRemoveTrackingUtils.statDeviceClickEvent(mDevId, "removeCompletely")
                    unBindDevice()
                }

                override fun onCancelClick() {

                }
            })
    }

    /**
     * 确认解绑操作对话框
     */
    private fun showUnBindDialog() {
        // Plain unbind confirmation: confirming records the click event and runs unBindDevice,
        // cancel does nothing.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            mContext as Activity,
            mContext.resources.getString(R.string.thing_panel_confirm_unbind_device),
            mContext.resources.getString(R.string.device_confirm_remove),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    DeviceRemoveTrackingUtils.statDeviceClickEvent(
                        mDevId,
                        "thing_14vvby6hqfcv401nctnpim96t2jjdrl9"
                    )
                    unBindDevice()
                }

                override fun onCancelClick() {

                }
            })
    }

    /**
     * 移除分享设备
     */
    private fun showUnBindShareDeviceDialog() {
        // Shared devices are not unbound or reset here; confirming only drops this account's
        // received share.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            mContext,
            mContext.getString(R.string.thing_simple_confirm_title),
            mContext.getString(R.string.device_confirm_removeshare),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {
                }

                override fun onConfirmClick() {
                    unBindShareDevice()
                }
            })
    }


    /**
     * Informational dialog with no listener, shown when removal is refused: false selects the
     * Bluetooth-unlock hint, true the message that the HID device must be online.
     */
    private fun showUnbindHidOrBtDeviceDialog(isHidDevice: Boolean) {
        if (!isHidDevice) {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                mContext,
                mContext.resources.getString(R.string.thing_simple_confirm_title),
                mContext.resources.getString(R.string.thing_od_bt_unlock_remove_bond_hint)
            )
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                mContext,
                mContext.resources.getString(R.string.thing_simple_confirm_title),
                mContext.resources.getString(R.string.panel_unbind_hid_device_need_online)
            )
        }
    }

    /**
     * Cloud unbind. SelfRemove is posted and loading shown before the request; the bond check and
     * MAC are read now so the success path does not depend on device info afterwards. On success
     * btDeviceBean wins over needRemoveBond: both send 1020 right after starting bond removal, and
     * removeBond sends the final 1019 or 1013 later; with no bond the device is marked removed and
     * the final code is sent at once.
     */
    private fun unBindDevice() {
        DeviceRemoveTrackingUtils.statDeviceDeleteEvent(mDevId, "0")
        ThingSmartSdk.getEventBus().post(SelfRemove())
        mLoadingCallback?.showLoading()

        val hasBleLinkCap = hasBleCapability(BLE_LINK_CAPABILITY_INDEX)
        val needRemoveBond = needHIDRemoveBond()
        L.d(TAG, "unBindDevice end  needRemoveBond=" + (needRemoveBond)+",btDeviceBean="+btDeviceBean)
        // Falls back to an empty string when device info is missing.
        val mac = DeviceCoreProxy.getDeviceInfo(mDevId)?.getMac() ?: ""

        mDevice?.removeDevice(object : IResultCallback {
            override fun onError(errorCode: String?, errorMessage: String?) {
                L.e(
                    TAG, "removeDevice fail, cause by errorCode: " + errorCode
                            + "; errorCode: " + errorMessage
                )

                mLoadingCallback?.hideLoading()
                // Errors go to the network error handler service with the raw server message
                // appended after the localized failure text.
                DeviceCoreProxy.getNetworkErrorHandlerService()?.showErrorTip(
                    mContext, errorCode, mContext.getString(R.string.fail) + " " + errorMessage
                )
            }

            override fun onSuccess() {
                mLoadingCallback?.hideLoading()
                // Wrapped in UiThreadUtil.runOnUiThread so the toast is shown on the UI thread
                // whatever thread the callback arrives on.
                UiThreadUtil.runOnUiThread { showUnbindedToast(this@DeviceRemoveManager) }
                if (btDeviceBean != null) {
                    removeBtRelation()
                    mHandlerCallback?.handlerMessageStatus(1020)
                } else if (needRemoveBond) {
                    removeBond(mac, "")
                    mHandlerCallback?.handlerMessageStatus(1020)
                } else {
                    DeviceCoreProxy.getDeviceService()?.onDeviceRemoved(mDevId)
                    notifyDevRmSuccess(hasBleLinkCap)
                }
            }
        })
    }

    /**
     * Removes the received share for mDevId with no loading shown; if the share plugin is missing,
     * nothing happens after SelfRemove is posted. Success marks the device removed and sends 1013
     * directly, with no Bluetooth cleanup.
     */
    private fun unBindShareDevice() {
        ThingSmartSdk.getEventBus().post(SelfRemove())
        DeviceCoreProxy.getThingDeviceSharePlugin()?.let { it.shareInstance.removeReceivedDevShare(mDevId, object: IResultCallback {
            override fun onError(errorCode: String?, errorMessage: String?) {
                L.e(
                    TAG, "removeReceivedDevShare fail, cause by errorCode: " + errorCode
                            + "; errorCode: " + errorMessage
                )
                NetworkErrorHandler.showErrorTip(
                    mContext, errorCode, mContext.getString(R.string.fail) + " " + errorMessage
                )
            }

            override fun onSuccess() {
                DeviceCoreProxy.getDeviceService()?.onDeviceRemoved(mDevId)
                mHandlerCallback?.handlerMessageStatus(1013)
            }
        }) }
    }

    /**
     * Entry point. Both checks run first and the Bluetooth-unlock result is tested first, so an
     * offline paired lock gets that hint even if the HID check also returned false. Only when both
     * are true does the flow split into share removal or the choice dialog; removal itself waits
     * for the user's confirmation.
     */
    fun removeDevice() {
        val btDeviceOnline = isBTDeviceOnline()
        val hidDeviceOnline = isHIDDeviceOnline()
        L.i(
            TAG,
            "removeDevice  hidDeviceOnline=" + hidDeviceOnline + ",btDeviceOnline=" + btDeviceOnline
        )
        if (!btDeviceOnline) {
            showUnbindHidOrBtDeviceDialog(false)
            return
        }
        if (hidDeviceOnline) {
            if (isSharedDevice()) {
                showUnBindShareDeviceDialog()
            } else {
                showChoice(DeviceCoreProxy.getDeviceInfo(mDevId))
            }
        } else {
            showUnbindHidOrBtDeviceDialog(true)
        }
        L.i(TAG, "removeDevice  end")
    }

    /**
     * Unbind with factory reset. The delete event with "1" is recorded before the dialog, so it is
     * logged even if the user cancels, and bond state and MAC are captured at the same moment.
     * After resetFactory succeeds the same three-way Bluetooth cleanup as unBindDevice runs, with
     * loading shown through ProgressUtil instead of mLoadingCallback.
     */
    fun resumeFactorySegment() {
        DeviceRemoveTrackingUtils.statDeviceDeleteEvent(mDevId, "1")
        val hasBleLinkCap = hasBleCapability(BLE_LINK_CAPABILITY_INDEX)
        val needRemoveBond = needHIDRemoveBond()
        L.d(TAG, "resumeFactorySegment  needRemoveBond=$needRemoveBond,btDeviceBean=$btDeviceBean")
        val mac = DeviceCoreProxy.getDeviceInfo(mDevId)?.getMac() ?: ""
        FamilyDialogUtils.showConfirmAndCancelDialog(
            mContext as Activity,
            mContext.resources.getString(R.string.thing_panel_confirm_unbind_and_remove_data),
            mContext.resources.getString(R.string.thing_control_panel_factory_reset_info),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    DeviceRemoveTrackingUtils.statDeviceClickEvent(mDevId, "removeCompletely")
                    // Posted only once the user confirms, whereas unBindDevice posts it as soon as
                    // it is called.
                    ThingSmartSdk.getEventBus().post(SelfRemove())
                    ProgressUtil.showLoading(mContext, R.string.thing_control_panel_factory_reseting)

                    mDevice?.resetFactory(object : IResultCallback {
                        override fun onError(errorCode: String?, errorMessage: String?) {
                            L.e(
                                TAG, "resetFactory fail, cause by errorCode: " + errorCode
                                        + "; errorCode: " + errorMessage
                            )
                            ProgressUtil.hideLoading()
                            NetworkErrorHandler.showErrorTip(
                                mContext, errorCode,
                                mContext.getString(R.string.thing_control_panel_factory_reset_fail)
                            )
                        }

                        override fun onSuccess() {
                            ProgressUtil.hideLoading()
                            if (btDeviceBean != null) {
                                removeBtRelation()
                                mHandlerCallback?.handlerMessageStatus(1020)
                            } else if (needRemoveBond) {
                                removeBond(mac, "")
                                mHandlerCallback?.handlerMessageStatus(1020)
                            } else {
                                DeviceCoreProxy.getDeviceService()?.onDeviceRemoved(mDevId)
                                notifyDevRmSuccess(hasBleLinkCap)
                            }
                        }
                    })
                }

                override fun onCancelClick() {

                }
            })
    }

    /**
     * 是否是共享设备
     */
    private fun isSharedDevice(): Boolean {
        // Missing device info counts as not shared.
        return DeviceCoreProxy.getDeviceInfo(mDevId)?.isShare ?: false
    }

    private fun isThirdPartMaterDevice(deviceBean: DeviceBean?): Boolean {
        // A null bean counts as false.
        return deviceBean?.isTripartiteMatter() ?: false
    }

    companion object {
        const val TAG = "Device_remove"

        /**
         * Capability bit indexes passed to hasBleCapability.
         */
        const val BLE_SUPPORT_BT_PAIR: Int = 6

        const val BLE_LINK_CAPABILITY_INDEX = 3

        /**
         * Schema DP codes whose presence makes the HID and Bluetooth-unlock checks apply.
         */
        const val DP_HID_BOND = "hid_bind"
        const val DP_BT_UNLOCK = "induction_bind_status"

        /**
         * Static helper that takes the manager to reach its private mContext.
         */
        private fun showUnbindedToast(deviceRemoveManager: DeviceRemoveManager) {
            ThingToast.show(
                deviceRemoveManager.mContext,
                deviceRemoveManager.mContext.getString(R.string.device_has_unbinded)
            )
        }
    }
}
